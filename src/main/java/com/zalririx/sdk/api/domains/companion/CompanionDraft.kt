/*
 * Describes companion input before creation: no id or passes, and a human's birth date stays plain
 * text.
 */
package com.zalririx.sdk.api.domains.companion

sealed interface CompanionDraft {

    data class Human(
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?,
    ) : CompanionDraft

    data class Dog(val displayName: String) : CompanionDraft

    data class Bike(val displayName: String) : CompanionDraft

}
