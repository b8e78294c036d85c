/*
 * Runs a one-shot, resettable timeout through AlarmManager and a broadcast that calls the
 * Callback. Construction registers a non-exported receiver for this instance's own action.
 * setInterval must be given a positive value before reset, which cancels any pending alarm and
 * schedules a new one that many milliseconds ahead. stop cancels the alarm and unregisters the
 * receiver, and nothing registers it again.
 */
package com.zalririx.sdk.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

class ResettableTimer(private val context: Context, private val name: String, private val callback: Callback) {

    companion object {
        private const val TAG = "td"
    }
    private var intentReceiver: TimerReceiver? = null
    private var pendingIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null
    /**
     * The random suffix gives each instance its own action, so one timer's broadcast does not fire
     * another timer's callback.
     */
    private val intentAction = "com.zalririx.broadcast.RESETTABLE_TIMER" + Random().nextLong()
    private var intervalMillis: Long = -1L
    /**
     * Ensures the receiver is unregistered at most once, even if stop runs repeatedly or on
     * several threads.
     */
    private val intentReceiverRegistered = AtomicBoolean(false)

    fun interface Callback {
        fun onTimeout()
    }

    init {
        intentReceiver = TimerReceiver().also {
            ContextCompat.registerReceiver(context, it, IntentFilter(intentAction), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        intentReceiverRegistered.set(true)
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction")
    }

    fun setInterval(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
    }

    private inner class TimerReceiver: BroadcastReceiver() {

        override fun toString(): String {
            return "TimerBroadcastReceiver"
        }

        override fun onReceive(context: Context, intent: Intent) {
            callback.onTimeout()
        }
    }

    fun reset() {
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction.resetTimer()")
        cancelPendingAlarm()
        schedule()
    }

    fun stop() {
        Log.d(TAG, "ResettableTimer: $name intentAction: $intentAction.stop()")
        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }
        intentReceiver?.let {
            // Only the first stop call wins compareAndSet; an IllegalArgumentException from a
            // receiver that is already gone is logged and ignored.
            if (intentReceiverRegistered.compareAndSet(true, false)) try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "Already unregistered")
            }
            intentReceiver = null
        }
    }

    private fun cancelPendingAlarm() {
        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }
    }

    private fun schedule() {
        // Rejects zero, negative values and the initial -1 left when setInterval was never called.
        if (intervalMillis <= 0) throw IllegalStateException("A position interval must be set")
        if (alarmManager == null) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

        val broadcastIntent = Intent(intentAction)
        // Request code 0 with the same action maps to one PendingIntent per instance, which
        // cancelPendingAlarm later cancels.
        val broadcast =
            PendingIntent.getBroadcast(
                context, 0, broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val currenttime = Calendar.getInstance().timeInMillis

        // set alarm
        alarmManager?.set(
            AlarmManager.RTC, currenttime + intervalMillis,
            broadcast
        )
        pendingIntent = broadcast
    }
}
