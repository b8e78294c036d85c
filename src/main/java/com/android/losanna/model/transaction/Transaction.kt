/*
 * Holds a transaction's amount, status and untyped lists; every field defaults to null, so any
 * subset can be given.
 */
package com.android.losanna.model.transaction

data class Transaction (
    val amountCHF: Double? = null,
    val calcTime: Int? = null,
    val links: List<Any>? = null,
    val payments: List<Any>? = null,
    val status: Status? = null,
    val techId: Int? = null,
    val transactionDateTime: String? = null,
    val transactionLines: List<Any>? = null
)
