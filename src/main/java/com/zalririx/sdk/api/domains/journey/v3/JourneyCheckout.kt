/*
 * How a journey ended: the reason, its instant and when the tracker closed.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

interface JourneyCheckout {
    val reason: JourneyCheckoutReason
    val timestamp: Instant
    val trackerClosedAt: Instant
}
