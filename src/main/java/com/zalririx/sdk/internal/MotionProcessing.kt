package com.zalririx.sdk.internal

/**
 * Settings of the motion data processing: the length of the sensor data windows and the features
 * computed over each window.
 */
internal object MotionProcessing {
    data class SensorConfig(val windowMillis: Long)

    data class MotionConfig(val featureExtractors: List<(DataWindow) -> List<DataFeature>>)

    /**
     * 20 s windows, the window the spectral features resample.
     */
    fun sensorConfig(): SensorConfig = SensorConfig(windowMillis = 20_000L)

    fun motionConfig(): MotionConfig =
        MotionConfig(featureExtractors = listOf(timeFeatureExtractor, spectralFeatureExtractor))
}
