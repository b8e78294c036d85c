/*
 * Holds an estimated and a timetabled arrival value as nullable Ints. Each is parcelled as a
 * presence flag followed, if present, by the value.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class ServiceArrival(
    val estimatedTime: Int? = 0,
    val timetabledTime: Int? = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only 0, while a present 0 writes 1 then 0. This keeps the default of 0 and
        // an explicit null distinct after a round trip.
        if (estimatedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estimatedTime)
        }
        if (timetabledTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timetabledTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceArrival> {
        override fun createFromParcel(parcel: Parcel): ServiceArrival {
            return ServiceArrival(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServiceArrival?> {
            return arrayOfNulls(size)
        }
    }
}
