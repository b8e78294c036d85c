/*
 * Pairs a calcTime value with the locations it holds.
 */
package com.android.losanna.model.locations

/**
 * locations defaults to an empty list, but may still be null.
 */
data class LocationInformationResp(

    val calcTime: Int? = null,

    val locations: List<Location>? = emptyList()
)
