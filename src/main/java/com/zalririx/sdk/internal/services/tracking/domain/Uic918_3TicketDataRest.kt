/*
 * Wraps ticket data, holder name and birth date, and an optional check-in station, decoded by
 * kotlinx.serialization and exposed through the public Uic918_3TicketData interfaces.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic decoding, "uic918_3" is the discriminator that selects this class, and the
 * JSON key "checkinStationName" fills checkInStationName.
 */
@Serializable
@SerialName("uic918_3")
internal data class Uic918_3TicketDataRest(
    val data: String,
    val userData: UserDataRest,
    @SerialName("checkinStationName") val checkInStationName: String?
) : Uic918_3TicketData {

    override fun data(): String = data

    override fun userData(): Uic918_3TicketData.UserData = userData

    override fun checkInStationName(): String? = checkInStationName

    @Serializable
    internal data class UserDataRest(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String
    ) : Uic918_3TicketData.UserData {

        override fun firstName(): String = firstName

        override fun lastName(): String = lastName

        override fun dateOfBirth(): String = dateOfBirth
    }
}
