/*
 * Collects linear-acceleration samples from the device sensor and republishes them as SensorData
 * stamped with server time. start registers a listener at a 40 ms period. Each sample passes a
 * throttle, and the first accepted sample after the server clock syncs pins sensor time to server
 * epoch milliseconds. Later samples are timestamped by their offset from that anchor. Samples
 * travel through a shared flow that dataFlow exposes until stop emits an end marker.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile

internal class SensorDataCollector(
    private val serverClock: TrackerController,
    private val context: Context
) {

    sealed interface SensorEvent {
        data class Data(val data: SensorData) : SensorEvent
        data object CollectionEnded : SensorEvent
    }

    /**
     * Replay is 0 and one extra slot drops the oldest entry, so tryEmit never suspends. A slow
     * collector loses older samples, and events sent while nobody collects are lost.
     */
    private val events = MutableSharedFlow<SensorEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val sensorListener = object : SensorEventListener {
        // Server epoch millis and sensor timestamp of the first emitted sample, set together and
        // never reset, so a later start reuses the old anchor.
        private var firstServerMillis: Long? = null
        private var firstSensorTimestamp: Long? = null

        // A null result from the throttle means the sample is skipped.
        private val throttle = SensorEventThrottle(eventSampleSize)

        override fun onSensorChanged(event: android.hardware.SensorEvent) {
            // Samples are ignored while serverClock is not synced, so the anchor is only set
            // once it is synced.
            if (!serverClock.isSynced) return

            throttle.throttle(event)?.let { throttledEvent ->
                firstSensorTimestamp?.let { firstTimestamp ->
                    (firstServerMillis!! + (throttledEvent.timestamp - firstTimestamp).div(1000000)).let {
                        events.tryEmit(
                            createData(throttledEvent, it)
                        )
                    }
                } ?: let {
                    // The first accepted sample becomes the anchor and takes the current server
                    // time directly.
                    firstSensorTimestamp = throttledEvent.timestamp
                    serverClock.currentTime().toInstant().toEpochMilli().let {
                        firstServerMillis = it
                        events.tryEmit(
                            createData(throttledEvent, it)
                        )
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Reads the first three values as x, y, z, and `it` is the epoch-millis timestamp.
     */
    private fun createData(
        event: android.hardware.SensorEvent,
        it: Long
    ): SensorEvent.Data = SensorEvent.Data(
        SensorData(
            timestamp = Instant.ofEpochMilli(it),
            x = event.values[0],
            y = event.values[1],
            z = event.values[2]
        )
    )

    /**
     * takeWhile ends collection at CollectionEnded, so only Data events reach the cast below. Each
     * collect subscribes anew and sees only later events.
     */
    val dataFlow: Flow<SensorData> =
        events.takeWhile { it !is SensorEvent.CollectionEnded }
            .let { flow ->
                object : Flow<SensorData> {
                    override suspend fun collect(collector: FlowCollector<SensorData>) {
                        flow.collect { event ->
                            collector.emit((event as SensorEvent.Data).data)
                        }
                    }
                }
            }

    private var sensor: Sensor? = null

    fun start() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Locks on this so concurrent start and stop calls do not interleave the sensor field
        // update with registration.
        synchronized(this) {
            // Without a linear-acceleration sensor nothing registers and sensor stays null.
            sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)?.let {
                sensor = it
                // Sampling period of 40 000 µs (25 Hz)
                sensorManager.registerListener(sensorListener, it, 40000)
            }
        }
    }

    fun stop() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        synchronized(this) {
            sensor?.let {
                sensorManager.unregisterListener(sensorListener, it)
            }
            // Emitted even when no sensor was registered, so active collectors of dataFlow still
            // complete.
            events.tryEmit(SensorEvent.CollectionEnded)
        }
    }

    companion object {
        private const val eventSampleSize = 25
    }
}
