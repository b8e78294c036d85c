package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant

/**
 * A station and the time the user was there.
 */
interface TemporalStation {
    fun at(): Instant
    fun stationName(): String?
}
