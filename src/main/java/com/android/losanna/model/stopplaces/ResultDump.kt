/*
 * Holds one stop-place result. Lists default to empty, lat and lon to 0.0, and the other fields to
 * null.
 */
package com.android.losanna.model.stopplaces

data class ResultDump(
    val childStops: List<ChildStop>? = listOf(),
    val dist: Int? = null,
    val id: String? = null,
    val lat: Double? = 0.0,
    val lon: Double? = 0.0,
    val name: String? = null,
    val url: String? = null,
    val vehicleTypes: List<String>? = listOf()
)
