/*
 * Holds one trip segment's times, endpoints, operator, tariff code, intermediate stops and
 * transport, and copies itself into and out of an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * stores bare values with no names. Each nullable nested value is preceded by an int flag: 0 for
 * null, 1 for present.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class Segment(
    val arrivalTime: String? = null,
    val departureTime: String? = null,
    val from: String? = null,
    val infoPlusTarifCode: String? = null,
    val intermediateStops: List<IntermediateStop>? = null,
    val operator: String? = null,
    val to: String? = null,
    val transport: Transport? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arrivalTime)
        parcel.writeString(departureTime)
        parcel.writeString(from)
        parcel.writeString(infoPlusTarifCode)
        // The list is written as flag, count, then each stop's own data. So two stops give 1, 2,
        // stop, stop, and an empty list gives 1, 0.
        if (intermediateStops == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(intermediateStops.size)
            for (item in intermediateStops) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(operator)
        parcel.writeString(to)
        if (transport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transport.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<IntermediateStop>().also {
                    // The count is read only after a 1 flag, so an empty list comes back as an
                    // empty list rather than null.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(IntermediateStop.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Transport.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }
}
