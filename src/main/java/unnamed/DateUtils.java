/*
 * Static date and time helpers that build a Calendar from the current clock, a Date, an epoch
 * timestamp or an integer or string date, shift or truncate it, and format or parse it with
 * SimpleDateFormat patterns fetched from the two decryptString helpers. Integer dates are turned
 * back into Date through parseDate, which returns null on bad input instead of throwing. Several
 * helpers format a Date and parse the text as an int or long. The day-list helpers hand the
 * current month to getDaysUpToToday. No state is shared between calls: each method creates its own
 * Calendar and formatter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtils {
	public final static String NULL_TEXT_A = null;
	public final static String NULL_TEXT_B = null;
	
    public static Date getCurrentDate() {
        return new Date();
    }
	/**
	 * Calendar.add on DATE carries across month and year ends, so seven days before the 3rd lands
	 * in the previous month.
	 */
	public static Date getDateSevenDaysAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -7);
        return c.getTime();
    }

    /**
     * 获取上一个月的日期
     */
    public static int getLastMonthDateNumber() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add clamps the day to the shorter month: March 31 minus one month gives
        // February 29 in a leap year, never a date in March.
        c.add(Calendar.MONTH, -1);
        // The formatted text is parsed as an int, so NumberFormatException is thrown unless the
        // pattern yields a plain integer.
        return Integer.parseInt(formatWithPattern(c.getTime(), HexDecryptUtils.decryptString(new byte[]{}, 181)));
    }

    public static Date parseDate(String dateOfData, String format) {
        // A null format falls back to a pattern from the helper; an unparseable dateOfData is
        // swallowed and null is returned, so callers must handle null.
        if (format == null) {
            format = StringDecryptor.decryptString(new byte[]{}, 51);
        }
        DateFormat dateFormat = new SimpleDateFormat(format);

        try {
            return dateFormat.parse(dateOfData);
        } catch (ParseException e) {
        }
        return null;
    }


    public static int getCurrentHour() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY is on the 24-hour clock, so the result is 0 to 23.
        return c.get(Calendar.HOUR_OF_DAY);
    }
    
    public static String formatTimestamp(Long timestamp) {
        // The timestamp is in epoch milliseconds; unboxing a null Long throws
        // NullPointerException.
        Date date = new Date(timestamp);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 42));
        return formatter.format(calendar.getTime());
    }

    /**
     * 获取月的最后一天
     */
    public static Date getLastDayOfMonthFromInt(Integer dateValue) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(String.valueOf(dateValue), StringDecryptor.decryptString(new byte[]{}, 16)));
        // Setting day 1 and then rolling back one day wraps within the same month to its last day
        // without changing month: February 2024 gives 29, April gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 获取日期对应的星期几
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    public static Date getDateAfterHours(int hours) {
        Calendar c = Calendar.getInstance();
        // Negative hours move the time backwards.
        c.add(Calendar.HOUR, hours);
        return c.getTime();
    }

    public static Date getDateTwoDaysAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        return calendar.getTime();
    }

    /*
     * 获取7天后日期
     */
    public static Date getDateSevenDaysAfter(int dateValue) {

        // The int date goes through addDaysToDateInt, so it must match that method's parse
        // pattern.
        return addDaysToDateInt(dateValue, 7);
    }

    public static String formatDateToText(Date date) {
        return formatDate(date, StringDecryptor.decryptString(new byte[]{}, 121));
    }

    public static String getNextDay(String date) throws ParseException {
        // One formatter both parses the input and formats the result, so the output has the same
        // layout as the input; a ParseException goes to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 32));
        Date dt = sdf.parse(date);
        Calendar ca = Calendar.getInstance();
        ca.setTime(dt);
        // Adding to DAY_OF_MONTH carries into the next month: the last day of a month becomes the
        // 1st of the next.
        ca.add(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(ca.getTime());
    }

    public static int getDateNumber(Date date) {
        // The formatted text is read as an int; a pattern with non-digits throws
        // NumberFormatException.
        return Integer.parseInt(formatDate(date, StringDecryptor.decryptString(new byte[]{}, 99)));
    }

    public static Date getNowDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * 判断日期是否小于等于当天
     */
    public static boolean isBeforeOrEqualToday(String dateText) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 205));
        // Today is formatted and parsed back with the same pattern, so fields the pattern leaves
        // out are dropped and both sides compare at the same precision.
        String todayStr = sdf.format(Calendar.getInstance().getTime());
        try {
            Date date = sdf.parse(dateText);
            Date todayDate = sdf.parse(todayStr);
            // Equal values count as true, so today itself passes.
            if (date.getTime() <= todayDate.getTime()) {
                result = true;
            }
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and result stays false.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当天年月日
     */
    public static int[] getTodayYearMonthDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get 1 for January.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int[] ymd = new int[3];
        ymd[0] = year;
        ymd[1] = month;
        ymd[2] = day;
        return ymd;
    }

    public static boolean isDifferentDay(long lastTime, long curTime) {
        // A lastTime of zero is treated as no earlier time and never reports a change.
        if (lastTime == 0) {
            return false;
        } else {
            String lastDate = formatTimestamp(lastTime);
            String curDate = formatTimestamp(curTime);

            // Only the text formatTimestamp gives for each time is compared, so two times count as
            // different only when that text differs.
            return !TextUtils.equals(lastDate, curDate);
        }
    }

    /**
     * 日期推进多少天
     *
     * @param days 几天
     */
    public static Date addDaysToDateInt(int date, int days) {
        // The int is turned into digits and parsed; parseDate returns null if they don't match the
        // pattern.
        Date d = parseDate(Integer.toString(date), HexDecryptUtils.decryptString(new byte[]{}, 224));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Adding days carries over month and year ends; negative days go back.
        calendar.add(Calendar.DATE, days);

        return calendar.getTime();
    }

    /**
     * 获取指定日期的次日
     */
    public static Date getNextDayFromInt(int currentDate) {

        return addDaysToDateInt(currentDate, 1);
    }

    /**
     * 日期转换
     */
    public static String formatDateToString(Date date) {
        // Output follows whichever pattern the helper returns for this call.
        return formatDate(date, HexDecryptUtils.decryptString(new byte[]{}, 107));
    }

    /**
     * 获取本月1号
     */
    public static Date getFirstDayOfMonth() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day is changed, so the current time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date createDate(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        // The month argument is 1-based and turned into Calendar's 0-based month; hours, minutes
        // and seconds keep the current clock values.
        c.set(year, month - 1, date);
        return c.getTime();
    }

    public static long getDateAsLong(Date date) {
        // Parsed as a long rather than an int, so a formatted number longer than int's range still
        // fits.
        return Long.parseLong(formatDate(date, HexDecryptUtils.decryptString(new byte[]{}, 103)));
    }

    public static int getDateNumberAlt(Date date) {
        // Same format-then-parse approach as getDateNumber, with another pattern from the helper.
        return Integer.parseInt(formatDate(date, StringDecryptor.decryptString(new byte[]{}, 176)));
    }

    public static String formatWithPattern(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }


    public static String formatDate(Date date, String formatString) {

        // A null date gives an empty string instead of throwing.
        if (date == null)
            return "";

        // A null or blank pattern falls back to one from the helper; formatDateDefault relies on
        // this by passing null.
        if (formatString == null || "".equals(formatString.trim()))
            formatString = HexDecryptUtils.decryptString(new byte[]{}, 84);

        SimpleDateFormat sdf = new SimpleDateFormat(formatString);

        return sdf.format(date);
    }


    /**
     * 获取指定日期次日零点的时间戳（以秒为单位）
     */
    public static long getTomorrowStartSeconds(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time fields are zeroed before the day is added, so the result is midnight of the
        // next day, in seconds after dividing the milliseconds by 1000.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    public static void main(String[] args) {
        // Prints the two helper strings joined together.
        String s = StringDecryptor.decryptString(new byte[]{}, 221) + HexDecryptUtils.decryptString(new byte[]{}, 240);
        System.out.println(s);
    }

    /**
     * 计算两个时间相差天数
     */
    public static int getDaysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);
        long days = 0L;
        // The day count comes from day-of-year numbers plus whole-year lengths, not from the
        // milliseconds between the dates.
        int sday = cal.get(Calendar.DAY_OF_YEAR);//获取日期在年中的位置
        int eday = cal2.get(Calendar.DAY_OF_YEAR);
        int syear = cal.get(Calendar.YEAR);
        int eyear = cal2.get(Calendar.YEAR);
        if (syear != eyear) {
            // Each year from the start year up to but not including the end year adds 365 or 366
            // days. Example: 2023-12-31 (day 365) to 2024-01-01 (day 1) adds 365 for 2023, then 1
            // minus 365, giving 1.
            for (int i = syear; i < eyear; i++) {
                // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {//判断是否是闰年
                    days += 366;
                } else {
                    days += 365;
                }
            }
            days += (eday - sday);
        } else {
            // Within one year the difference is just the day-of-year gap, and is negative when
            // bdate is earlier.
            days = eday - sday;
            System.out.println(StringDecryptor.decryptString(new byte[]{}, 109) + days);
        }
        return (int) (days);
    }

    /**
     * 根据两个字符串时间获取相差的天数
     */
    public static int getDaysBetweenStrings(String beginTime, String endTime) throws ParseException {
        // Both strings must match the same pattern; a ParseException goes to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 171));
        Date rbegin = sdf.parse(beginTime);
        Date rend = sdf.parse(endTime);
        //时间转换为时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(rbegin);
        long time1 = calendar.getTimeInMillis();
        calendar.setTime(rend);
        long time2 = calendar.getTimeInMillis();
        long diff = time2 - time1;
        // Integer division drops part days: 36 hours apart gives 1.
        long result = diff / (1000 * 60 * 60 * 24);
        // Going through String and parseInt throws NumberFormatException if the day count falls
        // outside int range.
        return Integer.parseInt(String.valueOf(result));
    }

    /**
     * 获取当前日期N天后日期
     */
    public static Date getDateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        // The current time of day is kept; negative days go into the past.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }


    public static String formatDuration(long duration) {

        // The duration is in milliseconds and is split into whole days, hours, minutes and
        // seconds, each from the remainder left by the larger units.
        long days = duration / (1000 * 60 * 60 * 24);

        long hours = (duration - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);

        long minutes = (duration - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);

        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, and the leftover
        // milliseconds are dropped.
        long seconds = (duration - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;

        StringBuffer out = new StringBuffer();

        // Zero units are left out, so 3600000 ms gives only the hour part, and zero or negative
        // durations give an empty string.
        if (days > 0)
            out.append(days + HexDecryptUtils.decryptString(new byte[]{}, 244));

        if (hours > 0)
            out.append(hours + HexDecryptUtils.decryptString(new byte[]{}, 215));

        if (minutes > 0)
            out.append(minutes + HexDecryptUtils.decryptString(new byte[]{}, 216));

        if (seconds > 0)
            out.append(seconds + StringDecryptor.decryptString(new byte[]{}, 160));

        return out.toString();
    }

    /**
     * 获取文件最后修改时间
     */
    public static String getFileModifiedTime(File file) {
        Calendar cal = Calendar.getInstance();
        // File.lastModified returns 0 when the time can't be read, which formats as the epoch.
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 192));
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * 获取对应年月日的星期
     */
    public static String getWeekdayNameOfDate(int year, int month, int day) {
        SimpleDateFormat formatter = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 131));
        Calendar cal = Calendar.getInstance();
        try {
            // The month is put into the text as given and read by the parsing pattern, not shifted
            // to Calendar's 0-based month.
            cal.setTime(formatter.parse(year + HexDecryptUtils.decryptString(new byte[]{}, 193) + month + HexDecryptUtils.decryptString(new byte[]{}, 233) + day));
            // The branches below pick the returned text by Calendar's Sunday-first numbering.
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 1) {
                return StringDecryptor.decryptString(new byte[]{}, 67);
            } else if (dayOfWeek == 2) {
                return StringDecryptor.decryptString(new byte[]{}, 125);
            } else if (dayOfWeek == 3) {
                return StringDecryptor.decryptString(new byte[]{}, 40);
            } else if (dayOfWeek == 4) {
                return StringDecryptor.decryptString(new byte[]{}, 111);
            } else if (dayOfWeek == 5) {
                return StringDecryptor.decryptString(new byte[]{}, 67);
            } else if (dayOfWeek == 6) {
                return HexDecryptUtils.decryptString(new byte[]{}, 159);
            } else if (dayOfWeek == 7) {
                return HexDecryptUtils.decryptString(new byte[]{}, 213);
            }
            return null;
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure prints the stack trace and returns an empty string rather than null.
            return "";
        }
    }


    /**
     * * 1 表示周日,2 表示周一,3 表示周二,4 表示周三,5 表示周四,6 表示周五,7 周六
     */
    public static int getCurrentDayOfWeek() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same numbering as getDayOfWeek, read from the current clock.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 日期转换，使用默认格式
     */
    public static String formatDateDefault(Date date) {
        return formatDate(date, null);
    }

    public static Date addDays(Date sourceDate, int daysToAdd) {
        Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        // Month and year boundaries carry over; negative values go back.
        c.add(Calendar.DAY_OF_MONTH, daysToAdd);
        return c.getTime();
    }

    public static Date addSeconds(Date sourceDate, int secondsToAdd) {
        Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        // Seconds overflow into minutes, hours and days as Calendar.add normalises the fields.
        c.add(Calendar.SECOND, secondsToAdd);
        return c.getTime();
    }


    public static int getCurrentMinute() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MINUTE);
    }

    public static String formatTimestampLong(Long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Same conversion as formatTimestamp but with another pattern from the helper.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 116));
        return formatter.format(calendar.getTime());
    }

    /**
     * 获取日期详细信息
     */
    public static String getDateWithWeekday(Integer date) {

        // The integer date is parsed back into a Date, so its digits must match the helper's
        // pattern.
        Date d = parseDate(String.valueOf(date), StringDecryptor.decryptString(new byte[]{}, 61));
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // 指示一个星期中的某天。
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        // The formatted date comes first and the weekday text chosen by the switch is appended; a
        // value outside 1 to 7 would add nothing.
        String result = formatWithPattern(d, StringDecryptor.decryptString(new byte[]{}, 0));
        switch (dayForWeek) {
            case 1:
                result += StringDecryptor.decryptString(new byte[]{}, 10);
                break;
            case 2:
                result += HexDecryptUtils.decryptString(new byte[]{}, 211);
                break;
            case 3:
                result += HexDecryptUtils.decryptString(new byte[]{}, 8);
                break;
            case 4:
                result += StringDecryptor.decryptString(new byte[]{}, 168);
                break;
            case 5:
                result += HexDecryptUtils.decryptString(new byte[]{}, 201);
                break;
            case 6:
                result += StringDecryptor.decryptString(new byte[]{}, 130);
                break;
            case 7:
                result += HexDecryptUtils.decryptString(new byte[]{}, 146);
                break;
        }
        return result;
    }

    /**
     * 时间戳转换为指定格式
     */
    public static String formatTimestampString(String timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // The string must hold epoch milliseconds; non-numeric text throws NumberFormatException.
        Date date = new Date(Long.parseLong(timestamp));
        return formatter.format(date);
    }

    public static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * 求某月的最后一天
     */
    public static Date getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Same roll-back trick as getLastDayOfMonthFromInt, keeping the time of day of the given
        // date.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 判断日期时间1是否不晚于日期时间2
     */
    public static boolean isDateNotAfter(String date1, String date2) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 245));
        try {
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);
            // Equal times count as not after, so true is returned; a parse failure leaves false.
            if (dt1.getTime() <= dt2.getTime()) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateString() {
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 13));
        return simpleDateFormat.format(currentDate);
    }

    /**
     * 获取下个月
     *
     * @param date 指定月份
     * @return 月份
     */
    public static Date getDateNextMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Month-end days are clamped: January 31 gives the last day of February.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static int getDateIntValue(Date date) {
        // The formatted date is read as an int, like getDateNumber.
        return Integer.parseInt(formatDate(date, HexDecryptUtils.decryptString(new byte[]{}, 191)));
    }

    /**
     * 获取某月从月末到end天之间天数列表
     *
     * @param month 月份
     * @param end   结束天
     * @return 天数列表
     */
    public static List<String> getDatesInMonthDownTo(int month, int end) {
        List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        //如果是当月就取到当前
        if (month == calendar.get(Calendar.MONTH) + 1) {
            return getDaysUpToToday();
        }
        // The month is assumed to be in the current year.
        Calendar c = new GregorianCalendar(calendar.get(Calendar.YEAR), month - 1, 1);
        // The month length is read once; days run from the last day down to end inclusive, newest
        // first. Example: February 2024 with end 27 gives the 29th, 28th and 27th, and an end
        // above the month length gives an empty list.
        for (int i = c.getActualMaximum(Calendar.DAY_OF_MONTH); i >= end; i--) {
            calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), i);
            // The fresh GregorianCalendar keeps only year, month and day, so each entry is
            // midnight rather than the current time of day.
            c = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String day = formatDate(c.getTime(), StringDecryptor.decryptString(new byte[]{}, 69));
            dates.add(day);
        }
        return dates;
    }

    /**
     * 计算对应格式的时间到当前时间的分钟数
     */
    public static long getMinutesSince(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decryptString(new byte[]{}, 32));
        String nowDate = sdf.format(Calendar.getInstance().getTime());
        long result = -1;

        try {
            Date date1 = sdf.parse(date);
            Date nowDate1 = sdf.parse(nowDate);
            // Both sides are rounded to the pattern, so the minutes count is truncated by integer
            // division; -1 is returned when parsing fails.
            result = (nowDate1.getTime() - date1.getTime()) / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取一个月的天数列表
     *
     * @param month 月份
     * @return 天数列表
     */
    public static List<String> getDaysOfMonth(int month) {
        List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        //如果是当月就取到当前
        if (month == calendar.get(Calendar.MONTH) + 1) {
            return getDaysUpToToday();
        }
        // Works like getDatesInMonthDownTo with end fixed at 1. Example: April gives 30 entries
        // from the 30th down to the 1st.
        Calendar c = new GregorianCalendar(calendar.get(Calendar.YEAR), month - 1, 1);
        for (int i = c.getActualMaximum(Calendar.DAY_OF_MONTH); i >= 1; i--) {
            calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), i);
            c = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String day = formatDate(c.getTime(), HexDecryptUtils.decryptString(new byte[]{}, 227));
            dates.add(day);
        }
        return dates;
    }

    /**
     * 获取周几, 依1-7代表
     */
    public static String getWeekdayNameByIndex(int index) {
        // Every result starts with this prefix; an index outside 1 to 7 returns the prefix alone.
        String weekDay = HexDecryptUtils.decryptString(new byte[]{}, 10);
        switch (index) {
            case 1:
                weekDay += HexDecryptUtils.decryptString(new byte[]{}, 169);
                break;
            case 2:
                weekDay += StringDecryptor.decryptString(new byte[]{}, 81);
                break;
            case 3:
                weekDay += StringDecryptor.decryptString(new byte[]{}, 47);
                break;
            case 4:
                weekDay += HexDecryptUtils.decryptString(new byte[]{}, 196);
                break;
            case 5:
                weekDay += HexDecryptUtils.decryptString(new byte[]{}, 98);
                break;
            case 6:
                weekDay += StringDecryptor.decryptString(new byte[]{}, 158);
                break;
            case 7:
                weekDay += HexDecryptUtils.decryptString(new byte[]{}, 30);
                break;
        }
        return weekDay;
    }

    /**
     * 获取时间戳对应的星期
     */
    public static String getWeekdayOfTimestamp(long timestamp) {
        Calendar cal = Calendar.getInstance();
        // The timestamp is in epoch milliseconds, and the branches follow Calendar's Sunday-first
        // numbering.
        cal.setTime(new Date(timestamp));
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            return HexDecryptUtils.decryptString(new byte[]{}, 220);
        } else if (dayOfWeek == 2) {
            return StringDecryptor.decryptString(new byte[]{}, 185);
        } else if (dayOfWeek == 3) {
            return StringDecryptor.decryptString(new byte[]{}, 69);
        } else if (dayOfWeek == 4) {
            return StringDecryptor.decryptString(new byte[]{}, 81);
        } else if (dayOfWeek == 5) {
            return HexDecryptUtils.decryptString(new byte[]{}, 140);
        } else if (dayOfWeek == 6) {
            return HexDecryptUtils.decryptString(new byte[]{}, 209);
        } else if (dayOfWeek == 7) {
            return StringDecryptor.decryptString(new byte[]{}, 55);
        } else {
            return null;
        }
    }


    /*
     * 获取本月从今天到1日的天数列表
     *
     */
    public static List<String> getDaysUpToToday() {
        List<String> dates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();


        // Counts from today's day of the month down to 1. On the 3rd this gives three entries, for
        // the 3rd, 2nd and 1st.
        for (int i = calendar.get(Calendar.DAY_OF_MONTH); i >= 1; i--) {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), i);
            // Each entry is rebuilt from year, month and day only, so it is midnight of that day
            // before it is formatted.
            GregorianCalendar g = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String day = formatDate(g.getTime(), HexDecryptUtils.decryptString(new byte[]{}, 238));
            dates.add(day);
        }
        return dates;
    }

}
