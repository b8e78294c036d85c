/*
 * Carries a journey segment through an Android Parcel. writeToParcel writes each field in
 * declaration order, and puts an int flag before every nullable number, the stopover list and the
 * transport type. The Parcel constructor reads these values back in the same sequence, and CREATOR
 * hands framework calls to it. The nested TransportType is written and read by its own Parcelable
 * code inside this same stream.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * TravelSegment class.
 *
 * Information about a journey segment.
 *
 * @property administrationCode The reference identifier of connections.
 * @property arrival The segment arrival.
 * @property arrivalTime The arrival time.
 * @property departure The segment departure.
 * @property departureTime The departure time.
 * @property stopovers The list of segment stopovers.
 * @property transportType The segment transport type information.
 *
 */
data class TravelSegment (
    var administrationCode: String? = null,
    val arrival: Int? = null,
    val arrivalTime: String? = null,
    val departure: Int? = null,
    val departureTime: String? = null,
    val stopovers: List<Int>? = null,
    val transportType: TransportType? = null,
) : Parcelable {
    /**
     * Kotlin evaluates named arguments in the order they are written here, so this order of reads
     * must match writeToParcel even though the names are given.
     */
    constructor(parcel: Parcel) : this(
        administrationCode = parcel.readString(),
        arrival = if (parcel.readInt() == 0) null else parcel.readInt(),
        arrivalTime = parcel.readString(),
        departure = if (parcel.readInt() == 0) null else parcel.readInt(),
        departureTime = parcel.readString(),
        stopovers = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            for (i in 0 until parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        transportType = if (parcel.readInt() != 0) TransportType.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(administrationCode)
        // An arrival of 5 writes 1 then 5. A null arrival writes only 0, so the reader reads no
        // value after that flag.
        if (arrival == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(arrival)
        }
        parcel.writeString(arrivalTime)
        if (departure == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(departure)
        }
        parcel.writeString(departureTime)
        // Stopovers [3, 7] write 1, 2, 3, 7. An empty list writes 1, 0 and comes back as an empty
        // list rather than null.
        if (stopovers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(stopovers.size)
            for (elt in stopovers) {
                parcel.writeInt(elt)
            }
        }
        if (transportType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            transportType.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravelSegment> {
        override fun createFromParcel(parcel: Parcel): TravelSegment {
            return TravelSegment(parcel)
        }

        override fun newArray(size: Int): Array<TravelSegment?> {
            return arrayOfNulls(size)
        }
    }
}
