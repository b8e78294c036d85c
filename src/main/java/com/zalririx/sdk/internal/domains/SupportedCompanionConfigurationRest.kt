/*
 * Serializable description of one supported companion type: its maximum count, a required passes
 * rule, and date-of-birth and name rules that may be null.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import kotlinx.serialization.Serializable

@Serializable
internal data class SupportedCompanionConfigurationRest(
    val type: String,
    val maximumCompanions: Int,
    val passes: ConfigRequirement,
    val dateOfBirth: ConfigRequirement?,
    val firstName: ConfigRequirement?,
    val lastName: ConfigRequirement?
)
