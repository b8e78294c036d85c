/*
 * Parcelable line describing one offer: its total CHF price, offer id, article, display title and
 * travel pass, all nullable and defaulting to null.
 */
package com.android.losanna.model.offers.respose

import android.os.Parcelable

import com.android.losanna.model.common.Article
import com.android.losanna.model.common.TravelPass
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionLine(
    val amountCHFTotal: Double? = null,// -> price
    val offerId: String? = null,
    val article: Article? = null,
    val displayTitle: String? = null,// Name of ticket
    val travelPass: TravelPass? = null
) : Parcelable
