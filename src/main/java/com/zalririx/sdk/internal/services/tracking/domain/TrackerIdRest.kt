/*
 * Serializable TrackerId that wraps one string and returns it from value().
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.Serializable

@Serializable
data class TrackerIdRest(val value: String) : TrackerId {
    /**
     * An empty string throws IllegalArgumentException, both when constructed directly and when
     * decoded.
     */
    init {
        require(value.isNotEmpty()) { "Argument can't be empty" }
    }

    override fun value(): String = value
}
