/*
 * Changes the status bar of an Android window: it colours the bar with a chosen alpha, switches
 * its icons between light and dark, and moves views down by the status bar height.
 * applyStatusBarColorForOs is the main path. It first runs the isMiui and isFlyme probes and sets
 * dark icons through the matching reflective setter or the API 23 visibility flag, then hands the
 * colour on, and applyStatusBarColor picks window flags by SDK level. On API 19 and 20 the colour
 * is drawn by a plain View that addTranslucentView adds to the decor view. The statusBarColor and
 * statusBarAlpha fields are shared defaults for the overloads that take no colour, so set them
 * before those calls.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import com.android.lib.string.decrypt.HexDecryptUtils
import java.lang.reflect.Field
import java.util.regex.Pattern

object StatusBarUtils {

    /**
     * Default colour for setTranslucentStatus and for the default arguments of applyStatusBarColor
     * and setStatusBarColor.
     */
    var statusBarColor = 0
    /**
     * Default alpha, expected in 0..1. With both defaults left at 0, adjustColorAlpha returns 0,
     * which is fully transparent.
     */
    var statusBarAlpha = 0f
    const val SDK_KITKAT = 19

    fun getStatusBarHeight(context: Context): Int {
        // Looks up a dimension resource by name through getIdentifier, which returns 0 when
        // nothing matches.
        val resourceId = context.resources.getIdentifier(HexDecryptUtils.decrypt(byteArrayOf(), 179), StringDecryptor.decryptString(byteArrayOf(), 168), StringDecryptor.decryptString(byteArrayOf(), 60))

        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            // Falls back to 24dp converted with the system display metrics, for example 72px at
            // density 3.
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Uses reflection to read a static flag constant and an instance flags field from
     * WindowManager.LayoutParams, sets or clears that flag, and writes the params back. Returns
     * false when window is null or when any reflective step throws.
     */
    fun setMiuiLightStatusBar(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val layoutParams = window.attributes
                val darkModeFlag: Field = WindowManager.LayoutParams::class.java.getDeclaredField(StringDecryptor.decryptString(byteArrayOf(), 229))
                val extraFlagField: Field = WindowManager.LayoutParams::class.java.getDeclaredField(StringDecryptor.decryptString(byteArrayOf(), 196))
                darkModeFlag.isAccessible = true
                extraFlagField.isAccessible = true

                // getInt(null) works only because the first field is static. The second field is
                // read from this window's params.
                val darkFlag = darkModeFlag.getInt(null)
                var flags = extraFlagField.getInt(layoutParams)
                flags = if (dark) {
                    flags or darkFlag
                } else {
                    flags and darkFlag.inv()
                }

                extraFlagField.setInt(layoutParams, flags)
                // Assigning the params again is what makes the window apply the changed flags.
                window.attributes = layoutParams
                result = true
            } catch (e: Exception) {
                Log.e(StringDecryptor.decryptString(byteArrayOf(), 231), StringDecryptor.decryptString(byteArrayOf(), 66))
            }

        }
        return result
    }

    /**
     * Loads a class by name, reads a public static int from it, and calls a two-int method on the
     * window as (value, mask). The value is the flag to set it or 0 to clear it, and the mask is
     * the flag in both cases. Any failure prints the stack trace and returns false.
     */
    fun setFlymeLightStatusBar(window: Window, dark: Boolean): Boolean {
        var result = false
        val windowClass = window.javaClass
        try {
            val darkFlag = Class.forName(StringDecryptor.decryptString(byteArrayOf(), 123))
            val darkFlagField =
                darkFlag.getField(HexDecryptUtils.decrypt(byteArrayOf(), 126))
            // The receiver is ignored when reading a static field, so passing the Class object
            // works.
            val flag = darkFlagField.getInt(darkFlag)
            val meizuFlags =
                windowClass.getMethod(StringDecryptor.decryptString(byteArrayOf(), 55), Integer.TYPE, Integer.TYPE)
            meizuFlags.invoke(window, if (dark) flag else 0, flag)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * True if any one of three build strings matches: two substring checks, then a
     * case-insensitive regex search on Build.DISPLAY. The checks stop at the first match.
     */
    fun isMiui(): Boolean {
        return Build.FINGERPRINT.contains(StringDecryptor.decryptString(byteArrayOf(), 105)) || Build.VERSION.INCREMENTAL.contains(
            StringDecryptor.decryptString(byteArrayOf(), 21)) || Pattern.compile(HexDecryptUtils.decrypt(byteArrayOf(), 166), Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
    }

    /**
     * 反射读取系统属性,按正则清理后解析为数字,不小于6时视为Flyme
     */
    fun isFlyme(): Boolean {
        try {
            // Loads a class by name and invokes a static method that takes one String key. The
            // result is then cast to String.
            val method = Class.forName(StringDecryptor.decryptString(byteArrayOf(), 222)).getMethod(HexDecryptUtils.decrypt(byteArrayOf(), 202), String::class.java)
            val value = method.invoke(null, HexDecryptUtils.decrypt(byteArrayOf(), 137))
            // Removes every regex match and parses what remains. An empty or non-numeric remainder
            // throws, which the catch turns into false. A remainder of 7 gives true and 5 gives
            // false.
            return Integer.parseInt(Regex(StringDecryptor.decryptString(byteArrayOf(), 112)).replace(value as String, "")) >= 6
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Toggles only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps the other visibility bits. dark=true
     * asks for dark icons on a light bar.
     */
    @RequiresApi(23)
    private fun setLightStatusBarFlag(window: Window, dark: Boolean) {
        val decorView = window.decorView
        val vis = decorView.systemUiVisibility
        val newVis = if (dark) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = newVis
    }

    /**
     * 透明状态栏,使用已保存的颜色和透明度
     */
    fun setTranslucentStatus(activity: Activity) {
        // Because this goes through the OS probes, it also forces dark icons.
        applyStatusBarColorForOs(activity.window, statusBarColor, statusBarAlpha)
    }

    fun applyStatusBarColor(window: Window, color: Int = statusBarColor,
                            @FloatRange(from = 0.0, to = 1.0) alpha: Float = statusBarAlpha) {
        // From API 21 the window paints the bar itself. The translucent flag must be cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or statusBarColor has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = adjustColorAlpha(color, alpha)
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN let content start at the top of the screen under
            // the bar. The addStatusBar* methods below offset views by the bar height.
            val flag =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = flag
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 the system bar can only be made translucent, so a coloured View is
            // laid over it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addTranslucentView(window.decorView as ViewGroup, color, alpha)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            val flag =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = flag
        }
    }

    /**
     * 颜色本身没有透明度时按不透明处理,再乘以alpha
     */
    fun adjustColorAlpha(color: Int,
                         @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        var alpha = alpha
        // A colour whose top byte is 0 counts as opaque (0xff) before scaling. For example,
        // 0x00FF0000 with alpha 0.5 gives 127, so the result is 0x7FFF0000. 0x80FF0000 with alpha
        // 0.5 gives 64, so the result is 0x40FF0000.
        alpha = when (color and -0x1000000 != 0) {
            true -> color ushr 24
            else -> 0xff
        } * alpha
        // Keeps the RGB bits and replaces the alpha byte with the scaled value, which toInt
        // truncates.
        return color and 0x00FFFFFF or (alpha.toInt() shl 24)
    }

    /**
     * 设置状态栏颜色
     * 5.0以上的会覆盖在状态栏之上,5.0一下则需要手动设置背景色并且把高度设置成statusBarHeight
     *
     * @param color 颜色
     */
    fun setStatusBarColor(activity: Activity, color: Int = statusBarColor,
                          @FloatRange(from = 0.0, to = 1.0) alpha: Float = statusBarAlpha) {
        applyStatusBarColor(activity.window, color, alpha)
    }

    /**
     * With alpha 1 the colour keeps its own alpha, or becomes opaque if it had none.
     */
    fun applyOpaqueStatusBar(window: Window, color: Int) {
        applyStatusBarColor(window, color, 1f)
    }

    fun setOpaqueStatusBar(activity: Activity, color: Int) {
        applyStatusBarColor(activity.window, color, 1f)
    }

    fun addTranslucentView(container: ViewGroup, color: Int,
                           @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val adjusted = adjustColorAlpha(color, alpha)
        // The placeholder is found by android.R.id.custom, so repeated calls recolour one view
        // instead of adding more. A fully transparent result never creates the view but still
        // recolours an existing one.
        var view = container.findViewById<View>(android.R.id.custom)
        if (view == null && adjusted != 0) {
            view = View(container.context)
            view.id = android.R.id.custom
            // The view is full width and as tall as the status bar, and addView places it after
            // the decor view's other children.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.context))
            container.addView(view, params)
        }
        view?.setBackgroundColor(adjusted)
    }

    /**
     * 设置状态栏透明和高度占位
     */
    fun setTranslucentStatusColor(activity: Activity, color: Int,
                                  @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        applyStatusBarColorForOs(activity.window, color, alpha)
    }

    /**
     * Order matters here: the vendor probes run before the SDK checks. On a matching system the
     * vendor setter is used even at API 23+, and the platform light flag is not set.
     */
    fun applyStatusBarColorForOs(window: Window, color: Int,
                                 @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        when {
            isMiui() -> {
                setMiuiLightStatusBar(window, true)
                applyStatusBarColor(window, color, alpha)
            }
            isFlyme() -> {
                setFlymeLightStatusBar(window, true)
                applyStatusBarColor(window, color, alpha)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                setLightStatusBarFlag(window, true)
                applyStatusBarColor(window, color, alpha)
            }
            // Below API 23 without a vendor match, API 21 and 22 included, the translucent flag
            // and placeholder view are used instead of window.statusBarColor.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addTranslucentView(window.decorView as ViewGroup, color, alpha)
            }
            else -> applyStatusBarColor(window, color, alpha)
        }
    }

    /**
     * 使状态栏字体变色
     */
    fun setLightMode(activity: Activity, dark: Boolean) {
        // Unlike applyStatusBarColorForOs, the SDK check comes first, so on API 23+ only the
        // platform flag is used. Below API 23 with no vendor match, nothing changes.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> setLightStatusBarFlag(activity.window, dark)
            isMiui() -> setMiuiLightStatusBar(activity.window, dark)
            isFlyme() -> setFlymeLightStatusBar(activity.window, dark)
        }
    }

    /**
     * 为view的高度和顶部内边距增加状态栏高度
     */
    fun addStatusBarHeight(context: Context, view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val height = getStatusBarHeight(context)
        // Only a fixed positive height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay as they
        // are, while the padding always grows. A 56px height with a 72px bar becomes 128px.
        if (view.layoutParams.height > 0) view.layoutParams.height = view.layoutParams.height + height
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight,
            view.paddingBottom)
    }

    /**
     * 为view的顶部内边距增加状态栏高度
     */
    fun addStatusBarPadding(context: Context, view: View) {
        // Adds to the current padding, so calling this twice adds the height twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val padding = getStatusBarHeight(context)
        view.setPadding(view.paddingLeft, view.paddingTop + padding, view.paddingRight,
            view.paddingBottom)
    }

    /**
     * 固定高度时增加状态栏高度,并增加顶部内边距
     */
    fun addStatusBarHeightToLayout(context: Context, view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val layoutParams = view.layoutParams
        // Unlike addStatusBarHeight, this accepts a view that has no layout params.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += getStatusBarHeight(context)
        }
        // getStatusBarHeight is called again here and returns the same value as the call above.
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }

    /**
     * 为view的上边距增加状态栏高度
     */
    fun addStatusBarMargin(context: Context, view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val layoutParams = view.layoutParams
        // Only margin-capable params are changed; params of other types are assigned back
        // unchanged. Assigning layoutParams requests a new layout.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin += getStatusBarHeight(context)
        }
        view.layoutParams = layoutParams
    }

    /**
     * 固定高度时增加状态栏高度,并增加顶部内边距
     */
    fun addStatusBarPaddingAndHeight(context: Context, view: View) {
        // Takes the same steps as addStatusBarHeightToLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += getStatusBarHeight(context)
        }
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }
}
