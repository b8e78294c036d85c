/*
 * Receives Firebase pushes and turns traffic messages into system notifications. onMessageReceived
 * sends any message that parses as a BeOut payload to the base class, and sends every other
 * message to checkNotification. checkNotification rebuilds the data and notification parts with
 * Gson, then passes them to createNotification. createNotification posts the notification, which
 * opens MainActivity with the data attached. A fixed notification id and request code of 0 are
 * shared by every push, so later pushes overwrite earlier ones.
 */
package com.android.losanna.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.NotificationLine
import com.android.losanna.ui.zalririx.library.FirebaseMessagingServiceImpl
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * The one messaging service Firebase delivers to: smart-stop (BeOut) payloads and the push token go
 * to the SDK through FirebaseMessagingServiceImpl, every other message is a traffic push.
 */
class FirebaseNotificationService : FirebaseMessagingServiceImpl() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onMessageReceived")
        // The early return keeps BeOut payloads away from checkNotification, so they never become
        // traffic notifications.
        if (BeOutNotificationPayload.from(remoteMessage.data) != null) return super.onMessageReceived(remoteMessage)
        checkNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Firebase Messaging Token: $token")
        super.onNewToken(token)
    }

    private fun checkNotification(remoteMessage: RemoteMessage) {
        Log.d(TAG, "Creating notification $remoteMessage")
        // The data map goes through a JSON round trip, so map keys that match NotificationLine
        // field names fill those fields. Fields with no matching key keep whatever Gson leaves in
        // them.
        val jsonData = Gson().toJson(remoteMessage.data)
        val dataNotification: NotificationLine = Gson().fromJson(jsonData, NotificationLine::class.java)
        // Same round trip for the notification block. If the message has none, Gson writes "null"
        // and fromJson returns null, so the elvis returns and nothing is shown.
        val jsonNotification = Gson().toJson(remoteMessage.notification)
        val notification: RemoteMessage.Notification =
            Gson().fromJson(jsonNotification, RemoteMessage.Notification::class.java) ?: return
        Log.d(TAG, dataNotification.toString())
        Log.d(TAG, dataNotification.getImpactedLine() ?: "")
        createNotification(dataNotification, notification)

    }

    private fun createNotification(
        notificationData: NotificationLine,
        notification: RemoteMessage.Notification
    ) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Extras under "notification" and "isFromNotification" are what the launched activity
        // receives with the intent.
        intent.putExtra("notification", notificationData)
        intent.putExtra("isFromNotification", true)
        // Request code 0 with FLAG_UPDATE_CURRENT means each new push replaces the extras of the
        // one pending intent. FLAG_ONE_SHOT lets it fire once. FLAG_IMMUTABLE is required from
        // Android 12 on.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        // One channel serves every traffic push, and its id, name and description are all the
        // package name.
        val channelId = packageName
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Channels exist only from Android O. Creating one with an existing id on each message
        // leaves a single channel rather than adding more.
        val notificationBuilder = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = packageName
            val description: String = packageName
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = description
            notificationManager.createNotificationChannel(mChannel)
            NotificationCompat.Builder(application, channelId)
        } else {
            // Both branches build the same builder; only the O branch registers the channel first.
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(application, channelId)

        }

            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // The fixed id 0 makes each push replace the previous notification instead of stacking
        // under it.
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {
        /**
         * The tag is 23 characters, the length limit Android enforced on log tags before API 26.
         */
        const val TAG = "FirebaseNotificationSer"
    }
}
