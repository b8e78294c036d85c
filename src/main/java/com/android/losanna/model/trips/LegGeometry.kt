/*
 * Holds a leg's geometry, a length and a points string, and parcels it with a presence flag for
 * the length.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class LegGeometry(
    val length: Int? = 0,
    val points: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The flag keeps null distinct from the default 0: length 0 writes 1 then 0, while
            // null writes only 0.
            if(length == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(length)
            }
            writeString(points)
        }
    }
    companion object CREATOR : Parcelable.Creator<LegGeometry> {
        override fun createFromParcel(parcel: Parcel) = LegGeometry(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LegGeometry?> {
            return arrayOfNulls(size)
        }
    }
}
