/*
 * Wraps a decoded companions settings model in the public CompanionsConfiguration interface,
 * converting supported entries through SupportedCompanionConfigurationRestConverter.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration

internal object CompanionsConfigurationRestConverter {
    fun from(rest: CompanionsConfigurationRest): CompanionsConfiguration {
        // Values are read from the REST model on each access
        return object : CompanionsConfiguration {
            override val maximumCompanions
                get() = rest.maximumCompanions
            /**
             * Each read builds a new list, dropping entries the converter maps to null.
             */
            override val supportedCompanions
                get() = rest.supportedCompanions.mapNotNull { SupportedCompanionConfigurationRestConverter.from(it) }
        }
    }
}
