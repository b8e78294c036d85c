/*
 * Holds one transit service's direction, journey, line, color and trip identifiers as optional
 * strings, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * nine fields in declaration order, and CREATOR reads them back in that same order into the
 * constructor's positional parameters, so reordering or adding a field means changing both sides
 * together.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class ServiceX(
    val directionRef: String? = null,
    val journeyRef: String? = null,
    val lineColor: String? = null,
    val lineRef: String? = null,
    val mode: String? = null,
    val operatingDayRef: String? = null,
    val publishedLineName: String? = null,
    val textColor: String? = null,
    val tripId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null, so a field left at its null default comes back as null
     * after reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(directionRef)
        dest.writeString(journeyRef)
        dest.writeString(lineColor)
        dest.writeString(lineRef)
        dest.writeString(mode)
        dest.writeString(operatingDayRef)
        dest.writeString(publishedLineName)
        dest.writeString(textColor)
        dest.writeString(tripId)
    }

    companion object CREATOR : Parcelable.Creator<ServiceX> {
        override fun createFromParcel(parcel: Parcel): ServiceX {
            return ServiceX(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an array of the requested size with every slot empty, for it to fill
         * when reading typed arrays.
         */
        override fun newArray(size: Int): Array<ServiceX?> {
            return arrayOfNulls(size)
        }
    }
}
