/*
 * Wraps a tracker identifier string, and create builds the internal TrackerIdRest from the given
 * value.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.internal.services.tracking.domain.TrackerIdRest
import kotlin.jvm.JvmStatic

interface TrackerId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): TrackerId = TrackerIdRest(value)
    }
}
