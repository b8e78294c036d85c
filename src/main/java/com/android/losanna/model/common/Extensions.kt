/*
 * Holds four optional strings, color, mode, agency name and agency id, and passes them through
 * Android Parcels. The Parcel constructor reads the strings by position in exactly the order
 * writeToParcel writes them, so reordering or adding a field must change both together.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * @property color Color
 * @property mode Mode
 * @property agencyName Name of agency.
 * @property agencyId Identifier of the agency.
 */
data class Extensions(
    val color: String? = null,

    val mode: String? = null,

    val agencyName: String? = null,

    val agencyId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null strings are written as-is by writeString, so no presence flags are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(mode)
        parcel.writeString(agencyName)
        parcel.writeString(agencyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extensions> {
        override fun createFromParcel(parcel: Parcel): Extensions {
            return Extensions(parcel)
        }

        override fun newArray(size: Int): Array<Extensions?> {
            return arrayOfNulls(size)
        }
    }
}
