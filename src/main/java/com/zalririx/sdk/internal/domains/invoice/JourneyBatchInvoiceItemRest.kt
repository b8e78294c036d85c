/*
 * Serializable journey-batch invoice item: the serial name "journeyBatch" tags it in polymorphic
 * encoding, and amount() returns the stored field.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@SerialName("journeyBatch")
@Serializable
internal data class JourneyBatchInvoiceItemRest(
    val amount: Money,
) : JourneyBatchInvoiceItem {
    override fun amount(): Money = amount
}
