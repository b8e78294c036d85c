/*
 * Request bodies for creating a companion, as one sealed polymorphic type; kotlinx.serialization
 * adds a class discriminator holding "human", "dog" or "bike" to mark each variant.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface CreateCompanionRest {

    @Serializable
    @SerialName("human")
    data class Human(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String?
    ) : CreateCompanionRest


    @Serializable
    @SerialName("dog")
    data class Dog(
        val displayName: String
    ) : CreateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val displayName: String
    ) : CreateCompanionRest
}
