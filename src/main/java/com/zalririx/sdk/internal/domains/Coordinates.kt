/*
 * Latitude and longitude pair whose serialized form comes from CoordinatesSerializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesSerializer
import kotlinx.serialization.Serializable

@Serializable(CoordinatesSerializer::class)
data class Coordinates(val latitude: Double, val longitude: Double)
