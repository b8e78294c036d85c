/*
 * Parcelable holder for one optional didok number, which defaults to null.
 */
package com.android.losanna.model.offers.request_path

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class From(
    val didok: Int? = null
) : Parcelable
