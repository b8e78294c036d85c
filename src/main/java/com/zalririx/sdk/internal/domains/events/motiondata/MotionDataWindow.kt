/*
 * Condenses a DataWindow of sensor readings into a serializable summary of its bounds, its reading
 * count and its largest gap between readings relative to the window length.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.DataWindow
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.SensorData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("window")
internal class MotionDataWindow(
    @Serializable(with = InstantSerializer::class) val start: Instant,
    @Serializable(with = InstantSerializer::class) val end: Instant,
    val numReadings: Int,
    val maxGapAsRatioOfWindow: Float
) {
    companion object {

        /**
         * With fewer than two readings there is no gap, so the ratio is 0. For a 0–1000 ms window
         * with readings at 100, 400 and 900 ms, the gaps are 300 and 500, giving 0.5.
         */
        fun fromDataWindow(dataWindow: DataWindow): MotionDataWindow =
            MotionDataWindow(
                dataWindow.startTime, dataWindow.endTime, dataWindow.events.size,
                if (dataWindow.events.size <= 1) 0.0f else computeMaxGap(dataWindow.events).toFloat() / (dataWindow.endTime.toEpochMilli() - dataWindow.startTime.toEpochMilli())
            )

        /**
         * Sorting keeps the gaps non-negative. max() throws on an empty list, so callers must pass
         * at least two readings.
         */
        private fun computeMaxGap(data: List<SensorData>): Long = data.sortedBy { it.timestamp }
            .zipWithNext { a, b -> b.timestamp.toEpochMilli() - a.timestamp.toEpochMilli() }
            .max()
    }
}
