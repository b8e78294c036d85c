/*
 * Ticket content as a short code and text rows, both nullable.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface StringCodeTicketData : TicketData {
    fun shortCode(): String?
    fun rows(): List<String>?
}
