/*
 * Turns a data window into spectral features. Events are resampled and reduced to per-sample
 * magnitudes, then passed through welchPsd. The spectrum yields a centroid, a median and six
 * peaks, reported as fourteen features in a fixed order. Any exception on the way, such as too few
 * samples for a frame or fewer than six peaks, produces an empty list instead.
 */
package com.zalririx.sdk.internal

internal class SpectralFeatureExtractor : (DataWindow) -> List<DataFeature> {

    fun extractFeatures(dataWindow: DataWindow): List<DataFeature> {
        return try {
            val resampledData =
                SensorDataResampler.resample(
                    dataWindow.events,
                    dataWindow.startTime,
                    20_000L,
                    25
                )

            val windowData = resampledData.map(SensorData::magnitude).map(Float::toDouble).toDoubleArray()

            val (f, pxx) = welchPsd(windowData)
            val (centroid, median) = centroidAndMedian(f, pxx)
            // topPeaks orders peaks weakest first, so PeakFrequency1 and PeakPower1 hold the
            // weakest of the six.
            val (peaks, firstSamplePeaks) = topPeaks(6, f, pxx, 25.0)

            listOf(DataFeature.SpectralCentroid(centroid.toFloat()),
                DataFeature.SpectralMedian(median.toFloat()),
                DataFeature.PeakFrequency1(peaks[0].toFloat()),
                DataFeature.PeakFrequency2(peaks[1].toFloat()),
                DataFeature.PeakFrequency3(peaks[2].toFloat()),
                DataFeature.PeakFrequency4(peaks[3].toFloat()),
                DataFeature.PeakFrequency5(peaks[4].toFloat()),
                DataFeature.PeakFrequency6(peaks[5].toFloat()),
                DataFeature.PeakPower1(firstSamplePeaks[0].toFloat()),
                DataFeature.PeakPower2(firstSamplePeaks[1].toFloat()),
                DataFeature.PeakPower3(firstSamplePeaks[2].toFloat()),
                DataFeature.PeakPower4(firstSamplePeaks[3].toFloat()),
                DataFeature.PeakPower5(firstSamplePeaks[4].toFloat()),
                DataFeature.PeakPower6(firstSamplePeaks[5].toFloat()))
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun invoke(p1: DataWindow): List<DataFeature> = extractFeatures(p1)

    companion object {
        val instance =
            SpectralFeatureExtractor()
    }
}
