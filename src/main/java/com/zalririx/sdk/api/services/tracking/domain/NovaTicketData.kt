/*
 * Ticket content as a single string that may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface NovaTicketData : TicketData {
    fun data(): String?
}
