/*
 * Serializable polygon whose coordinate rings map to the "coordinates" key and whose type defaults
 * to "Polygon".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Polygon(
    @SerialName("coordinates")
    val ringList: List<List<Coordinates>>?,
    @SerialName("type")
    val type: String = "Polygon",
)
