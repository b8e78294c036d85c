/*
 * Wraps a serialized image ticket behind the ImageTicketData interface, each accessor returning
 * its stored property; UserDataRest does the same for ImageTicketData.UserData.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "image" serial name tags this class in polymorphic encoding.
 */
@Serializable
@SerialName("image")
internal data class ImageTicketDataRest (
    val mimeType: String,
    val data: String,
    val userData: UserDataRest,
    @SerialName("checkinStationName")
    val checkInStationName: String?
) : ImageTicketData {
    override fun mimeType() = mimeType

    override fun data() = data

    override fun userData() = userData

    /**
     * May be null; it is read from the key checkinStationName, spelled with a lowercase i.
     */
    override fun checkInStationName() = checkInStationName

    /**
     * Serializable so userData encodes and decodes with the ticket.
     */
    @Serializable
    internal data class UserDataRest(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String
    ): ImageTicketData.UserData {
        override fun firstName() = firstName

        override fun lastName() = lastName

        override fun dateOfBirth() = dateOfBirth
    }
}
