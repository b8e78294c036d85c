/*
 * Ticket content with holder data, an fq code and a check-in station; only the ticket id may be
 * null.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface NovaDVTicketData : TicketData {
    fun data(): String
    fun userData(): UserData
    fun fqCode(): String
    fun checkInStationName(): String
    fun novaTicketId(): String?

    interface UserData {
        fun firstName(): String
        fun lastName(): String
        fun dateOfBirth(): String
    }
}
