/*
 * Caps the total number of companions and lists each allowed kind with its own limits.
 */
package com.zalririx.sdk.api.domains

interface CompanionsConfiguration {
    val maximumCompanions: Int
    val supportedCompanions: List<SupportedCompanionConfiguration>
}
