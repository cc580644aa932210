/*
 * Hosts the indicator-light list in the main container and opens the mine screen from a button.
 */
package com.evravio.navigation.enjoy.activity

import android.os.Bundle
import android.view.View
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.base.BaseActivity
import com.evravio.navigation.enjoy.fragment.CarIndicatorLightFragment
import unnamed.IntentHelper

class MainActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_main

    override fun initService() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_container, CarIndicatorLightFragment()).commit()
        }
        findViewById<View>(R.id.main_mine).setOnClickListener {
            IntentHelper.start(this, MineActivity::class.java, emptyArray())
        }
    }
}
