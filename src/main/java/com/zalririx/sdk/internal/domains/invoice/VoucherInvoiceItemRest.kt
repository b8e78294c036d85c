/*
 * Models a voucher line of an invoice for kotlinx.serialization and exposes each field through the
 * VoucherInvoiceItem accessors. Its serial name "voucher" is the type discriminator written when
 * items are encoded polymorphically.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("voucher")
internal data class VoucherInvoiceItemRest(
    @SerialName("amount") val amount: Money,
    @SerialName("voucherId") val voucherId: String?,
    @SerialName("campaignId") val campaignId: String?,
    @SerialName("campaignName") val campaignName: String?,
) : VoucherInvoiceItem {
    override fun amount(): Money = amount

    override fun voucherId(): String? = voucherId

    override fun campaignId(): String? = campaignId

    override fun campaignName(): String? = campaignName
}
