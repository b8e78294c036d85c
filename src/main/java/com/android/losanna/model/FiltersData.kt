/*
 * Holds parcelable filter settings in which every transport flag starts enabled.
 */
package com.android.losanna.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FiltersData(
    var radio: Int? = 0,
    var bus: Boolean = true,
    var train: Boolean = true,
    var metro: Boolean = true,
    var tram: Boolean = true,
    var boat: Boolean = true,
    var others: Boolean = true
) : Parcelable
