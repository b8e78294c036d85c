/*
 * Computes time-domain statistics of the raw events' magnitudes, without resampling: mean, RMS,
 * maximum and population deviation, plus shape (RMS/mean), crest (max/RMS), clearance and impulse
 * (max/mean) ratios. No exception is caught here.
 */
package com.zalririx.sdk.internal

internal class TimeFeatureExtractor : (DataWindow) -> List<DataFeature> {

    fun extractFeatures(dataWindow: DataWindow): List<DataFeature> {
        val magnitudes = dataWindow.events.map(SensorData::magnitude)

        // An empty window gives NaN mean and RMS and a maximum of 0; a zero mean makes the ratios
        // infinite or NaN.
        val avgMagnitude = magnitudes.mean()
        val rmsMagnitude = magnitudes.rms()
        val maxMagnitude = magnitudes.maxValue()

        return listOf(DataFeature.MaxMagnitude(maxMagnitude),
            DataFeature.RmsMagnitude(rmsMagnitude),
            DataFeature.MeanMagnitude(avgMagnitude),
            DataFeature.StdMagnitude(magnitudes.standardDeviation(avgMagnitude)),
            DataFeature.ShapeFactor(rmsMagnitude.fraction(avgMagnitude)),
            DataFeature.CrestFactor(maxMagnitude.ratio(rmsMagnitude)),
            DataFeature.ClearanceFactor(magnitudes.ratioToSqrtMean(maxMagnitude)),
            DataFeature.ImpulseFactor(maxMagnitude.quotient(avgMagnitude)))
    }

    override fun invoke(p1: DataWindow): List<DataFeature> =
        extractFeatures(p1)

    companion object {
        val instance =
            TimeFeatureExtractor()
    }
}
