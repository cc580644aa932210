package com.evravio.navigation.enjoy.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.AppManager

abstract class BaseActivity : FragmentActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initService()

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(setLayoutId())
        initService()
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
