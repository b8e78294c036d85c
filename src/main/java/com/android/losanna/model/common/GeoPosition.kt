/*
 * Holds an optional latitude and longitude, both zero by default, and passes them through Android
 * Parcels. Each coordinate is written as an int flag followed, when the flag is 1, by the double,
 * and the constructor reads them back in that order.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class GeoPosition(
    val latitude: Double? = 0.0,

    val longitude: Double? = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
    )

    /**
     * A null latitude writes only 0, so the next int read is the longitude flag, not a double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (latitude == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }

        if (longitude == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoPosition> {
        override fun createFromParcel(parcel: Parcel): GeoPosition {
            return GeoPosition(parcel)
        }

        override fun newArray(size: Int): Array<GeoPosition?> {
            return arrayOfNulls(size)
        }
    }
}
