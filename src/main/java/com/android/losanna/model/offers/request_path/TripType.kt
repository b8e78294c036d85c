/*
 * Holds an optional trip type code, parcelled as a single string.
 */
package com.android.losanna.model.offers.request_path

import android.os.Parcel
import android.os.Parcelable

data class TripType(
    val code: String? = "SIMPLE"
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TripType> {
        override fun createFromParcel(parcel: Parcel): TripType {
            return TripType(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TripType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a null code comes back as null. createFromParcel does not
        // restore the "SIMPLE" default.
        parcel.writeString(code)
    }
}
