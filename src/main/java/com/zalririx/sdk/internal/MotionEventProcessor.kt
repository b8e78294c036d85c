package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataWindow
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Turns the tracker's accelerometer data into motion data events: the sensor data is cut into
 * windows from the check-in on, and each window becomes one event with its computed features.
 */
internal class MotionEventProcessor(
    trackerData: TrackerData,
    private val sensorDataCollector: SensorDataCollector,
    sensorConfig: MotionProcessing.SensorConfig,
    private val motionConfig: MotionProcessing.MotionConfig,
    private val serverClock: TrackerController,
) {
    private val windowedSensorFlow =
        WindowedSensorFlow(sensorDataCollector, trackerData, sensorConfig.windowMillis)

    fun events(): Flow<MotionDataEvent> =
        windowedSensorFlow.windowFlow.map { window ->
            MotionDataEvent(
                MotionDataWindow.fromDataWindow(window),
                MotionDataFeatures.fromDataFeatureList(motionConfig.featureExtractors.flatMap { it(window) }),
                serverClock.now(),
            )
        }

    fun start() {
        sensorDataCollector.start()
    }

    /**
     * Ends the sensor data, so the last open window is still turned into an event.
     */
    fun stop() {
        sensorDataCollector.stop()
    }
}
