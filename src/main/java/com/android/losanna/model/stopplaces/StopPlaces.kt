/*
 * One stop search match: a stop with its distance and probability, all optional.
 */
package com.android.losanna.model.stopplaces

data class StopPlaces(
    val distance: Int? = null,
    val probability: Int? = null,
    val stopPlace: StopPlace? = null
)
