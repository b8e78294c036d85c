/*
 * Models customer care requests as a sealed hierarchy, so a `when` over CustomerCareRequest must
 * cover Generic, JourneyRelated and ForgottenCheckout; every variant carries the email, comment
 * and partner data.
 */
package com.zalririx.sdk.api.domains.customerCare

import com.zalririx.sdk.api.domains.user.Email

sealed interface CustomerCareRequest {
    val email: Email
    val partnerData: Map<String, String>
    val comment: String

    data class Generic(
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
        val subject: String
    ) : CustomerCareRequest

    data class JourneyRelated(
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
        val subject: String,
        val journeyId: String
    ) : CustomerCareRequest

    /**
     * Has no subject, and its constructor takes partnerData before comment, unlike the other
     * variants, so positional arguments do not carry over between them.
     */
    data class ForgottenCheckout(
        override val email: Email,
        override val partnerData: Map<String, String>,
        override val comment: String,
        val journeyId: String,
        val stationIdsToKeep: List<String>
    ) : CustomerCareRequest
}
