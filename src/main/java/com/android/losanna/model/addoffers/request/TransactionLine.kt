/*
 * One line of an add-offers request: an offer id, its sale parameters and a type.
 */
package com.android.losanna.model.addoffers.request

import com.android.losanna.model.common.SaleParameters
import com.google.gson.annotations.SerializedName

data class TransactionLine(
        @SerializedName("@type")
        var type: String? = null,
        val offerId: String? = null,
        val saleParameters: SaleParameters? = null
)
