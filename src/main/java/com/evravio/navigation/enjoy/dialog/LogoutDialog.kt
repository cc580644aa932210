package com.evravio.navigation.enjoy.dialog

import android.app.Activity
import com.evravio.navigation.enjoy.R
import unnamed.ConfirmDialog

/** Account cancellation, asked in two steps: type 0 the first question, type 1 the last confirmation. */
class LogoutDialog(activity: Activity, type: Int) :
    ConfirmDialog(activity, if (type == 0) R.string.logout_first else R.string.logout_second)
