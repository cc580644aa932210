/*
 * Template for the app's activities: onCreate calls the translucent-status helper, registers with
 * AppManager, sets the subclass layout, then calls initService and initView in that order.
 */
package com.evravio.navigation.enjoy.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.AppManager
import unnamed.StatusBarUtils

abstract class BaseActivity : FragmentActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initService()

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        AppManager.getInstance().addActivity(this)
        setContentView(setLayoutId())
        initService()
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        // Dropped from AppManager's list so the list keeps no destroyed activity.
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
