/*
 * Holds one ticket decoded with kotlinx.serialization and hands its fields out through the Ticket
 * interface's accessor functions. Both validity instants go through InstantSerializer and the pass
 * list through PassInfoListSerializer, while every other field uses its type's default serializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is missing, language included. When their keys are
 * absent, the three nullable strings become null and requiresAdditionalCheck becomes false.
 */
@Serializable
internal data class TicketRest (
    val fareTypeDisplayName: String,
    val classLevel: ClassLevel,
    @Serializable(with = InstantSerializer::class) val validFrom: Instant,
    @Serializable(with = InstantSerializer::class) val validUntil: Instant,
    val ticketData: TicketData,
    @Serializable(with = PassInfoListSerializer::class) val passes: List<PassInfo>,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    val description: String? = null,
    val requiresAdditionalCheck: Boolean = false,
    val language: String,
) : Ticket {

    // Ticket exposes accessor functions; the serialized properties back them.
    override fun fareTypeDisplayName(): String = fareTypeDisplayName

    override fun classLevel(): ClassLevel = classLevel

    override fun validFrom(): Instant = validFrom

    override fun validUntil(): Instant = validUntil

    override fun ticketData(): TicketData = ticketData

    /**
     * Returns the same list instance held by this object, with no copy made.
     */
    override fun passes(): List<PassInfo> = passes

    override fun validityDescription(): String? = validityDescription

    override fun validityDetails(): String? = validityDetails

    override fun description(): String? = description

    override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck

    override fun language(): String = language
}
