package com.zalririx.sdk.api.services.tracking.domain

/**
 * A ticket carried as a UIC 918-3 barcode payload.
 */
interface Uic918_3TicketData : TicketData {
    fun data(): String
    fun userData(): UserData
    fun checkInStationName(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
