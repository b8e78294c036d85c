/*
 * Parcelable response carrying the calculation time and the offer list, which Gson fills from the
 * "results" key.
 */
package com.android.losanna.model.offers.respose

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OffersResp(
    val calcTime: Int?,
    @SerializedName("results")
    val offers: List<Offer> = emptyList()
) : Parcelable
