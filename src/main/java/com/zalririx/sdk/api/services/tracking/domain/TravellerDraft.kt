package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TravellerDraft {

    /**
     * A human traveller, identified by [id].
     */
    @Serializable
    @SerialName("human")
    data class Human(val id: String) : TravellerDraft()

    /**
     * A dog, identified by [id].
     */
    @Serializable
    @SerialName("dog")
    data class Dog(val id: String) : TravellerDraft()

    /**
     * A bicycle, identified by [id].
     */
    @Serializable
    @SerialName("user")
    @Suppress("unused")
    private object Placeholder

    /**
     * A bicycle, identified by [id], serialized with type "bike".
     */
    @Serializable
    @SerialName("bike")
    data class Bike(val id: String) : TravellerDraft()

    /**
     * The user itself.
     */
    @Serializable
    @SerialName("user")
    object User : TravellerDraft()
}
