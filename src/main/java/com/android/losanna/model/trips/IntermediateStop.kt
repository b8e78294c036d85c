/*
 * Holds a stop's context and UIC code, made Parcelable so they can pass through an Android Parcel;
 * writing and reading must keep the same field order.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class IntermediateStop(
    val context: String? = null,
    val uicCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(context)
        dest.writeString(uicCode)
    }

    /**
     * Android looks up CREATOR by name to rebuild instances, so it must stay a companion.
     */
    companion object CREATOR : Parcelable.Creator<IntermediateStop> {
        override fun createFromParcel(parcel: Parcel) = IntermediateStop(parcel)
        override fun newArray(size: Int): Array<IntermediateStop?> = arrayOfNulls(size)
    }

    /**
     * Reads context and then uicCode, matching the order writeToParcel uses.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
