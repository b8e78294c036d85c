/*
 * Models one timed trip leg as extension, alight, board, geometry and service parts plus an
 * optional transfer mode, and flattens it into a Parcel. Each nested part writes itself directly
 * into the shared Parcel with no length or null marker, so createFromParcel must call each part's
 * CREATOR in exactly the same sequence.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.services.Service

data class TimedLeg(
    val extensions: Extensions,
    val legAlight: LegAlight,
    val legBoard: LegBoard,
    val legGeometry: LegGeometry,
    val service: Service,
    val transferMode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        extensions.writeToParcel(dest, flags)
        legAlight.writeToParcel(dest, flags)
        legBoard.writeToParcel(dest, flags)
        legGeometry.writeToParcel(dest, flags)
        // Here service is the Service type from the services package, not ServiceX, and
        // Service.CREATOR below reads it back.
        service.writeToParcel(dest, flags)
        // The trailing string comes last, so it is read only after all five nested parts have been
        // consumed.
        dest.writeString(transferMode)
    }

    companion object CREATOR : Parcelable.Creator<TimedLeg> {
        override fun createFromParcel(parcel: Parcel): TimedLeg {
            return TimedLeg(
                Extensions.CREATOR.createFromParcel(parcel),
                LegAlight.CREATOR.createFromParcel(parcel),
                LegBoard.CREATOR.createFromParcel(parcel),
                LegGeometry.CREATOR.createFromParcel(parcel),
                Service.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TimedLeg?> {
            return arrayOfNulls(size)
        }
    }
}
