/*
 * Holds a leg's end stop, its optional geographic position and its stop place, and parcels them.
 * The position is nested inline after a 0/1 presence flag, then the two strings follow, and
 * CREATOR reads them in that order.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.common.GeoPosition

data class LegEnd(
    val geoPosition: GeoPosition? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null
): Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if(geoPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // GeoPosition writes its own fields here, and GeoPosition.CREATOR must consume
                // exactly those before the strings are read.
                geoPosition.writeToParcel(parcel, flags)
            }
            writeString(stopPlaceName)
            writeString(stopPlaceRef)
        }
    }

    companion object CREATOR : Parcelable.Creator<LegEnd> {
        override fun createFromParcel(parcel: Parcel) = LegEnd(
            if (parcel.readInt() == 0) null else GeoPosition.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

            override fun newArray(size: Int): Array<LegEnd?> {
            return arrayOfNulls(size)
        }
    }
}
