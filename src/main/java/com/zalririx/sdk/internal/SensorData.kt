package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * Sensor reading with x, y and z values and a timestamp.
 */
internal data class SensorData(val timestamp: Instant, val x: Float, val y: Float, val z: Float) {

}
