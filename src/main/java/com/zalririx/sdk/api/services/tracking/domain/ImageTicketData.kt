package com.zalririx.sdk.api.services.tracking.domain

/**
 * A ticket shown as an image; data is the encoded image of the given mime type.
 */
interface ImageTicketData : TicketData {
    fun mimeType(): String
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
