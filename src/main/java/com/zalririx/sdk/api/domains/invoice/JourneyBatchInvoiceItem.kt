/*
 * An invoice line kind with no data beyond the amount from InvoiceItem.
 */
package com.zalririx.sdk.api.domains.invoice

interface JourneyBatchInvoiceItem : InvoiceItem
