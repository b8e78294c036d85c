/*
 * Switches the position source to GPS when positions stop moving, and back to fused. Each position
 * is routed by the source that produced it. A GPS position returns control to fused at once. Any
 * other source's positions go to the stationary detector, and a stuck verdict switches to GPS and
 * starts a 30-second timeout that switches back if no GPS position comes. The switch callback must
 * be installed through setCallback before any position arrives. Each switch is reported to the
 * optional event sink as a "locations" event stamped with the tracker's time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class GpsFallbackController(
    private val eventSink: TrackerEventListener?,
    private val stuckDetector: StationaryPositionDetector,
    private val serverClock: TrackerController,
    private val sdkScope: CoroutineScope
) : PositionEventListener2 {

    private var timeoutJob: Job? = null
    /**
     * Stays uninitialized until setCallback runs, so a position arriving earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchPositionProviderTypeCallback: (LocationSource) -> Unit

    override fun setCallback(switchPositionProviderTypeCallback: (LocationSource) -> Unit) {
        this.switchPositionProviderTypeCallback = switchPositionProviderTypeCallback
        // Clears the detector's history each time a new callback is installed.
        stuckDetector.reset()
    }

    override fun onPositionEvent(positionEvent: PositionEvent, currentPositionProviderType: LocationSource) {
        when (currentPositionProviderType) {
            LocationSource.GPS -> switchToFused(
                switchPositionProviderTypeCallback, reason = "gpsPositionReceived"
            )

            else -> {
                val isStuck = stuckDetector.registerPosition(positionEvent)
                if (isStuck) {
                    logStateEvent(desiredStrategy = "gps")
                    switchPositionProviderTypeCallback.invoke(LocationSource.GPS)
                    // If no GPS position arrives within 30 s, this job switches back with reason
                    // "timeout". A GPS position arriving first cancels it inside switchToFused.
                    timeoutJob = sdkScope.launch {
                        delay(30_000L)
                        switchToFused(switchPositionProviderTypeCallback, reason = "timeout")
                    }
                }
            }
        }
    }

    private fun switchToFused(
        switchPositionProviderTypeCallback: (LocationSource) -> Unit,
        reason: String?
    ) {
        // Cancelling here keeps a pending timeout from switching to fused a second time after a
        // GPS position has already done so.
        timeoutJob?.cancel()
        timeoutJob = null
        switchPositionProviderTypeCallback.invoke(LocationSource.FUSED)
        logStateEvent(desiredStrategy = "fused", reason = reason)
    }

    private fun logStateEvent(
        desiredStrategy: String?,
        reason: String? = null
    ) {
        eventSink?.onTrackingEvent(
            DataEvent(
                subtype = "locations",
                data = buildJsonObject {
                    put("desiredStrategy", desiredStrategy)
                    // The reason key is left out when reason is null, as for the switch to GPS.
                    reason?.let {
                        put("reason", it)
                    }
                },
                source = TrackingEventSource.APP,
                timestamp = serverClock.currentTime()
            )
        )
    }
}
