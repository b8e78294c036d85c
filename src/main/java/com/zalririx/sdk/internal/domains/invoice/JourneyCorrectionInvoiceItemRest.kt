/*
 * Serializable journey-correction invoice item, tagged "journeyCorrection" for polymorphic
 * encoding, whose getters return the stored fields.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyCorrectionInvoiceItem
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @suppress
 */
@SerialName("journeyCorrection")
@Serializable
internal data class JourneyCorrectionInvoiceItemRest(
    val amount: Money,
    @Contextual val correctedAt: Instant,
) : JourneyCorrectionInvoiceItem {
    override fun amount(): Money = amount

    override fun correctedAt(): Instant = correctedAt
}
