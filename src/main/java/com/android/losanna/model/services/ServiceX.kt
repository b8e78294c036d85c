/*
 * Holds one journey's service fields as nullable strings, builds a Line from them and flattens
 * them into a Parcel. writeToParcel writes all nine fields in declaration order, and CREATOR reads
 * them back by position in that same order. Adding, removing or reordering a field means changing
 * the constructor, writeToParcel and createFromParcel together.
 */
package com.android.losanna.model.services

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.lines.Line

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
): Parcelable {

    /**
     * Only the display fields are copied; directionRef, journeyRef, operatingDayRef and tripId do
     * not reach the Line.
     */
    fun convertToLine(): Line {

        return Line(
            lineColor = this.lineColor,
            lineName = this.publishedLineName,
            lineRef = this.lineRef,
            mode = this.mode,
            textColor = this.textColor
        )
    }

    fun isTlService(): Boolean {
        // A null tripId gives false. The match is case-sensitive, so "TL12" gives true and "tl12"
        // gives false.
        return this.tripId?.startsWith("TL") ?: false
    }

    /**
     * The write order must match the constructor parameter order that createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(directionRef)
        parcel.writeString(journeyRef)
        parcel.writeString(lineColor)
        parcel.writeString(lineRef)
        parcel.writeString(mode)
        parcel.writeString(operatingDayRef)
        parcel.writeString(publishedLineName)
        parcel.writeString(textColor)
        parcel.writeString(tripId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceX> {
        override fun createFromParcel(parcel: Parcel): ServiceX {
            // The arguments are positional, so the nine reads fill directionRef through tripId in
            // the order they were written.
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

        override fun newArray(size: Int): Array<ServiceX?> {
            return arrayOfNulls(size)
        }
    }
}
