/*
 * Receives Firebase push callbacks. A new token is handed to the push repository in a background
 * coroutine. An incoming message goes to the SDK's BeOut service when its data map parses as a
 * BeOut payload. Anything else is only logged.
 */
package com.android.losanna.ui.zalririx.library

import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class FirebaseMessagingServiceImpl : FirebaseMessagingService() {

    private val TAG = "FirebaseMessagingServiceImpl"

    override fun onNewToken(token: String) {
        // The coroutine is not tied to the service's lifecycle, so the upload and the stored sent
        // flag finish after onNewToken returns.
        GlobalScope.launch {
            ServiceLocator.pushRepository.sendToken(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.w(TAG, "notification received with priority ${priority(remoteMessage)}")

        val data: Map<String, String> = remoteMessage.data

        BeOutNotificationPayload.from(data)?.let { payload ->
            Log.w(TAG, "notification is beout")
            ZalririxSdk.getInstance()?.beOutService()?.let {
                it.handleNotification(payload)
                // Returning skips the fallback log. Reaching it means the payload did not parse,
                // or the SDK instance or its BeOut service was null.
                return
            }
        }

        // Not a BeOut payload, or no SDK instance to handle it.
        Log.w(TAG, "notification payload was not valid for BeOut")
    }

    private fun priority(remoteMessage: RemoteMessage) = when (remoteMessage.priority) {
        RemoteMessage.PRIORITY_HIGH -> "high"
        RemoteMessage.PRIORITY_NORMAL -> "normal"
        else                          -> "unknown"
    }
}
