/*
 * Stop pairs an order number with an optional StopPlace and can be passed through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * with an int flag showing whether a StopPlace follows.
 */
package com.android.losanna.model.lines

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.stopplaces.StopPlace

data class Stop(
    val order: Int,
    val stopPlace: StopPlace? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Stop> {
        override fun createFromParcel(parcel: Parcel): Stop {
            // Reads happen in the same order as writeToParcel: order first, then the presence
            // flag, then the nested StopPlace only when that flag is nonzero.
            return Stop(
                order = parcel.readInt(),
                stopPlace = if (parcel.readInt() == 0) null else StopPlace.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Stop?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        // Writing 0 means no StopPlace follows. For example, a Stop with order 3 and no place
        // writes only 3 and then 0.
        if (stopPlace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stopPlace.writeToParcel(parcel, flags)
        }
    }
}
