package com.android.losanna.model.lines

import android.os.Parcelable
import com.android.losanna.model.common.GeoPosition
import com.android.losanna.model.common.TopographicPlace
import kotlinx.parcelize.Parcelize

/**
 * Data class jumper for type lines
 */
@Parcelize
data class Origin(
    val geoPosition: GeoPosition? = null,
    val privateCode: String? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null,
    val topographicPlace: TopographicPlace? = null
) : Parcelable
