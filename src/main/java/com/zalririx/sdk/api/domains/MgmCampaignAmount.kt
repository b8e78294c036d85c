/*
 * Serializable pair of a Money amount, held in 1/10000 units, and nullable currency.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

@Serializable
data class MgmCampaignAmount(
    val amount: Money,
    val currency: String?,
)
