/*
 * Robolectric tests of StatusBarUtils on a real Activity window. One test reads the status bar
 * height h, checks the colour, translucency and light-mode calls through the window's
 * statusBarColor and system UI flags, and checks the view calls through padding, layout height and
 * top margin, each expected in multiples of h. The other test checks the alpha arithmetic of
 * adjustColorAlpha.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusBarUtilsTest {
    @Test fun barColoursLightModeAndViewAdditions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = activity.window
        // the hidden resource name finds no dimension: the 24dp fallback
        val h = StatusBarUtils.getStatusBarHeight(activity)
        // The expected value truncates 24 × density to an int, for example 48 at a density of 2.0.
        assertEquals((24 * Resources.getSystem().displayMetrics.density).toInt(), h)

        // An alpha of zero comes out fully opaque, 0xFF.
        StatusBarUtils.setOpaqueStatusBar(activity, 0x00336699)
        assertEquals(0xFF336699.toInt(), window.statusBarColor)
        // Half of alpha 0xFF is 127.5, which truncates to 0x7F, and the call also sets
        // LAYOUT_FULLSCREEN, as the next line checks.
        StatusBarUtils.setTranslucentStatusColor(activity, 0xFF336699.toInt(), 0.5f)
        assertEquals(0x7F336699, window.statusBarColor)
        // Kotlin's infix and binds tighter than !=, so this tests the masked flag bit.
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0)
        StatusBarUtils.setLightMode(activity, true)
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        StatusBarUtils.setLightMode(activity, false)
        assertEquals(0, window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        val view = View(activity).apply { layoutParams = ViewGroup.MarginLayoutParams(100, 50) }
        StatusBarUtils.addStatusBarPadding(activity, view)
        assertEquals(h, view.paddingTop)
        StatusBarUtils.addStatusBarHeight(activity, view)
        assertEquals(50 + h, view.layoutParams.height)
        // Each height call adds h again, so the height goes to 50 + h and then 50 + 2h.
        StatusBarUtils.addStatusBarHeightToLayout(activity, view)
        assertEquals(50 + 2 * h, view.layoutParams.height)
        StatusBarUtils.addStatusBarMargin(activity, view)
        assertEquals(h, (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Three calls have run since paddingTop was h, and together they raise it by 3h; the test
        // pins only this sum.
        StatusBarUtils.addStatusBarPaddingAndHeight(activity, view)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.height)
        assertEquals(4 * h, view.paddingTop)
        // WRAP_CONTENT is a negative constant and not a size, so both height calls leave it
        // unchanged rather than adding h.
        StatusBarUtils.addStatusBarHeight(activity, view)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.layoutParams.height)
    }

    @Test fun adjustColorAlphaTreatsNoAlphaAsOpaque() {
        // A zero alpha counts as 0xFF, so 255 × 0.5 truncates to 0x7F; 0x80 × 0.5 gives exactly
        // 0x40, and a factor of 1 keeps 0xFF.
        assertEquals(0x7F112233, StatusBarUtils.adjustColorAlpha(0x00112233, 0.5f))
        assertEquals(0x40112233, StatusBarUtils.adjustColorAlpha(0x80112233.toInt(), 0.5f))
        assertEquals(0xFF112233.toInt(), StatusBarUtils.adjustColorAlpha(0xFF112233.toInt(), 1f))
    }
}
