/*
 * Represents a transfer between two legs of a trip and writes it to an Android Parcel by hand. The
 * parcel constructor and writeToParcel must handle the same fields in the same order. Each
 * nullable field except transferMode is written as a 1 or 0 presence flag, followed by its value
 * only when the flag is 1. For example, walkDistance = 12.5 writes 1 then 12.5, while null writes
 * only 0.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TransferLeg(
    val duration: Int? = 0,
    val legEnd: LegEnd? = null,
    val legGeometry: LegGeometry? = null,
    val legStart: LegStart? = null,
    val timeWindowEnd: Int? = 0,
    val timeWindowStart: Int? = 0,
    val transferMode: String? = null,
    val walkDistance: Double? = 0.0,
    val walkDuration: Int? = 0,
    var changeQuai : Boolean = false
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { LegEnd.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { LegGeometry.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<LegStart>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt() != 0
        ) {
    }

    /**
     * The write order is the wire format. Adding or reordering a line here without the same change
     * in the constructor makes every later read take the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (duration != null) 1 else 0)
        duration?.let { parcel.writeInt(it) }
        parcel.writeInt(if (legEnd != null) 1 else 0)
        // Nested objects are written inline with no class name. The constructor must read each one
        // back with the creator for that exact type.
        legEnd?.writeToParcel(parcel, flags)
        parcel.writeInt(if (legGeometry != null) 1 else 0)
        legGeometry?.writeToParcel(parcel, flags)
        parcel.writeInt(if (legStart != null) 1 else 0)
        legStart?.writeToParcel(parcel, flags)
        parcel.writeInt(if (timeWindowEnd != null) 1 else 0)
        timeWindowEnd?.let { parcel.writeInt(it) }
        parcel.writeInt(if (timeWindowStart != null) 1 else 0)
        timeWindowStart?.let { parcel.writeInt(it) }
        // No presence flag is needed here, because writeString encodes null itself and readString
        // returns it.
        parcel.writeString(transferMode)
        parcel.writeInt(if (walkDistance != null) 1 else 0)
        walkDistance?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (walkDuration != null) 1 else 0)
        walkDuration?.let { parcel.writeInt(it) }
        // changeQuai is non-nullable, so it is stored as a bare 1 or 0 and read back as true for
        // any non-zero value.
        parcel.writeInt(if(changeQuai) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what Parcelable looks up when rebuilding objects, and it hands the
     * parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<TransferLeg> {
        override fun createFromParcel(parcel: Parcel): TransferLeg {
            return TransferLeg(parcel)
        }

        override fun newArray(size: Int): Array<TransferLeg?> {
            return arrayOfNulls(size)
        }
    }
}
