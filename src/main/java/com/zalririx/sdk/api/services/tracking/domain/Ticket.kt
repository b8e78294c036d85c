/*
 * Describes one ticket: its fare type name and class, its validFrom and validUntil instants, its
 * content as TicketData and its passes, with optional validity and description texts.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

interface Ticket {
    fun fareTypeDisplayName(): String
    fun classLevel(): ClassLevel
    fun validFrom(): Instant
    fun validUntil(): Instant
    fun ticketData(): TicketData
    fun passes(): List<PassInfo>
    fun validityDescription(): String?
    fun validityDetails(): String?
    fun description(): String?
    fun requiresAdditionalCheck(): Boolean
    fun language(): String
}
