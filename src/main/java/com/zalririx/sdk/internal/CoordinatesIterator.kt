/*
 * Flattens every ring of every feature's geometry into one list of coordinates and cycles through
 * that list endlessly; features whose ring list is null add nothing.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

internal class CoordinatesIterator(featureCollection: FeatureCollection) : Iterator<Coordinates> {
    private val coordinates = featureCollection
        .features
        .flatMap { feature ->
            feature.geometry.ringList ?: emptyList()
        }.flatten()

    private var index = 0

    // Wraps around, so the iteration never ends while there are coordinates.
    override fun next(): Coordinates {
        val obj = coordinates[index]
        index = (index + 1) % coordinates.count()
        return obj
    }

    /**
     * True whenever any coordinate exists, so callers must end the loop themselves.
     */
    override fun hasNext(): Boolean = coordinates.isNotEmpty()

}
