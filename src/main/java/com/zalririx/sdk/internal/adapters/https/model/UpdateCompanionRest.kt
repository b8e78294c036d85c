/*
 * Request bodies for updating a companion, one sealed subtype per kind; kotlinx.serialization
 * picks the subtype through a class discriminator whose value is each subtype's @SerialName.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * REST model for updating an existing companion.
 */
@Serializable
sealed interface UpdateCompanionRest {
    /**
     * Every subtype must override id.
     */
    val id: String

    /**
     * The discriminator value "human" is written for and matched to this subtype; its name and
     * birth-date fields may be null.
     */
    @SerialName("human")
    @Serializable
    data class Human(
        override val id: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?,
    ) : UpdateCompanionRest

    @SerialName("dog")
    @Serializable
    data class Dog(
        override val id: String,
        val displayName: String,
    ) : UpdateCompanionRest

    @SerialName("bike")
    @Serializable
    data class Bike(
        override val id: String,
        val displayName: String,
    ) : UpdateCompanionRest
}
