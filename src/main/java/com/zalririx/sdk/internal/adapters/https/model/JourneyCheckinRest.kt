/*
 * Serializable HTTPS model for the JourneyCheckin interface, holding one timestamp whose wire form
 * InstantSerializer controls.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyCheckinRest(
    @Serializable(with = InstantSerializer::class)
    override val timestamp: Instant
) : JourneyCheckin
