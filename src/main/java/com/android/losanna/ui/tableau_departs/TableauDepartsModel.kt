/*
 * Holds one departure-board entry (stop reference, stop type, stop name and id) and turns it into
 * an Android Parcel and back. writeToParcel writes the four fields in the same order that the
 * secondary constructor reads them. Reordering either side would break restoring the entry.
 */
package com.android.losanna.ui.tableau_departs

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.storing.TableauDepartsStopType

/**
 * When no id is passed, the current milliseconds are shifted left 20 bits and ORed with the low 20
 * bits of nanoTime. The lowest bit is then forced to 1, so a generated id is always odd.
 */
data class TableauDepartsModel(
    var stopRef: String?,
    var stopType: TableauDepartsStopType,
    var stopName: String?,
    val id: Long = (System.currentTimeMillis() shl 20) or (System.nanoTime() and 0xFFFFF or 1),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        TableauDepartsStopType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopRef)
        parcel.writeString(stopType.name)
        parcel.writeString(stopName)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TableauDepartsModel> =
            object : Parcelable.Creator<TableauDepartsModel> {
                override fun createFromParcel(parcel: Parcel): TableauDepartsModel {
                    return TableauDepartsModel(parcel)
                }

                override fun newArray(size: Int): Array<TableauDepartsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
