/*
 * Serializable model of the companions settings in the REST payload, holding a maximum count and
 * the supported companion entries.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompanionsConfigurationRest(
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
)
