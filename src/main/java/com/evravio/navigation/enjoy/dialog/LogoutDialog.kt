package com.evravio.navigation.enjoy.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.evravio.navigation.enjoy.R
import unnamed.AnimatedDialog

/** Account cancellation, asked in two steps: type 0 the first question, type 1 the last confirmation. */
class LogoutDialog(activity: Activity, private val type: Int) : AnimatedDialog(activity) {

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override val layoutRes: Int = R.layout.dialog_confirm

    override fun initViews() {
        findViewById<TextView>(R.id.confirm_message).setText(if (type == 0) R.string.logout_first else R.string.logout_second)
        findViewById<View>(R.id.confirm_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm_ok).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun createShowAnimator(): AnimatorSet? = null

    override fun createDismissAnimator(): AnimatorSet? = null

    override fun computeWidthRatio(): Float = 0.8f
}
