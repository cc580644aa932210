/*
 * Base for the yes/no dialogs: it sets the message resource into the confirm layout and wires both
 * buttons. Subclasses override onConfirmed to replace the default, which runs the listener set
 * through setOnConfirmListener.
 */
package unnamed

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.TextView
import com.evravio.navigation.enjoy.R

/** A message with cancel and confirm buttons; confirm dismisses and runs [onConfirmed]. */
open class ConfirmDialog(activity: Activity, private val message: Int) : AnimatedDialog(activity) {
    /**
     * null until a listener is set; confirming without one does nothing beyond dismissing.
     */
    private var onConfirm: (() -> Unit)? = null

    override val layoutRes: Int = R.layout.dialog_confirm

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    open fun onConfirmed() {
        onConfirm?.invoke()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.confirm_message).setText(message)
        findViewById<TextView>(R.id.confirm_cancel).setOnClickAction { dismiss() }
        findViewById<TextView>(R.id.confirm_ok).setOnClickAction {
            dismiss()
            onConfirmed()
        }
    }

    override fun createShowAnimator(): AnimatorSet? = null
    override fun createDismissAnimator(): AnimatorSet? = null
    override fun computeWidthRatio(): Float = 0.8f
}
