/*
 * Holds a line colour and published journey name, made Parcelable so they can pass through an
 * Android Parcel; writing and reading must use the same field order.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class Extensions(
    val lineColor: String? = null,
    val publishedJourneyName: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lineColor)
        dest.writeString(publishedJourneyName)
    }

    companion object CREATOR : Parcelable.Creator<Extensions> {
        override fun createFromParcel(parcel: Parcel) = Extensions(parcel)
        override fun newArray(size: Int): Array<Extensions?> = arrayOfNulls(size)
    }

    /**
     * Reads the strings in the order writeToParcel writes them; swapping either side would swap
     * the two values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
