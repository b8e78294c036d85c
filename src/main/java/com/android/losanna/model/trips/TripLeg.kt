/*
 * Makes a trip leg Parcelable by hand. writeToParcel writes the fields in a fixed order, and each
 * nullable non-string field is preceded by an int flag (0 for null, 1 for present).
 * createFromParcel reads them back in exactly that order. Nested legs use their own writeToParcel
 * and CREATOR on the same parcel.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class TripLeg
(
    val legId: Int? = 0,
    val legType: String? = null,
    val timedLeg: TimedLeg? = null,
    val transferLeg: TransferLeg? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (legId == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(legId)
        }
        parcel.writeString(legType)
        if (timedLeg == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            timedLeg.writeToParcel(parcel, flags)
        }
        if (transferLeg == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            transferLeg.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TripLeg> {
        override fun createFromParcel(parcel: Parcel): TripLeg {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order. For example, legId=5 with no timed or transfer leg writes 1, 5, legType, 0,
            // 0, and reads back as 5, legType, null, null.
            return TripLeg(
                if (parcel.readInt()==0) null
                else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt()==0) null
                else TimedLeg.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) null
                else TransferLeg.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TripLeg?> {
            return arrayOfNulls(size)
        }
    }
}
