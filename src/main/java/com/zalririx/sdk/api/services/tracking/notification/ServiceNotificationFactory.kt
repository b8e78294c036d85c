package com.zalririx.sdk.api.services.tracking.notification

import android.app.Notification

/**
 * An Application implementing this provides the notification shown while tracking runs.
 */
interface ServiceNotificationFactory {
    fun createServiceNotification(): Notification
}
