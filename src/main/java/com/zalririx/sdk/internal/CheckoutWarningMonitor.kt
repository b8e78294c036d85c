/*
 * Raises a checkout warning when recent activity recognition events suggest the user is on foot or
 * on a bicycle. Scheduling registers this object with the activity monitor once and resets the
 * last-notified time to the server clock's current time. Each incoming event is appended, events
 * older than the event window are dropped, and the remaining window is evaluated. A warning is
 * delivered on the main dispatcher only when the interval since the last warning has passed and
 * the window is large, old and active enough. Cancelling clears the listener and unregisters it,
 * but keeps the stored events and the last-notified time.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Monitors the check-out state of the user to re-trigger notifications.
 */
internal class CheckoutWarningMonitor(
    private val serverClock: TrackerController,
    private val activityMonitor: TrackingHandler,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : ActivityListener, CheckoutWarningScheduler {
    /**
     * Keeps repeated scheduling from adding this listener to the activity monitor twice;
     * cancelling resets it so the next schedule registers again.
     */
    private var started = AtomicBoolean(false)
    private var checkoutWarningInterval = CheckoutWarningScheduler.defaultInterval()
    private var checkoutWarningListener: CheckoutWarningListener? = null

    private val activityEvents = LinkedList<ActivityEvent>()
    /**
     * Set to the current time on scheduling, so the first warning can fire at the earliest one
     * full interval later; it also throttles every later warning.
     */
    private var lastNotifiedTime: Instant? = null

    override fun scheduleCheckoutWarning(
        checkoutWarningInterval: Duration,
        checkoutWarningListener: CheckoutWarningListener
    ) {
        logMessage("CheckoutWarningMonitorImpl.start()")

        if (!started.getAndSet(true)) {
            activityMonitor.addListener(this)
        }
        // A zero or negative interval falls back to the default interval.
        this.checkoutWarningInterval =
            if (checkoutWarningInterval.toMillis() > 0) checkoutWarningInterval else CheckoutWarningScheduler.defaultInterval()
        this.checkoutWarningListener = checkoutWarningListener
        lastNotifiedTime = serverClock.currentTime().toInstant()
    }

    override fun cancelCheckoutWarning() {
        logMessage("CheckoutWarningMonitorImpl.stop()")

        checkoutWarningListener = null
        activityMonitor.removeListener(this)
        started.set(false)
    }

    override fun onActivityEvent(event: ActivityEvent) {
        // Adding and removing is managed independently
        activityEvents.add(event)
        logActivityEvent(event)
        // After trimming, the list holds only events stamped at or after the current time minus
        // the event window, so it never grows beyond that window.
        clearOlderThan(serverClock.currentTime().toInstant().subtract(CheckoutWarningScheduler.eventWindow()))
        evaluate()
    }

    private fun clearOlderThan(instant: Instant) {
        activityEvents.removeAll { event: ActivityEvent ->
            event.timestamp < instant
        }
    }

    private fun evaluate() {
        // This is null only if no schedule has set lastNotifiedTime, and in that case the throttle
        // check is skipped.
        val nextWarning = lastNotifiedTime?.add(checkoutWarningInterval)

        if (nextWarning != null && nextWarning.isAfter(serverClock.currentTime().toInstant())) {
            logMessage("CheckoutWarningMonitorImpl.evaluate() the app has already sent the checkout warning recently!")
            return
        }

        if (activityEvents.size < minimalWindowRecords) {
            logMessage("CheckoutWarningMonitorImpl.evaluate() Minimum record match: the window has to contain at least")
            return
        }

        // The earliest-added event must be strictly before one minute ago, so the window covers at
        // least a minute of activity.
        if (!activityEvents.first.timestamp.isBefore(
                serverClock.currentTime().toInstant().subtract(
                    Duration.ofMillis(
                        minimalWindowSize
                    )
                )
            )
        ) {
            logMessage("CheckoutWarningMonitorImpl.evaluate() Minimum time match: the first motion activity event of the time window has to be older than 1 minute ago.")
            return
        }


        // An event counts as active when onFoot plus onBicycle exceeds 50; for example, 30 + 25 =
        // 55 counts, while 30 + 20 = 50 does not.
        val activeCount = activityEvents.count { it.onFoot + it.onBicycle > pocketConfidence }

        // The quota gives a float threshold. With 5 events the threshold is 3.0, so 3 active
        // events are enough. With 4 events it is 2.4, so 3 are needed.
        if (activeCount >= (activityEvents.size * pocketMinRecordQuota)) {
            logMessage("CheckoutWarningMonitorImpl.evaluate() Notify Listeners")

            checkoutWarningListener?.let {
                sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                    it.onCheckoutWarning()
                }
            }
            // This is updated even when no listener is set, so a new throttle interval still
            // starts.
            lastNotifiedTime = serverClock.currentTime().toInstant()
        }
    }

    private fun logActivityEvent(event: ActivityEvent) {
        val msg = String.format(
            "In Vehicle: %d, On Bicycle: %d, On Foot: %d, Walking: %d, Running: %d, Still: %d, Unknown: %d",
            event.inVehicle,
            event.onBicycle,
            event.onFoot,
            event.walking,
            event.running,
            event.still,
            event.unknown
        )
        logMessage("CheckoutWarningMonitorImpl.onEvent() $msg")
    }

    private fun logMessage(s: String) {
        Log.d(TAG, s)
    }

    companion object {
        // The parameter of the algorithm

        // The minimal confidence of being in the pocket or in the bag
        private const val pocketConfidence = 50

        // At least this time window (in milliseconds) has to be covered by events
        private val minimalWindowSize = TimeUnit.MINUTES.toMillis(1)

        // At least this number of Events has to be concluded
        private const val minimalWindowRecords = 4

        // Ratio of the events in the window that must match
        private const val pocketMinRecordQuota = 0.6f

        private const val TAG = "c1"
    }
}
