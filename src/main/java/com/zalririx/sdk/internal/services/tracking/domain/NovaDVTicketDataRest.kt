/*
 * Models a ticket payload decoded with kotlinx.serialization that also implements the public
 * NovaDVTicketData interface, so the decoded object is handed to callers directly, with each
 * accessor returning its backing property.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "novaDv" identifies this class when it is serialized polymorphically.
 */
@Serializable
@SerialName("novaDv")
data class NovaDVTicketDataRest(
    val data: String,
    val userData: UserDataRest,
    val fqCode: String,
    @SerialName("checkinStationName") val checkInStationName: String,
    val novaTicketId: String?
) : NovaDVTicketData {

    /**
     * The backing property is read from and written to the JSON key "checkinStationName", so
     * renaming the Kotlin property keeps the wire format unchanged.
     */
    override fun checkInStationName(): String = checkInStationName

    override fun data(): String = data

    override fun fqCode(): String = fqCode

    /**
     * This is the only nullable field, so callers must handle null.
     */
    override fun novaTicketId(): String? = novaTicketId

    override fun userData(): NovaDVTicketData.UserData = userData

    /**
     * The nested user data follows the same pattern.
     */
    @Serializable
    data class UserDataRest(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String
    ) : NovaDVTicketData.UserData {

        override fun dateOfBirth(): String = dateOfBirth

        override fun firstName(): String = firstName

        override fun lastName(): String = lastName
    }
}
