/*
 * Models companions from HTTPS responses as a kotlinx.serialization sealed hierarchy, where the
 * class discriminator picks bike, dog or human, and each kind carries an id, a display name and
 * passes decoded through PassRestListSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.internal.PassRestListSerializer
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CompanionRest {
    /**
     * Has no SerialName, so its serial name defaults to the fully qualified class name rather than
     * a short tag.
     */
    @Serializable
    object UnknownType : CompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val id: String,
        val displayName: String,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest>
    ) : CompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        val id: String,
        val displayName: String,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest>
    ) : CompanionRest

    /**
     * Only kind with personal details; date of birth and both names may be null.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val id: String,
        val displayName: String,
        @Serializable(with = PassRestListSerializer::class)
        val passes: List<PassRest>,
        val dateOfBirth: ISO8601Date?,
        val firstName: String?,
        val lastName: String?
    ) : CompanionRest
}
