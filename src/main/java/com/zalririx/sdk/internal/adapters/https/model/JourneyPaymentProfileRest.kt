/*
 * Holds a decoded journey payment profile and exposes it through the JourneyPaymentProfile
 * interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, and tags decode into a Set, so equal
 * entries merge.
 */
@Serializable
internal data class JourneyPaymentProfileRest(
    override val id: String,
    override val name: PaymentProfileNameRest,
    override val tags: Set<TagRest>
) : JourneyPaymentProfile
