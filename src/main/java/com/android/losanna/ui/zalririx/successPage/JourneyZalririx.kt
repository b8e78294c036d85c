/*
 * Carries seven optional text values for a journey and lets them pass between Android components
 * as a Parcelable. writeToParcel writes the strings in declaration order, and CREATOR rebuilds the
 * object by reading them back by position in that same order.
 */
package com.android.losanna.ui.zalririx.successPage

import android.os.Parcel
import android.os.Parcelable

data class JourneyZalririx(
    val arrivalTime: String? = null,
    val departureTime: String? = null,
    val departureStation: String? = null,
    val arrivalStation: String? = null,
    val price: String? = null,
    val discountPrice: String? = null,
    val date: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; reordering or adding a
     * field in only one place shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arrivalTime)
        parcel.writeString(departureTime)
        parcel.writeString(departureStation)
        parcel.writeString(arrivalStation)
        parcel.writeString(price)
        parcel.writeString(discountPrice)
        parcel.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<JourneyZalririx> {
        override fun createFromParcel(parcel: Parcel): JourneyZalririx {
            return JourneyZalririx(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JourneyZalririx?> {
            return arrayOfNulls(size)
        }
    }
}
