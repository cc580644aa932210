package com.evravio.navigation.enjoy.dialog

import android.app.Activity
import com.evravio.navigation.enjoy.R
import unnamed.ConfirmDialog

/** Withdraws the consent to the agreement. */
class RevokeDialog(activity: Activity) : ConfirmDialog(activity, R.string.revoke_message)
