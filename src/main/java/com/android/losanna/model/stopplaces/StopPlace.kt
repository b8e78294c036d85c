/*
 * Holds one stop's data and makes it Parcelable so it can pass between Android components.
 * writeToParcel and createFromParcel must handle the fields in the same order: mode, then a flag
 * with geoPosition, then the three strings, then topographicPlace.
 */
package com.android.losanna.model.stopplaces

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.common.GeoPosition
import com.android.losanna.model.common.TopographicPlace

data class StopPlace(
    val mode: List<String>? = listOf(),
    val geoPosition: GeoPosition? = null,
    val privateCode: String? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null,
    val topographicPlace: TopographicPlace
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(mode)
        // 1 marks a present geoPosition, 0 an absent one
        geoPosition?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(privateCode)
        parcel.writeString(stopPlaceName)
        parcel.writeString(stopPlaceRef)
        // topographicPlace is non-null, so it is written last with no presence flag.
        topographicPlace.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StopPlace> {
        override fun createFromParcel(parcel: Parcel): StopPlace {
            // Reads in write order. A zero flag leaves geoPosition null and skips its read, so the
            // strings that follow stay aligned.
            return StopPlace(
                parcel.createStringArrayList(),
                parcel.readInt().takeIf { it!=0 }?.let { GeoPosition.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                TopographicPlace.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StopPlace?> {
            return arrayOfNulls(size)
        }
    }
}
