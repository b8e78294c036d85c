/*
 * Bike companion settings: the maximum number of companions and the pass requirement, given as
 * overrides of the public Bike interface.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

data class Bike(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement
) : SupportedCompanionConfiguration.Bike
