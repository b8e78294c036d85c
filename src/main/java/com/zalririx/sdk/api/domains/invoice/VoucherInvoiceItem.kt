/*
 * An invoice line for a voucher; its ids and campaign name may be null.
 */
package com.zalririx.sdk.api.domains.invoice

interface VoucherInvoiceItem : InvoiceItem {
    fun voucherId(): String?
    fun campaignId(): String?
    fun campaignName(): String?
}
