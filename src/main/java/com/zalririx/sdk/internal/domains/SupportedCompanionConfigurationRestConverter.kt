package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal object SupportedCompanionConfigurationRestConverter {
    /**
     * Picks the companion kind by its type ("human", "dog", "bike"); an unknown kind gives null. A
     * field a human entry leaves out is not available.
     */
    fun from(rest: SupportedCompanionConfigurationRest): SupportedCompanionConfiguration? =
        when (rest.type) {
            "human" -> Human(
                maximumCompanions = rest.maximumCompanions,
                passes = rest.passes,
                dateOfBirth = rest.dateOfBirth ?: ConfigRequirement.NOT_AVAILABLE,
                firstName = rest.firstName ?: ConfigRequirement.NOT_AVAILABLE,
                lastName = rest.lastName ?: ConfigRequirement.NOT_AVAILABLE,
            )
            "dog" -> Dog(rest.maximumCompanions, rest.passes)
            "bike" -> Bike(rest.maximumCompanions, rest.passes)
            else -> null
        }
}
