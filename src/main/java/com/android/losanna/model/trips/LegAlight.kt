/*
 * Holds where a trip leg alights: quay names, stop place and a required arrival service.
 * writeToParcel flattens it into an Android Parcel in declaration order, and CREATOR reads the
 * fields back in that same order, so the two must change together.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.services.ServiceInfo

data class LegAlight (
    val estimatedQuay: String? = null,
    val plannedQuay: String? = null,
    val serviceArrival: ServiceInfo,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(estimatedQuay)
            writeString(plannedQuay)
            // The arrival service has no null flag because it is always present, so its fields
            // follow inline and the reader calls ServiceInfo.CREATOR without a check.
            serviceArrival.writeToParcel(parcel, flags)
            writeString(stopPlaceName)
            writeString(stopPlaceRef)
        }
    }

    companion object CREATOR : Parcelable.Creator<LegAlight> {
        override fun createFromParcel(parcel: Parcel) = LegAlight(
            parcel.readString(),
            parcel.readString(),
            ServiceInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LegAlight?> {
            return arrayOfNulls(size)
        }
    }
}
