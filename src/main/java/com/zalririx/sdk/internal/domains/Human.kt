/*
 * Immutable value implementing the human companion configuration: a maximum companion count and a
 * requirement each for passes, birth date and names.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal data class Human(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
    override val dateOfBirth: ConfigRequirement,
    override val firstName: ConfigRequirement,
    override val lastName: ConfigRequirement,
) : SupportedCompanionConfiguration.Human
