/*
 * Converts a serialized travel companion record into a domain Traveller chosen by its type string:
 * dog, human or bike, and null for anything else. Human records get their name split into first
 * and last, and default to second class and "Full fare".
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.toFareType

import kotlinx.serialization.Serializable

@Serializable
data class TravelCompanionRest(
    val id: String,
    val dateOfBirth: ISO8601Date?,
    @Serializable(with = PassInfoListSerializer::class)
    val passes: List<PassInfo>,
    val travelOptions: TicketSettings?,
    val type: String,
    val name: String?,
    val displayName: String?
) {
    fun toDomain(): Traveller? {
        // Matching is exact and case-sensitive, so an unknown or differently cased type yields
        // null, and callers must skip or reject it.
        return when (type) {
            "dog" -> Dog(id, passes, displayName, passes.isNotEmpty())
            "human" -> {
                // The first word of the name is the first name, the remaining words form the last name
                val ln = (name ?: "").trim()
                // Splitting on runs of whitespace turns "Jo Van Dyke" into first "Jo" and last
                // "Van Dyke"; an empty name splits into one blank part, so both become null.
                val parts = ln.split("\\s+".toRegex())
                // A missing travelOptions or display name falls back to "Full fare", the same
                // default used for fareTypeDisplayName below, which keeps both fields consistent.
                val fareType = (travelOptions?.fareTypeDisplayName() ?: "Full fare").toFareType()
                Human(
                    id = id,
                    passes = passes,
                    classLevel = travelOptions?.classLevel() ?: ClassLevel.SECOND,
                    dateOfBirth = dateOfBirth,
                    fareType = fareType,
                    fareTypeDisplayName = travelOptions?.fareTypeDisplayName() ?: "Full fare",
                    firstName = parts.firstOrNull()?.ifBlank { null },
                    lastName = parts.drop(1).joinToString(" ").ifBlank { null },
                    requiresAdditionalCheck = fareType != FareType.full || passes.isNotEmpty()
                )
            }
            "bike" -> Bike(id, passes, passes.isNotEmpty())

            else -> null
        }
    }
}
