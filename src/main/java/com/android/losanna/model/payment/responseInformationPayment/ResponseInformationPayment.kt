/*
 * Holds payment information fields: an integer amount, currency, expiration, status, two integer
 * ids and calcTime, all defaulting to null.
 */
package com.android.losanna.model.payment.responseInformationPayment

data class ResponseInformationPayment(
    val Amount: Int? = null,
    val Currency: String? = null,
    val Expiration: String? = null,
    val Id: Int? = null,
    val Status: String? = null,
    val TransactionId: Int? = null,
    val calcTime: Int? = null
)
