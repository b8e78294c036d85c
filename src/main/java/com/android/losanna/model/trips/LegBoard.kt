/*
 * Holds where a trip leg boards and copies it to and from an Android Parcel. Each nullable
 * non-string field gets a 0/1 presence int ahead of its value, and writeToParcel and
 * createFromParcel must keep the same field order and flags.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.services.ServiceInfo

data class LegBoard(
    val estimatededQuay: String? = null,
    val order: Int? = null,
    val plannedQuay: String? = null,
    val serviceDeparture: ServiceInfo? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(estimatededQuay)
            // Example: order 5 writes 1 then 5, while null writes only 0, so the reader must not
            // read a value after a 0.
            if(order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(order)
            }
            writeString(plannedQuay)
            if(serviceDeparture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                serviceDeparture.writeToParcel(parcel, flags)
            }
            writeString(stopPlaceName)
            writeString(stopPlaceRef)
        }
    }

    companion object CREATOR : Parcelable.Creator<LegBoard> {
        override fun createFromParcel(parcel: Parcel) = LegBoard(
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else ServiceInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LegBoard?> {
            return arrayOfNulls(size)
        }
    }
}
