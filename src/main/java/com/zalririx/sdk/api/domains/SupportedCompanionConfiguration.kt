package com.zalririx.sdk.api.domains

/**
 * A kind of companion a community accepts, and how many of it.
 */
sealed interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }

    interface Dog : SupportedCompanionConfiguration

    interface Bike : SupportedCompanionConfiguration
}
