/*
 * Models the entries a favorites screen can hold as a sealed hierarchy of five data classes, so
 * callers can branch exhaustively over them with when. Line stop favorites implement Parcelable by
 * hand: writeToParcel emits fields in a fixed order and the CREATOR companion reads them back in
 * exactly that order, so adding, removing or reordering a property means changing both sides
 * together. The other variants have no Parcel support of their own.
 */
package com.android.losanna.ui.favorites.model

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.lines.Line
import kotlinx.parcelize.parcelableCreator

sealed class FavoriteModel {
    data class LineStopFavorite(
        var name: String? = null,
        var lineNumber: String? = null,
        var lineTextColor: String? = null,
        var lineColor: String? = null,
        var destination: String? = null,
        var mode: String? = null,
        val estimatedTime: Long? = null,
        val timetabledTime: Long? = null,
        var line: Line? = null,
        var isLoading: Boolean? = false,
        var tripId: String? = null,
    ) : FavoriteModel(), Parcelable {

        /**
         * A nullable number or boolean is written as an int presence flag, followed by the value
         * only when it is present; for example, an estimatedTime of 1200 writes 1 then 1200, while
         * null writes just 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(lineNumber)
            parcel.writeString(lineTextColor)
            parcel.writeString(lineColor)
            parcel.writeString(destination)
            parcel.writeString(mode)
            parcel.writeInt(if (estimatedTime == null) 0 else 1)
            estimatedTime?.let { parcel.writeLong(it) }
            parcel.writeInt(if (timetabledTime == null) 0 else 1)
            timetabledTime?.let { parcel.writeLong(it) }
            parcel.writeInt(if (line == null) 0 else 1)
            // Line writes itself here and is rebuilt with parcelableCreator on read, so Line must
            // stay Parcelable.
            line?.writeToParcel(parcel, flags)
            parcel.writeInt(if (isLoading == null) 0 else 1)
            // When isLoading is set it takes two ints, so true is written as 1, 1, while null is
            // written as a single 0.
            isLoading?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(tripId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LineStopFavorite> {
            override fun createFromParcel(parcel: Parcel): LineStopFavorite {
                // The arguments follow the constructor order, which matches the write order, and a
                // flag of 0 skips reading the value so the next field starts at the right
                // position.
                return LineStopFavorite(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Line>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<LineStopFavorite?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike most variants, this one requires originName and destinationName, so a trip favorite
     * cannot be built without both.
     */
    data class TripFavorite(
        var name: String? = null,
        var originName: String,
        var destinationName: String,
        var destination: String? = null,
        var line: Line? = null,
        val estimatedTime: Long? = null,
        val timetabledTime: Long? = null,
        var isLoading: Boolean = false,
        var isWalking: Boolean = false,
        var timeStartTrip:Int? = null,
        var timeEndTrip:Int? = null,
    ) : FavoriteModel()

    data class StopFavorite(
        var name: String? = null,
        var destination: String? = null,
        var line: Line? = null,
        val estimatedTime: Long? = null,
        val timetabledTime: Long? = null,
        var isLoading: Boolean = false,
    ) : FavoriteModel()

    data class NoFavorite(var value: Boolean? = false) : FavoriteModel()

    /**
     * description is the only property an address favorite requires.
     */
    data class AddressFavorite(
        var description: String,
        var name: String? = null,
        var destination: String? = null,
        val estimatedTime: Long? = null,
        val timetabledTime: Long? = null,
        var line: Line? = null,
        var isLoading: Boolean = false,
        var isWalking: Boolean = false,
    ) : FavoriteModel()
}
