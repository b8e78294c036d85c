/*
 * Builds the position listener for a detection strategy: MIXED gets a GpsFallbackController wired
 * to the most recently set event listener, and every other strategy gets a no-op listener.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class StuckDetectorFactory(
    private val positionStuckDetector: StationaryPositionDetector,
    private val serverClock: TrackerController,
    private val sdkScope: CoroutineScope
) {
    private var detector: TrackerEventListener? = null

    fun setDetector(detector: TrackerEventListener?) {
        this.detector = detector
    }

    fun createDetector(strategy: DetectionStrategy): PositionEventListener2 {
        return when (strategy) {
            DetectionStrategy.MIXED -> {
                // The detector is read at creation, so setDetector must be called first; later
                // calls leave this controller unchanged.
                GpsFallbackController(
                    eventSink = detector,
                    stuckDetector = positionStuckDetector,
                    serverClock = serverClock,
                    sdkScope = sdkScope
                )
            }
            else -> NoOpPositionListener()
        }
    }
}
