/*
 * Deserializes an invoice transaction from JSON with kotlinx.serialization and exposes it through
 * the InvoiceTransaction interface. The line items use InvoiceItemListSerializer and the
 * timestamps use InstantSerializer. The status is @Contextual, so decoding needs a serializer for
 * Transaction.Status registered in the format's serializers module. Most accessors return their
 * stored field unchanged; date() unwraps a value and type() returns a constant.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.InvoiceItemListSerializer
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sets the class's serial name; when this class is encoded polymorphically, kotlinx.serialization
 * writes this name as the type discriminator value.
 */
@SerialName("invoice")
@Serializable
internal data class InvoiceTransactionRest(
        @Serializable(with = InvoiceItemListSerializer::class)
        private val items: List<InvoiceItem>,
        private val id: String,
        private val externalId: String,
        private val userId: String,
        private val currency: String,
        private val amount: Money,
        private val community: String,
        @Serializable(with = InstantSerializer::class)
        private val createdAt: Instant,
        @Serializable(with = InstantSerializer::class)
        private val openedAt: Instant?,
        @Serializable(with = InstantSerializer::class)
        private val settledAt: Instant?,
        @SerialName("transactionDate")
        private val date: ISO8601Date,
        @Contextual
        private val status: Transaction.Status,
        private val billingAccount: BillingAccountRest
) : InvoiceTransaction {
    override fun items(): List<InvoiceItem> = items

    override fun id(): String = id

    override fun externalId(): String = externalId

    override fun userId(): String = userId

    override fun currency(): String = currency

    override fun amount(): Money = amount

    override fun community(): String = community

    override fun createdAt(): Instant = createdAt

    /**
     * Null when the JSON gives no opening instant, so callers must handle its absence, as with
     * settledAt.
     */
    override fun openedAt(): Instant? = openedAt

    override fun settledAt(): Instant? = settledAt

    /**
     * Decoded from the JSON key "transactionDate" into an ISO8601Date, then returned as its raw
     * string value.
     */
    override fun date(): String = date.value

    override fun status(): Transaction.Status = status

    /**
     * The nested BillingAccountRest is handed out through the public BillingAccount interface.
     */
    override fun billingAccount(): BillingAccount = billingAccount

    /**
     * Not read from JSON, so every instance reports INVOICE whatever the payload contains.
     */
    override fun type(): Transaction.Type = Transaction.Type.INVOICE
}
