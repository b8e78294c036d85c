/*
 * Groups a flow of sensor readings into fixed-length time windows counted from the tracker's
 * check-in time. A reading joins the open buffer while it falls within windowDuration of the
 * buffer's start. The first reading beyond that emits the buffer and opens a new one, and the last
 * open buffer is emitted when the source completes. The open buffer is instance state shared by
 * every collection of windowFlow.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * windowing and checkin time management
 */
internal class WindowedSensorFlow(sensorDataCollector: SensorDataCollector, trackerData: TrackerData, private val windowMillis: Long = 20000) {
    private var currentWindow: DataWindowBuffer? = null
    private val checkedInAtMillis = trackerData.checkedInAt.toEpochMilli()
    private val windowDuration = Duration.ofMillis(windowMillis)

    val windowFlow: Flow<DataWindow> = flow {
        sensorDataCollector.dataFlow
            .onEach { sensorData: SensorData ->
                val window = currentWindow
                // Turns the reading's absolute time into its offset from check-in; with check-in
                // at 1000 ms, a reading at 26000 ms gives 25000.
                val windowStart = sensorData.timestamp.minusMillis(checkedInAtMillis)
                if (window == null) {
                    currentWindow = DataWindowBuffer.createBuffer(sensorData, checkedInAtMillis, windowMillis)
                } else if (windowStart.durationBetween(window.startTime) < windowDuration) {
                    window.addEvent(sensorData)
                } else {
                    // A window is emitted only once a later reading arrives. Windows that receive
                    // no readings are never emitted, so indexes can skip: after index 0, a reading
                    // at offset 65000 with 20000 ms windows opens index 3.
                    emit(window.toSensorWindow(windowDuration, checkedInAtMillis))
                    currentWindow = DataWindowBuffer.createBuffer(sensorData, checkedInAtMillis, windowMillis)
                }
            }
            .onCompletion {
                // flush the last, still open window to the outer collector
                val window = currentWindow
                // Runs after the source flow completes and emits the buffer that no later reading
                // closed.
                if (window != null) {
                    this@flow.emit(window.toSensorWindow(windowDuration, checkedInAtMillis))
                }
            }
            .collect()
    }

    private data class DataWindowBuffer(val startTime: Instant, val index: Int, val events: MutableList<SensorData>) {
        fun addEvent(sensorData: SensorData) {
            events.add(sensorData)
        }

        /**
         * The start is stored relative to check-in, so check-in is added back here to give
         * absolute start and end times.
         */
        fun toSensorWindow(windowDuration: Duration, checkedInAtMillis: Long) =
            DataWindow(
                index,
                startTime.plusMillis(checkedInAtMillis),
                startTime.plusMillis(checkedInAtMillis).plusDuration(windowDuration),
                events
            )

        companion object {
            fun createBuffer(sensorData: SensorData, checkedInAtMillis: Long, windowMillis: Long): DataWindowBuffer {
                // Integer division picks the window: check-in 1000, reading 46000 and window 20000
                // give 45000 / 20000 = 2. Offsets from -1 to -19999 truncate toward zero and also
                // land in index 0.
                val index = ((sensorData.timestamp.toEpochMilli() - checkedInAtMillis) / windowMillis).toInt()
                // The start is the window boundary as an offset from check-in, 2 × 20000 = 40000
                // in that example, not the time of the first reading.
                val startTime = Instant.ofEpochMilli(index * windowMillis)
                val events = mutableListOf(sensorData)
                return DataWindowBuffer(startTime, index, events)
            }
        }

    }
}
