package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST v1/customerCare/requests. Sent as the sealed base, so the JSON carries a "type"
 * discriminator naming the kind of request.
 */
@Serializable
internal sealed class CustomerCareRequestBody {

    @Serializable
    @SerialName("generic")
    data class GenericBody(
        val subject: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>,
    ) : CustomerCareRequestBody()

    @Serializable
    @SerialName("journeyRelated")
    data class JourneyRelatedBody(
        val subject: String,
        val journeyId: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>,
    ) : CustomerCareRequestBody()

    @Serializable
    @SerialName("forgottenCheckout")
    data class ForgottenCheckoutBody(
        val journeyId: String,
        val journeyEndStop: List<String>,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>,
    ) : CustomerCareRequestBody()
}
