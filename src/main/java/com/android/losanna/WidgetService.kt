package com.android.losanna

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.core.os.bundleOf
import com.android.losanna.storing.data.LineFavorite

/**
 * Started service that hands each start request to one background thread, which then asks
 * WidgetProvider to refresh its widgets.
 */
class WidgetService : Service() {

    private var serviceLooper: Looper? = null
    private var serviceHandler: ServiceHandler? = null

    var CLOCK_WIDGET_UPDATE: String = AppWidgetManager.ACTION_APPWIDGET_UPDATE

    // Define how the handler will process messages
    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                // getInt yields 0 when the key is absent, but onStartCommand always stores one.
                val appWidgetId = msg.data.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
                val favLine = msg.data.getParcelable<LineFavorite>("favLine")
                Log.d("WidgetService", "appWidgetId: $appWidgetId, favLine: $favLine")
                // Ask the widget provider to refresh, passing the line when one is set
                val intent = Intent(this@WidgetService, WidgetProvider::class.java)
                intent.action = "AUTO_UPDATE_SINGLE"
                // Every widget of this provider is listed, not only the one that asked.
                val ids = AppWidgetManager.getInstance(application).getAppWidgetIds(ComponentName(application, WidgetProvider::class.java))
                intent.putExtra("appWidgetIds", ids)
                // A null favLine also passes, since null differs from the empty string; only an
                // empty lineRef leaves out the widget id and line.
                if(favLine?.lineRef != "") {
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        .putExtra("favLine", favLine)
                }
                // Only receivers holding this permission get the broadcast.
                sendBroadcast(intent, "com.android.losanna.WIDGET_UPDATE_PERMISSION")
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()

            // Get the HandlerThread's Looper and use it for our Handler
            serviceLooper = looper
            // Messages are handled one at a time, in arrival order, on the background thread
            // rather than the main thread.
            serviceHandler = ServiceHandler(looper)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceHandler?.obtainMessage()?.also { msg ->
            val favLine = intent?.getParcelableExtra<LineFavorite>("favLine")?.apply {
                Log.d("WidgetService", this.toString())
            }
            // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
            val appWidgetId = (intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID).apply {
                Log.d("WidgetService", this.toString())
            }
            msg.arg1 = startId
            msg.data = bundleOf("favLine" to favLine, AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId)
            serviceHandler?.sendMessage(msg)
        }

        // If we get killed, after returning from here, restart
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    override fun onDestroy() {
        serviceLooper?.quit()
        Log.d("WidgetService", "onDestroy: Service done")
    }

    companion object {
        private const val TAG = "WidgetService"
    }
}
