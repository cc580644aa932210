package unnamed

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evravio.navigation.enjoy.R

/** Shown while the system permission request is open. */
class PermissionProgressDialog(activity: Activity, val type: Int) : AnimatedDialog(activity) {
    override val layoutRes: Int = R.layout.perm_progress
    override fun initViews() {}
    override fun createShowAnimator(): AnimatorSet? = null
    override fun createDismissAnimator(): AnimatorSet? = null
    override fun computeWidthRatio(): Float = 0.8f
}

/** Shown after a refusal: confirm opens the app's settings page. */
class PermissionSettingsDialog(private val activity: Activity, val type: Int) :
    ConfirmDialog(activity, R.string.perm_refused) {
    override fun onConfirmed() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}

/** Explains a request before it is made; confirm hands on to the [Callback]. */
class RationaleDialog(activity: Activity, val type: Int) : ConfirmDialog(activity, R.string.perm_all_files) {
    interface Callback {
        fun onConfirm()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onConfirmed() {
        callback?.onConfirm()
    }
}
