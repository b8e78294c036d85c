/*
 * Holds a transport code and number, both nullable strings, and parcels them in a fixed order:
 * code first, then number.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class Transport(
    val code: String? = null,
    val number: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * No presence flags are needed because writeString and readString carry null themselves, but
     * the constructor must read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transport> {
        override fun createFromParcel(parcel: Parcel): Transport {
            return Transport(parcel)
        }

        override fun newArray(size: Int): Array<Transport?> {
            return arrayOfNulls(size)
        }
    }
}
