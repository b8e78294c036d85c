/*
 * Wraps one trip result, made up of booking details, an id and the TripX body. It parcels them by
 * hand, writing a 1 or 0 presence flag ahead of each nullable nested object.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Trip(
    val novaBookingDetails: NovaBookingDetails? = null,
    val resultId: String? = null,
    val trip: TripX? = null
) : Parcelable {
    /**
     * NovaBookingDetails is rebuilt through parcelableCreator, while TripX uses its own companion.
     * Both are read in exactly the order writeToParcel emits them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<NovaBookingDetails>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { TripX.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (novaBookingDetails != null) 1 else 0)
        novaBookingDetails?.writeToParcel(parcel, flags)
        parcel.writeString(resultId)
        // When trip is null only the 0 flag is written, so the reader skips TripX and gets null.
        parcel.writeInt(if (trip != null) 1 else 0)
        trip?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            return Trip(parcel)
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }
}
