/*
 * The start of a journey, reduced to the instant of check-in.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyCheckin {
    val timestamp: Instant
}
