/*
 * Android extension helpers for requesting permissions through dialogs, showing ads, reading
 * colors, hiding the keyboard, saving and rotating bitmaps, and attaching typed click listeners.
 * In the permission flow, requestPermissionsWithDialog asks hasPermissions, which checks each
 * entry through isPermissionGranted against the application context. When any permission is
 * missing, it shows a progress dialog and requests through PermissionRequester.
 * handlePermissionResult then runs the continuation or opens a settings dialog. Each ad helper
 * runs its continuation when the ad closes, or at once when the ProxyApi gates skip the ad, so
 * callers continue either way.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.android.lib.string.decrypt.HexDecryptUtils
import com.androidx.source.load.AdCallback
import com.androidx.source.load.AdLoad
import com.evravio.navigation.enjoy.base.BaseMapApp
import com.kotlin.core.ProxyApi
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

val primaryPermissions: Array<String> = arrayOf()

val secondaryPermissions: Array<String> = arrayOf()

val tertiaryPermissions: Array<String> = arrayOf()

val quaternaryPermissions: Array<String> = arrayOf()

/**
 * Results from the all-files-access screen launched by requestPermissionsWithDialog come back to
 * the activity with this request code.
 */
val REQUEST_CODE = 1111
/**
 * The progress dialog is dismissed before either branch, so it does not stay on screen after the
 * result arrives; a denial opens PermissionSettingsDialog with the same type.
 */
private fun handlePermissionResult(
    progressDialog: PermissionProgressDialog,
    function: (() -> Unit)?,
    activity: FragmentActivity,
    type: Int,
    result: PermissionResult
) {
    progressDialog.dismiss()
    if (result.granted) {
        function?.invoke()
    } else {
        PermissionSettingsDialog(activity, type).show()
    }
}

/**
 * type picks the flow and is handed to every dialog, and function is the continuation. For
 * example, type 1 with every permission already granted runs function immediately and shows no
 * dialog.
 */
fun FragmentActivity.requestPermissionsWithDialog(permissions: Array<String>, type: Int = 1, function: (() -> Unit)? = null) {
    val activity = this
    // Type 2 asks for all-files access on Android 11 and later instead of runtime permissions
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                    Environment.isExternalStorageManager()).not()
        ) {
            // Confirming only launches the system screen and returns without running function, so
            // the caller has to continue from the activity result.
            val rationaleDialog = RationaleDialog(activity, type)
            rationaleDialog.setCallback(object : RationaleDialog.Callback {
                override fun onConfirm() {
                    val intent = Intent(
                        StringDecryptor.decryptString(
                            byteArrayOf(), 163
                        )
                    )
                    activity.startActivityForResult(intent, REQUEST_CODE)
                }
            })
            rationaleDialog.show()
            return
        }
        // On Android 11 and later, type 2 ignores the permissions array once storage-manager
        // access exists.
        function?.invoke()
        return
    }
    // All other types and older SDKs use the runtime-permission path.
    if (hasPermissions(*permissions)) {
        function?.invoke()
        return
    } else {
        val progressDialog = PermissionProgressDialog(activity, type)
        progressDialog.show()
        PermissionRequester(activity)
            .request(*permissions)
            .subscribe { result ->
                handlePermissionResult(
                    progressDialog,
                    function,
                    activity,
                    type,
                    result
                )
            }
    }
}

/**
 * The full-screen ad loads only when both the app switch and the marker are on.
 */
fun Activity.showFullScreenAd(function: (() -> Unit)? = null) {
    if (ProxyApi.isAppSwitch() && ProxyApi.isMarker()) {
        AdLoad.loadV(
            this,
            ProxyApi.getAppLuck(ProxyApi.LUCK_FULL),
            false,
            object : AdCallback() {
                override fun onAdClose() {
                    function?.invoke()
                }
            }
        )
        return
    }
    function?.invoke()
}

/**
 * requireMarker false skips the marker check, but the app switch is still needed. For example,
 * requireMarker false with the switch off runs function immediately.
 */
fun Activity.showInterstitialAd(requireMarker: Boolean = true, function: (() -> Unit)? = null) {
    if (!requireMarker || ProxyApi.isMarker()) {
        if (ProxyApi.isAppSwitch()) {
            AdLoad.loadV(
                this,
                ProxyApi.getAppLuck(ProxyApi.LUCK_INTER),
                false,
                object : AdCallback() {
                    override fun onAdClose() {
                        function?.invoke()
                    }
                }
            )
            return
        }
        function?.invoke()
        return
    }
    function?.invoke()
}

fun Activity.showRewardAd(function: (() -> Unit)? = null) {
    if (ProxyApi.isAppSwitch() && ProxyApi.isMarker()) {
        AdLoad.loadV(
            this,
            ProxyApi.getAppLuck(ProxyApi.LUCK_REWARD),
            false,
            object : AdCallback() {
                override fun onAdClose() {
                    function?.invoke()
                }
            }
        )
        return
    }
    function?.invoke()
}

/**
 * No callback is taken; when either gate is off, nothing is added to group; i is passed through to
 * loadN unchanged.
 */
fun Activity.showNativeAd(group: ViewGroup, i: Int = 0) {
    if (ProxyApi.isAppSwitch() && ProxyApi.isMarker()) {
        AdLoad.loadN(
            this,
            ProxyApi.getAppLuck(ProxyApi.LUCK_NATIVE),
            group,
            false,
            i
        )
    }
}

fun Context.getContextColor(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun View.getColorForView(colorRes: Int): Int {
    return context.getContextColor(
        colorRes
    )
}

/**
 * Throws NullPointerException when the service lookup yields null; flag 0 requests no extra hide
 * behaviour.
 */
fun View.hideKeyboard() {
    val systemService =
        context.getSystemService(
            StringDecryptor.decryptString(
                byteArrayOf(), 248
            )
        )
            ?: throw NullPointerException(
                HexDecryptUtils.decryptString(
                    byteArrayOf(), 173))
    (systemService as InputMethodManager).hideSoftInputFromWindow(
        this.windowToken,
        0
    )
}

/**
 * An empty argument list returns true, and the loop stops at the first permission not granted.
 */
fun hasPermissions(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (!isPermissionGranted(permission)) {
            return false
        }
    }
    return true
}

fun isPermissionGranted(permission: String): Boolean {
    // Below API 23 permissions are granted at install, so this returns true without checking. The
    // check uses BaseMapApp.context rather than any activity.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
        BaseMapApp.context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Writes JPEG at quality 100 and returns true only after compress, flush and close finish.
 * FileNotFoundException prints a stack trace, while any other IOException just yields false.
 */
fun Bitmap.saveBitmapToFile(file: File?): Boolean {
    try {
        FileOutputStream(file).apply {
            this@saveBitmapToFile.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                this
            )
            this.flush()
            this.close()
            return true
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
    }
    return false
}

fun requestAllFilesAccess(function: (() -> Unit)? = null) {
    // On Android 11 and later without storage-manager access, this shows only a toast and opens no
    // settings screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
        ToastHelper.show(
            HexDecryptUtils.decryptString(
                byteArrayOf(), 80))
        return
    }
    function?.invoke()
}

/**
 * The receiver is the angle in degrees; 90.rotateBitmap(b) on a 100x50 bitmap yields 50x100. When
 * createBitmap hands back the source itself, it is not recycled; otherwise the source is recycled
 * and only the result stays usable. A null bitmap throws at the !! operator.
 */
fun Int.rotateBitmap(bitmap: Bitmap?): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(this.toFloat())
    val rotated =
        Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
    return if (rotated === bitmap || bitmap.isRecycled) {
        rotated
    } else {
        bitmap.recycle()
        rotated
    }
}

/**
 * The unchecked cast holds because setOnClickAction installs this only on a view of type T.
 */
private fun <T : View> invokeOnClick(function: (T) -> Unit, view: View?) {
    if (view != null) {
        @Suppress("UNCHECKED_CAST")
        function.invoke(view as T)
        return
    }
    throw NullPointerException(
        StringDecryptor.decryptString(
            byteArrayOf(), 4))
}

/**
 * Wraps function so the click listener receives the clicked view typed as the receiver's own type.
 */
fun <T : View> T.setOnClickAction(function: (T) -> Unit) {
    this.setOnClickListener { view: View? ->
        invokeOnClick(
            function,
            view
        )
    }
}
