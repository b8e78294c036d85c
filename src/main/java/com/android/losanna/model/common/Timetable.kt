/*
 * Carries a timetable through an Android Parcel. writeToParcel writes the reference ID, a presence
 * flag for the segment list, the list's size and then each segment through TravelSegment's writer.
 * The Parcel constructor, reached through CREATOR, reads these values back in exactly that order.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Timetable class.
 *
 * Information about the timetable.
 *
 * @property externalConnectionReferenceId Optional connection ID.
 * @property travelSegments The segments.
 *
 */
data class Timetable (
    val externalConnectionReferenceId: String? = "Apptl",
    val travelSegments: List<TravelSegment>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<TravelSegment>().apply {
            for (i in 0 until parcel.readInt()) {
                add(TravelSegment.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalConnectionReferenceId)
        if (travelSegments == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(travelSegments.size)
            for (segment in travelSegments) {
                segment.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Timetable> {
        override fun createFromParcel(parcel: Parcel): Timetable {
            return Timetable(parcel)
        }

        override fun newArray(size: Int): Array<Timetable?> {
            return arrayOfNulls(size)
        }
    }
}
