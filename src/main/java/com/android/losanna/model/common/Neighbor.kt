/*
 * Flattens a neighbor record with a date range into a Parcel and rebuilds it, using the same
 * convention as Group. Fields go out in declaration order, and each nullable non-string field sits
 * behind a 0/1 presence flag. The Parcel constructor reads the fields back in that same order. The
 * links list travels as flag, count and elements, while the nested NeighborX writes its own fields
 * and is rebuilt through its creator.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.addoffers.response.NeighborX
import kotlinx.parcelize.parcelableCreator

data class Neighbor(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val links: List<Any?>? = null,
    val neighbor: NeighborX? = null,
    val techId: Int? = null,
    val version: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        readValueList(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<NeighborX>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The date strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: links of three items writes 1, 3, then three tagged values. A null list
            // writes only 0.
            parcel.writeInt(links.size)
            links.forEach {
                parcel.writeValue(it)
            }
        }
        if (neighbor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested write has no type marker, which the constructor's direct createFromParcel
            // call relies on.
            neighbor.writeToParcel(parcel, flags)
        }
        if (techId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(techId)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Neighbor> {
        override fun createFromParcel(parcel: Parcel): Neighbor {
            return Neighbor(parcel)
        }

        override fun newArray(size: Int): Array<Neighbor?> {
            return arrayOfNulls(size)
        }

        // Reads a null flag, then the size and the values written by writeToParcel
        private fun readValueList(parcel: Parcel): List<Any?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // A count of 0 yields an empty list rather than null. The count also presizes the
            // ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<Any?>(size)
            for (index in 0 until size) {
                list.add(parcel.readValue(Neighbor::class.java.classLoader))
            }
            return list
        }
    }

}
