package com.zalririx.sdk.api.domains.invoice

/**
 * A transaction billed by invoice, with its lines.
 */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
}
