/*
 * Serializable GeoJSON feature collection that can be iterated directly as a sequence of
 * Coordinates through CoordinatesIterator.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesIterator
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureCollection(
    val features: List<Feature>,
    val type: String = "FeatureCollection"
) : Iterable<Coordinates> {
    fun hasFeatures() = features.isNotEmpty()

    /**
     * Each call builds a new CoordinatesIterator over this collection.
     */
    override fun iterator(): Iterator<Coordinates> = CoordinatesIterator(this)
}
