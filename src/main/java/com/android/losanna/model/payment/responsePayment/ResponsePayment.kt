package com.android.losanna.model.payment.responsePayment

// Data class representing a payment response.
data class ResponsePayment(
    val Amount: Int? = null,
    val Currency: String? = null,
    val Expiration: String? = null,
    val Id: Int? = null,
    val RedirectUrl: String? = null,
    val Status: String? = null,
    val TransactionId: Int? = null,
    val calcTime: Int? = null
)
