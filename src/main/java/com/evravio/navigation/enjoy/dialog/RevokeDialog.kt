package com.evravio.navigation.enjoy.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.evravio.navigation.enjoy.R
import unnamed.AnimatedDialog

/** Withdraws the consent to the agreement. */
class RevokeDialog(activity: Activity) : AnimatedDialog(activity) {

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override val layoutRes: Int = R.layout.dialog_confirm

    override fun initViews() {
        findViewById<TextView>(R.id.confirm_message).setText(R.string.revoke_message)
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
