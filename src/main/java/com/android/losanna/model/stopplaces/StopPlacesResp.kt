/*
 * Top-level stop search reply. Its lists default to empty but may be null.
 */
package com.android.losanna.model.stopplaces

data class StopPlacesResp(
    val calcTime: Int? = null,
    val resultDump: List<ResultDump>? =  listOf(),
    val stopPlaces: List<StopPlaces>? =  listOf()
)
