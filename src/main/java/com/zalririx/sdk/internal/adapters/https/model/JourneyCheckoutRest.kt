/*
 * Serializable HTTPS model for JourneyCheckout, holding a reason plus two Instant fields,
 * timestamp and trackerClosedAt, both encoded through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyCheckoutRest(
    @Contextual
    override val reason: JourneyCheckoutReason,
    @Serializable(with = InstantSerializer::class)
    override val timestamp: Instant,
    @Serializable(with = InstantSerializer::class)
    override val trackerClosedAt: Instant
) : JourneyCheckout
