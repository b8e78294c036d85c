package com.zalririx.sdk.internal

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Uncaught exception handler of the tracking service: when the process dies while tracking, the
 * service notification is posted again so the user still sees it, then the previous handler runs.
 */
internal class CrashNotifier(
    private val context: Context,
    private val previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    private var notification: Notification? = null

    fun setNotification(notification: Notification) {
        this.notification = notification
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        notification?.let {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The same id as the foreground notification of the tracking service.
            manager.notify(10101, it)
        }
        previousUncaughtExceptionHandler?.uncaughtException(thread, throwable)
    }
}
