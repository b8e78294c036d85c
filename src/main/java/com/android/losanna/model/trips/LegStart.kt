/*
 * Parcelable data class of three nullable fields, each defaulting to null, so any subset can be
 * supplied.
 */
package com.android.losanna.model.trips

import android.os.Parcelable
import com.android.losanna.model.common.GeoPosition
import kotlinx.parcelize.Parcelize

@Parcelize
data class LegStart(
    val geoPosition: GeoPosition? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null
) : Parcelable
