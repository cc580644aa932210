/*
 * Exercises the DateUtils helpers on dates parsed from fixed strings and on dates relative to the
 * current time, including day counts across month, year and leap-year boundaries.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private fun at(s: String): Date = DateUtils.parseDate(s, "yyyy-MM-dd HH:mm")
    private fun day(s: String): Date = DateUtils.parseDate(s, "yyyy-MM-dd")

    @Test fun publicCallsWithGivenPatterns() {
        val d = at("2024-02-10 08:30")
        assertEquals("2024-02-10", DateUtils.formatWithPattern(d, "yyyy-MM-dd"))
        assertEquals("08:30", DateUtils.formatDate(d, "HH:mm"))
        assertEquals("20240210", DateUtils.formatTimestampString(d.time.toString(), "yyyyMMdd"))
        assertEquals("2024-02-10", DateUtils.formatWithPattern(DateUtils.createDate(2024, 2, 10), "yyyy-MM-dd"))
        // 2024-02-10 is 40 days after Monday 2024-01-01, and 40 mod 7 is 5, so it falls on a
        // Saturday.
        assertEquals(Calendar.SATURDAY, DateUtils.getDayOfWeek(d))
        assertEquals(at("2024-03-10 08:30"), DateUtils.getDateNextMonth(d))
        assertEquals(at("2024-02-10 08:32"), DateUtils.addSeconds(d, 120))
        val now = Date()
        // now is taken once so every relative helper is compared against the same instant.
        assertEquals(7, DateUtils.getDaysBetween(DateUtils.getDateSevenDaysAgo(), now))
        assertEquals(2, DateUtils.getDaysBetween(DateUtils.getDateTwoDaysAgo(), now))
        assertEquals(1, DateUtils.getDaysBetween(DateUtils.getYesterday(), now))
        assertEquals(3, DateUtils.getDaysBetween(now, DateUtils.getDateAfterDays(3)))
        val c = Calendar.getInstance()
        // On the first of the month this expects 0, since the first day is counted from itself.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) - 1, DateUtils.getDaysBetween(DateUtils.getFirstDayOfMonth(), now))
        assertEquals(listOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)), DateUtils.getTodayYearMonthDay().toList())
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, that is one day, hour, minute and
        // second, so each field prints 1 with no unit text.
        assertEquals("1111", DateUtils.formatDuration(90061000L))
    }

    @Test fun dayArithmeticAcrossMonthsYearsAndLeapYears() {
        assertEquals(1, DateUtils.getDaysBetween(day("2023-12-31"), day("2024-01-01")))
        // 2024 is a leap year, so the span to 2025-01-01 is 366 days.
        assertEquals(366, DateUtils.getDaysBetween(day("2024-01-01"), day("2025-01-01")))
        // 31 days of January plus 28 of February gives 59.
        assertEquals(59, DateUtils.getDaysBetween(day("2023-01-01"), day("2023-03-01")))
        assertEquals(day("2024-03-01"), DateUtils.addDays(day("2024-02-28"), 2))
        assertEquals(day("2024-02-29"), DateUtils.getLastDayOfMonth(day("2024-02-10")))
        assertEquals(day("2023-02-28"), DateUtils.getLastDayOfMonth(day("2023-02-10")))
        // One minute before midnight on the leap day, tomorrow starts on March 1, returned in
        // whole seconds.
        assertEquals(day("2024-03-01").time / 1000, DateUtils.getTomorrowStartSeconds(at("2024-02-29 23:59")))
    }
}
