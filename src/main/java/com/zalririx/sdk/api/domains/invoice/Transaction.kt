package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount

/**
 * Every value is read through an accessor function. date() returns a String, while createdAt(),
 * openedAt() and settledAt() return Instant. The last two are nullable, since a transaction may
 * not have reached OPEN or SETTLED yet.
 */
interface Transaction {
    /**
     * ID of the transaction
     */
    fun id(): String

    /**
     * Optional external invoice number
     */
    fun externalId(): String?

    /**
     * Specifies the type of the "Transaction" (either [INVOICE] or [CREDIT_BILL])
     */
    fun type(): Type

    /**
     * The current state of the [Transaction]
     */
    fun status(): Status

    /**
     * Date of the transaction
     */
    fun date(): String

    /**
     * The total amount of the invoice
     */
    fun amount(): Money

    /**
     * Currency code for the invoice
     */
    fun currency(): String

    /**
     * ID of the user the transaction belongs to
     */
    fun userId(): String

    /**
     * Billing account the invoice belongs to
     */
    fun billingAccount(): BillingAccount

    /**
     * Creation time of the [Transaction]
     */
    fun createdAt(): Instant

    /**
     * Instant when the [Transaction] went to [OPEN] status
     */
    fun openedAt(): Instant?

    /**
     * Instant when the [Transaction] went to [SETTLED] status
     */
    fun settledAt(): Instant?

    /**
     * Partner community ID
     */
    fun community(): String

    /**
     * The type of the invoice
     */
    enum class Type {
        /**
         * A when over Type that handles these two constants is exhaustive.
         */
        INVOICE, CREDIT_BILL
    }

    /**
     * State of the [Transaction]
     */
    enum class Status {
        /**
         * The invoice is a draft
         */
        DRAFT,

        /**
         * The invoice was moved to open
         */
        OPEN,

        /**
         * The invoice has been settled
         */
        SETTLED
    }
}
