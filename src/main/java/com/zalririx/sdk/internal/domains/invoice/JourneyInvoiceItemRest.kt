/*
 * Holds one journey line of an invoice, decoded by kotlinx.serialization under the serial name
 * "journey", which polymorphic decoding uses as its type tag. It exposes each field through the
 * public JourneyInvoiceItem interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.TicketSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("journey")
internal data class JourneyInvoiceItemRest(
  val amount: Money,
  val journeyId: String?,
  val journeyPrice: Money?,
  val start: TemporalStationRest,
  val end: TemporalStationRest,
  val ticketOptions: TicketSettings
) : JourneyInvoiceItem {
  override fun amount(): Money = amount
  override fun journeyId(): String? = journeyId
  override fun journeyPrice(): Money? = journeyPrice
  /**
   * start and end are stored as TemporalStationRest so the serializer can decode them, but are
   * returned as the TemporalStation interface.
   */
  override fun start(): TemporalStation = start
  override fun end(): TemporalStation = end
  override fun ticketOptions(): TicketSettings = ticketOptions
}
