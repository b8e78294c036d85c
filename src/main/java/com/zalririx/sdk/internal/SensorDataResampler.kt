/*
 * Resamples raw sensor readings inside one time window onto an even grid. Readings are first put
 * into fixed-width buckets, and each bucket is averaged into one sample stamped at its start.
 * Empty interior buckets are then filled by linear interpolation between their nearest non-empty
 * neighbours.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal object SensorDataResampler {

    fun resample(rawData: List<SensorData>, windowStartTime: Instant, windowSize: Long, measurementsPerSecond: Int): List<SensorData> {
        // For 50 measurements per second and a 2000 ms window, this gives 100 samples and a period
        // of 20 ms. The product of rate and window must reach 1000, or the period division below
        // divides by zero.
        val numOfSamplesPerWindow = (measurementsPerSecond * windowSize / 1_000).toInt()
        val outputSamplingPeriodMs = (windowSize / numOfSamplesPerWindow).toInt()

        val startOfWindow = windowStartTime.toEpochMilli()
        val buckets = bucketByWindow(
            rawData,
            startOfWindow,
            numOfSamplesPerWindow,
            outputSamplingPeriodMs,
        )

        val averages = averageBuckets(buckets, startOfWindow, outputSamplingPeriodMs)

        return fillGaps(averages)
    }

    /**
     * Leading and trailing empty buckets are dropped. Only gaps with a measurement on both sides
     * are filled.
     */
    private fun fillGaps(data: List<SensorData?>): List<SensorData> {
        val filled = mutableListOf<SensorData>()
        for (i in data.indices) {
            val first = data[i]
            if (first == null) continue // interpolate only between existing measurements

            filled.add(first)

            var nextIdx = i + 1
            // find interpolation range
            while (nextIdx < data.size && data[nextIdx] == null) {
                nextIdx++
            }
            if (nextIdx >= data.size) {
                continue
            }
            
            val second = data[nextIdx]!!
            val gapSize = nextIdx - i
            // For [A, null, null, B], gapSize is 3, so two values are added at alpha 1/3 and 2/3
            // before B is added on its own turn.
            for (gap in 1 until gapSize) {
                val alpha = gap.toFloat() / gapSize.toFloat()
                filled.add(interpolate(first, second, alpha))
            }
        }
        return filled
    }

    private fun interpolate(first: SensorData, second: SensorData, alpha: Float): SensorData {
        val x = first.x + (second.x - first.x) * alpha
        val y = first.y + (second.y - first.y) * alpha
        val z = first.z + (second.z - first.z) * alpha
        val timestampMillis =
            first.timestamp.toEpochMilli() + ((second.timestamp.toEpochMilli() - first.timestamp.toEpochMilli()) * alpha).toLong()

        return SensorData(
            timestamp = Instant.ofEpochMilli(timestampMillis),
            x = x,
            y = y,
            z = z,
        )
    }

    private data class Accumulator(
        var x: Float = 0f,
        var y: Float = 0f,
        var z: Float = 0f,
        var count: Int = 0,
    ) {
        fun add(s: SensorData) {
            x += s.x
            y += s.y
            z += s.z
            count += 1
        }

        /**
         * An empty bucket yields null, which fillGaps later treats as a gap.
         */
        fun toSample(timestamp: Instant): SensorData? =
            if (count == 0) null
            else SensorData(
                timestamp = timestamp,
                x = x / count,
                y = y / count,
                z = z / count,
            )
    }

    private fun bucketByWindow(
        data: List<SensorData>,
        windowStartTime: Long,
        numOfSamplesPerWindow: Int,
        outputSamplingPeriodMs: Int,
    ): List<List<SensorData>> {
        val buckets = MutableList(numOfSamplesPerWindow) { mutableListOf<SensorData>() }
        data.forEach { s ->
            val bucketIndex = ((s.timestamp.minusMillis(windowStartTime)).toEpochMilli() / outputSamplingPeriodMs).toInt()
            buckets[bucketIndex].add(s)
        }
        return buckets
    }

    private fun averageBuckets(
        buckets: List<List<SensorData>>,
        windowStartTime: Long,
        outputSamplingPeriodMs: Int,
    ): List<SensorData?> {
        val accumulators = buckets.map { bucket ->
            Accumulator().apply {
                bucket.forEach { add(it) }
            }
        }
        // Each sample is stamped at its bucket's start, so bucket 2 with a 20 ms period gets start
        // + 40 ms.
        val averaged = accumulators.mapIndexed { index, accumulator ->
            accumulator.toSample(Instant.ofEpochMilli(index * outputSamplingPeriodMs + windowStartTime))
        }
        return averaged
    }
}
