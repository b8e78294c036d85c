package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent

/**
 * Schedule the heartbeat with a countdown timer that keeps on triggering a HeartbeatEvent as soon as it's finished.
 */
internal class HeartbeatScheduler(
    private val context: Context,
    private val serverClock: TrackerController,
) : CountdownTimer {
    private var heartbeatTimer: ResettableTimer? = null
    private var heartbeatEventDispatcher: ((HeartbeatEvent) -> Unit)? = null

    override fun start(interval: Duration, heartbeatEventDispatcher: (HeartbeatEvent) -> Unit) {
        this.heartbeatEventDispatcher = heartbeatEventDispatcher
        startHeartBeatScheduler(interval)
    }

    override fun cancel() {
        heartbeatTimer?.stop()
        // Clearing the field lets a later start build a fresh timer.
        heartbeatTimer = null
    }

    private fun startHeartBeatScheduler(interval: Duration) {
        Log.d(TAG, "register() startHeartBeatScheduler()")

        // A second start while running keeps the old timer and interval, but the new dispatcher
        // from start is used.
        if (heartbeatTimer != null) return
        heartbeatTimer = ResettableTimer(context, "StartHeartBeatScheduler") {
            fireHeartbeat()
        }.also {
            it.setInterval(interval.toMillis())
            it.reset()
        }
    }

    companion object {
        private const val TAG = "n8"

        /**
         * The event argument, including currentTime, is evaluated only when a dispatcher is set;
         * the timer is re-armed either way, so it repeats each interval.
         */
        private fun HeartbeatScheduler.fireHeartbeat() =
            heartbeatEventDispatcher?.invoke(HeartbeatEvent(TrackingEventSource.APP, serverClock.currentTime())).also {
                heartbeatTimer?.reset()
            }
    }
}
