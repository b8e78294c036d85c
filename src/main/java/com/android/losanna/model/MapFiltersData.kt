/*
 * Holds parcelable transport flags, all enabled by default: the same flags as FiltersData, without
 * radio.
 */
package com.android.losanna.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapFiltersData(
    var bus: Boolean = true,
    var train: Boolean = true,
    var metro: Boolean = true,
    var tram: Boolean = true,
    var boat: Boolean = true,
    var others: Boolean = true
) : Parcelable
