/*
 * Holds one place record: an optional address, stop place and geographic position, plus flat
 * naming, postal and ranking fields. Every field is nullable and has a default, so any subset can
 * be filled.
 */
package com.android.losanna.model.locations

import android.os.Parcelable
import com.android.losanna.model.common.GeoPosition
import com.android.losanna.model.stopplaces.StopPlace
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so nested types must be parcelable too; distance
 * defaults to 0.0 rather than null.
 */
@Parcelize
data class Location(

    val address: Address? = null,

    val desFavourite: String? = null,

    val addressCode: String? = null,

    val addressName: String? = null,

    val countryName: String? = null,

    val distance: Double? = 0.0,

    val geoPosition: GeoPosition? = null,

    val houseNumber: String? = null,

    val locationName: String? = null,

    val locationType: String? = null,

    val postCode: String? = null,

    val probability: Int? = null,

    val street: String? = null,

    val topographicPlaceName: String? = null,

    val topographicPlaceRef: String? = null,

    val stopPlace: StopPlace? = null

) : Parcelable
