/*
 * Checks the feedback text on send: blank text shows a toast and keeps the screen open, any other
 * text shows a sent toast and closes it.
 */
package com.evravio.navigation.enjoy.activity.feedback

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.base.BaseActivity
import unnamed.ToastHelper

class FeedbackActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initService() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.feedback_send).setOnClickListener {
            // isNullOrBlank treats whitespace-only input, such as "  ", as empty.
            if (findViewById<EditText>(R.id.feedback_text).text.isNullOrBlank()) {
                ToastHelper.show(getString(R.string.feedback_empty))
            } else {
                ToastHelper.show(getString(R.string.feedback_sent))
                finish()
            }
        }
    }
}
