package com.zalririx.sdk.api.domains.journey

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

/**
 * Represents a sold ticket.
 *
 * @param extId External ID associated with the sold ticket, if applicable.
 * @param price Money entity representing the price of the sold ticket.
 * @param soldAt Timestamp representing when the ticket was sold.
 * @param zoneIds List of IDs of the zones of the ticket.
 */
@Serializable
data class SoldTicket(
    val extId: String?,
    val price: Money,
    @Serializable(with = InstantSerializer::class) val soldAt: Instant,
    val zoneIds: List<String>
)
