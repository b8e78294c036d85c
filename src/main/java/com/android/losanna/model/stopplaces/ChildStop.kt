/*
 * Holds one child stop's ids, name, coordinates and codes. Every field is nullable, and lat and
 * lon default to 0.0.
 */
package com.android.losanna.model.stopplaces

data class ChildStop(
    val code: String? = null,
    val id: String? = null,
    val lat: Double? = 0.0,
    val locationType: Int? = null,
    val lon: Double? = 0.0,
    val name: String? = null,
    val parentStation: String? = null,
    val stationId: String? = null,
    val wheelchairBoarding: Int? = null
)
