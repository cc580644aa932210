/*
 * Started service that promotes itself to the foreground with a low-importance notification titled
 * with the app name. On Android O and newer a builder may only use a channel that exists, so the
 * channel is created on each start; creating an existing channel again does no harm. START_STICKY
 * asks the system to recreate the service after it is killed.
 */
package com.evravio.navigation.enjoy.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.evravio.navigation.enjoy.R

/** Keeps the app in the foreground with a notification (BaseMapApp.showNewNotify). */
class MyForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "foreground"
        const val NOTIFICATION_ID = 1
    }
}
