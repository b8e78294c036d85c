/*
 * Reports whether positions fall outside a given area by feeding position events into an
 * OutOfCommunityDetector. start registers the caller's listener with the detector and then
 * subscribes to the position provider. stop unsubscribes first and then resets the detector.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class OutOfCommunityMonitor(
    private val positionMonitor: PositionProvider,
    area: Area
) {

    private val areaMonitor: OutOfCommunityDetector = OutOfCommunityDetector(area)

    /**
     * The callback asks for BALANCED accuracy and hands every event straight to the detector.
     */
    private val positionListener: AccuracyLevelProvider =
        object : AccuracyLevelProvider {
            override fun onPosition(positionEvent: PositionEvent) {
                areaMonitor.onPositionEvent(positionEvent)
            }

            override val accuracyLevel: PositioningAccuracyLevel
                get() = PositioningAccuracyLevel.BALANCED
        }

    /**
     * The listener is registered before the position callback is added, so the first event already
     * has somewhere to report.
     */
    fun start(outOfCommunityListener: ((isOutOfCommunity: Boolean) -> Unit)) {
        areaMonitor.registerOutOfCommunityListener(outOfCommunityListener)
        Log.d("OutOfCommunityMonitorImpl", "start")
        positionMonitor.addPositionCallback(positionListener)
    }

    fun stop() {
        Log.d("OutOfCommunityMonitorImpl", "stop")
        positionMonitor.removePositionCallback(positionListener)
        areaMonitor.reset()
    }

    companion object
}
