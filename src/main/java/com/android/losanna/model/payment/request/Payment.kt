/*
 * Bundles an Amount, a description and an integer order id, each defaulting to null.
 */
package com.android.losanna.model.payment.request

data class Payment(
    val Amount: Amount? = null,
    val Description: String? = null,
    val OrderId: Int? = null
)
