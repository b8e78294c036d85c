/*
 * Carries a named latitude and longitude as a Parcelable, with stopPlaceRef optional and null by
 * default.
 */
package com.android.losanna.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationResult(
    val locationName: String,
    val latitude: Double,
    val longitude: Double,
    val stopPlaceRef: String? = null
):Parcelable
