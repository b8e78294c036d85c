/*
 * Runs a foreground service that keeps an ongoing notification up and runs posted callbacks on a
 * background coroutine scope. onCreate attaches the service to its binder, fetches the SDK, builds
 * the scope and installs a crash handler that chains to the previous default handler. Each
 * onStartCommand chooses a notification, hands it to the crash handler, moves the service to the
 * foreground and releases a wake lock. onDestroy undoes this setup by cancelling the scope,
 * removing the notification, restoring the old handler and detaching the binder.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CallbackPoster
import com.zalririx.sdk.internal.CrashNotifier
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.WakeLockManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal open class TrackingServiceImpl : Service(), CallbackPoster {

    private val tag = "TrackingServiceImpl"

    private val channelId = "ZalririxID"
    /**
     * Starts with no service. onCreate attaches this instance and onDestroy detaches it, so bound
     * clients get null after destruction.
     */
    private val binder = LocalBinder(null)

    lateinit var context: Context
    var sdk: ZalririxSdk? = null

    /**
     * Null until onCreate, so post() calls made before then are dropped.
     */
    private var scope: CoroutineScope? = null
    private var crashHandler: CrashNotifier? = null
    /**
     * Kept so onDestroy can put back the handler that was active before this service installed its
     * own.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    class LocalBinder(private var service: CallbackPoster?) : Binder() {
        fun getService(): CallbackPoster? {
            return service
        }

        fun setService(service: CallbackPoster?) {
            this.service = service
        }

    }

    override fun onCreate() {
        super.onCreate()

        Log.d(tag, "onCreate() hashCode=${hashCode()}")

        binder.setService(this)

        context = applicationContext

        initSdk(context)

        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // The old handler is read before it is replaced, so the crash handler chains to it and not
        // to itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        crashHandler = createCrashHandler(context, previousHandler)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.d(tag, "onDestroy() hashCode=${hashCode()}")

        scope?.cancel()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same ID as startForeground, so this removes the service's notification.
        notificationManager.cancel(10101)

        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        binder.setService(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Uses the intent's custom_notification extra first. If that is missing, it uses the
        // application's factory when the application implements ServiceNotificationFactory, and
        // otherwise the default notification. A null intent from a sticky restart goes straight to
        // the fallbacks.
        val notification = intent?.getParcelableExtra<Notification?>("custom_notification")
            ?: (applicationContext as? ServiceNotificationFactory)?.createServiceNotification()
            ?: createNotification()

        // crashHandler is set in onCreate, which runs before any onStartCommand.
        crashHandler?.setNotification(notification)

        val permissionChecker = LocationPermissionChecker(this)
        Log.d(tag, "onStartCommand() startId=$startId hashCode=${hashCode()}, hasPermissions=${permissionChecker.hasAllLocationPermissions()}")

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q the location foreground type is declared; older versions use the
                // two-argument overload.
                startForeground(10101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(10101, notification)
            }
        } catch (e: Exception) {
            // A failure is only logged. The wake lock below is still released and START_STICKY is
            // still returned.
            Log.e(tag, "onStartCommand() startForeground() failed", e)
        }

        WakeLockManager.releaseWakeLock("zalririx::tracking")

        return START_STICKY
    }

    fun initSdk(context: Context) {
        // Creates the SDK once per service instance; later calls keep the existing one.
        if (sdk == null) {
            sdk = ZalririxSdkFactory.getOrCreateInstance(context)
        }
    }

    fun createNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId)
    }

    fun createCrashHandler(context: Context, previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?): CrashNotifier {
        return CrashNotifier(context, previousUncaughtExceptionHandler)
    }

    fun createNotification(): Notification {
        val notificationIcon = R.drawable.zalririx_sdk_ic_notification
        val notificationTitle = this.getString(R.string.zalririx_sdk_notification_title)
        val notificationMessage = this.getString(R.string.zalririx_sdk_notification_message)
        val notification = createNotificationBuilder()
            .setSmallIcon(notificationIcon)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            // Make this notification ongoing so it can't be dismissed by the user:
            .setOngoing(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        // Channels exist only from API 26. The channel is created here, before startForeground
        // posts the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(this.applicationContext)
        }
        return notification.build()

    }

    private fun createNotificationChannel(context: Context) {
        val notificationChannelName = context.getString(R.string.zalririx_sdk_notification_title)
        val notificationChannel =
            NotificationChannel(
                channelId,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    override fun post(callable: () -> Unit) {
        // Posted work runs on Dispatchers.Default. Under the SupervisorJob, a failing callable
        // does not cancel other tasks. Once onDestroy cancels the scope, new posts do not run.
        scope?.launch {
            Log.d(tag, "doBackgroundTask()")

            callable()
        }
    }
}
