/*
 * Models the traveller kinds as subtypes that share id, passes and the extra-check flag; code
 * tells them apart by a type check.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Someone or something travelling on a ticket: the user, a companion, a dog or a bike.
 */
interface Traveller {
    val id: String
    val passes: List<PassInfo>
    val requiresAdditionalCheck: Boolean

    interface User : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    /**
     * Declares the same members as User but is a separate type, so a check for User does not match
     * it.
     */
    interface Human : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    interface Dog : Traveller {
        val petName: String?
    }

    /**
     * Adds nothing beyond the shared members.
     */
    interface Bike : Traveller
}
