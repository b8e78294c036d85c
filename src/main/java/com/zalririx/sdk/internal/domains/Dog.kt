/*
 * Implements SupportedCompanionConfiguration.Dog as a plain value holder for the companion cap and
 * the pass requirement.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal data class Dog(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
) : SupportedCompanionConfiguration.Dog
