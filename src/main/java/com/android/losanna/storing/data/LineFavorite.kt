/*
 * Packs a favourite transit line, optionally tied to a stop event, into a Parcel and rebuilds it
 * from one. The constructor fills each flat field from line or stopEvent unless that field is
 * given explicitly, so a favourite can be made from those objects alone. writeToParcel and
 * CREATOR.createFromParcel must keep one fixed order. Line, stopEvent and directionFilter each get
 * a 0/1 presence flag followed by the value, and the remaining fields are written as plain
 * strings. An added field has to be written and read at the same position in both.
 */
package com.android.losanna.storing.data

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.lines.Line
import com.android.losanna.model.stopevents.StopEvent
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults are evaluated left to right at construction, so directionFilter is derived from the
 * stopEvent argument. directionRef.toInt() throws NumberFormatException if that reference is not a
 * decimal integer.
 */
data class LineFavorite(
    var line: Line? = null,
    var stopEvent: StopEvent? = null,
    var lineRef: String? = line?.lineRef ,
    var directionFilter: Int? = stopEvent?.service?.service?.directionRef?.toInt(),
    var stopPlaceRef: String? = stopEvent?.thisCall?.stopPlaceRef,
    var lineNumber: String? = stopEvent?.service?.service?.publishedLineName,
    var lineTextColor: String? = line?.textColor,
    var lineColor: String? = line?.lineColor,
    var lineMode: String? = line?.mode
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineFavorite> =
            object : Parcelable.Creator<LineFavorite> {
                override fun createFromParcel(parcel: Parcel): LineFavorite {
                    val line =
                        if (parcel.readInt() != 0)
                            parcelableCreator<Line>().createFromParcel(parcel)
                        else
                            null

                    val stopEvent =
                        if (parcel.readInt() != 0)
                            StopEvent.CREATOR.createFromParcel(parcel)
                        else
                            null

                    val lineRef = parcel.readString()

                    // For directionFilter 2 the parcel holds 1 then 2, and for null it holds only
                    // 0. The second readInt therefore happens only when the flag is non-zero.
                    val directionFilter =
                        if (parcel.readInt() != 0)
                            parcel.readInt()
                        else
                            null

                    val stopPlaceRef = parcel.readString()

                    val lineNumber = parcel.readString()

                    val textColor = parcel.readString()

                    val lineColor = parcel.readString()

                    val mode = parcel.readString()

                    // All nine values are passed explicitly, so the derived defaults are not
                    // recomputed. The restored fields keep what was written, even where they
                    // differ from line or stopEvent.
                    return LineFavorite(
                        line,
                        stopEvent,
                        lineRef,
                        directionFilter,
                        stopPlaceRef,
                        lineNumber,
                        textColor,
                        lineColor,
                        mode
                    )
                }

                override fun newArray(size: Int): Array<LineFavorite?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (line == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            line!!.writeToParcel(dest, flags)
        }

        if (stopEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stopEvent!!.writeToParcel(dest, flags)
        }

        dest.writeString(lineRef)

        if (directionFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(directionFilter!!)
        }

        dest.writeString(stopPlaceRef)
        dest.writeString(lineNumber)
        dest.writeString(lineTextColor)
        dest.writeString(lineColor)
        dest.writeString(lineMode)
    }
}
