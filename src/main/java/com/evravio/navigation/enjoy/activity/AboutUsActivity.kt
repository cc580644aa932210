/*
 * Fills the about screen with the app name resource and the installed package's version name.
 */
package com.evravio.navigation.enjoy.activity

import android.os.Bundle
import android.widget.TextView
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.base.BaseActivity

class AboutUsActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_about

    override fun initService() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.about_name).setText(R.string.app_name)
        // Flag 0 asks for no extra package details; only versionName is read.
        findViewById<TextView>(R.id.about_version).text =
            packageManager.getPackageInfo(packageName, 0).versionName
    }
}
