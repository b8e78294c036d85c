/*
 * Holds five message-filter flags and lets them travel inside a Parcel. writeToParcel stores each
 * flag as the int 1 or 0 in a fixed order, and Creator reads them back in that same order, so both
 * sides must change together.
 */
package com.android.losanna

import android.os.Parcel
import android.os.Parcelable

data class FiltersMessagesData(var unread: Boolean = false, var followedLines: Boolean = false, var priorityLow: Boolean = true, var priorityMedium: Boolean = true, var priorityHigh: Boolean = true): Parcelable {

    class Creator : Parcelable.Creator<FiltersMessagesData> {
        /**
         * Any nonzero int reads as true, and the reads follow writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel) = FiltersMessagesData(
            unread = parcel.readInt() != 0,
            followedLines = parcel.readInt() != 0,
            priorityLow = parcel.readInt() != 0,
            priorityMedium = parcel.readInt() != 0,
            priorityHigh = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FiltersMessagesData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(unread) 1 else 0)
        out.writeInt(if(followedLines) 1 else 0)
        out.writeInt(if(priorityLow) 1 else 0)
        out.writeInt(if(priorityMedium) 1 else 0)
        out.writeInt(if(priorityHigh) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersMessagesData> = Creator()
    }
}
