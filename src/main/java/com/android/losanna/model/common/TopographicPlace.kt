package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * TopographicPlace class.
 *
 * Information about a place.
 *
 * @property code The place code.
 * @property parentCode The code of the parent place.
 * @property name The place name.
 *
 */
data class TopographicPlace (
    val code:String? = null,
    val parentCode:String? = null,
    val name:String? = null
) : Parcelable {
    /**
     * Reads code, parentCode, name in write order. All three are nullable strings, so a mismatched
     * order would silently swap values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order here must stay in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(parentCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopographicPlace> {
        override fun createFromParcel(parcel: Parcel): TopographicPlace {
            return TopographicPlace(parcel)
        }

        override fun newArray(size: Int): Array<TopographicPlace?> {
            return arrayOfNulls(size)
        }
    }
}
