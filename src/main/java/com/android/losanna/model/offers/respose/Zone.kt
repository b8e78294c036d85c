/*
 * Parcelable zone with an index code and a colour, both nullable.
 */
package com.android.losanna.model.offers.respose

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Zone(
    val code: Int? = null,//Zone index
    val colour: String? = null // Zone color
) : Parcelable
