/*
 * Pairs each motion feature value with a fixed report name: every subclass hands its own
 * camel-case name to the base, which holds the name and the value. Because the class is sealed,
 * the feature set is closed, so a when over it can be exhaustive.
 */
package com.zalririx.sdk.internal

/**
 * One feature computed over a window of motion data, reported under its name.
 */
internal sealed class DataFeature(val name: String, val value: Float) {
    /**
     * Magnitude statistics come first, then the factor features, each reported under its class
     * name in lower camel case.
     */
    class MaxMagnitude(value: Float) : DataFeature("maxMagnitude", value)
    class RmsMagnitude(value: Float) : DataFeature("rmsMagnitude", value)
    class MeanMagnitude(value: Float) : DataFeature("meanMagnitude", value)
    class StdMagnitude(value: Float) : DataFeature("stdMagnitude", value)
    class ShapeFactor(value: Float) : DataFeature("shapeFactor", value)
    class CrestFactor(value: Float) : DataFeature("crestFactor", value)
    class ClearanceFactor(value: Float) : DataFeature("clearanceFactor", value)
    class ImpulseFactor(value: Float) : DataFeature("impulseFactor", value)
    class SpectralCentroid(value: Float) : DataFeature("spectralCentroid", value)
    class SpectralMedian(value: Float) : DataFeature("spectralMedian", value)
    /**
     * Peaks come as six numbered frequencies, each a separate class with its own name.
     */
    class PeakFrequency1(value: Float) : DataFeature("peakFrequency1", value)
    class PeakFrequency2(value: Float) : DataFeature("peakFrequency2", value)
    class PeakFrequency3(value: Float) : DataFeature("peakFrequency3", value)
    class PeakFrequency4(value: Float) : DataFeature("peakFrequency4", value)
    class PeakFrequency5(value: Float) : DataFeature("peakFrequency5", value)
    class PeakFrequency6(value: Float) : DataFeature("peakFrequency6", value)
    /**
     * Peak powers use the same numbering as the peak frequencies, 1 through 6.
     */
    class PeakPower1(value: Float) : DataFeature("peakPower1", value)
    class PeakPower2(value: Float) : DataFeature("peakPower2", value)
    class PeakPower3(value: Float) : DataFeature("peakPower3", value)
    class PeakPower4(value: Float) : DataFeature("peakPower4", value)
    class PeakPower5(value: Float) : DataFeature("peakPower5", value)
    class PeakPower6(value: Float) : DataFeature("peakPower6", value)
}
