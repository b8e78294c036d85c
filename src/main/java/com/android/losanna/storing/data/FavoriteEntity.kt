/*
 * One favorite list entry, where type says which of four optional payloads is filled in. It is
 * parcelled by hand: the type name comes first, then, for each payload and the timestamp, an int
 * flag (0 absent, 1 present) followed by the value when present.
 */
package com.android.losanna.storing.data

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.storing.FavoriteType

data class FavoriteEntity(
    var type: FavoriteType = FavoriteType.DIVIDER,
    var lineStopFavorite: LineFavorite? = null,
    var stopFavorite: StopFavorite? = null,
    var addressFavorite: AddressFavorite? = null,
    var tripFavorite: TripFavorite? = null,
    var timestamp: Long? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by name. On read, valueOf throws if no constant has that name.
        parcel.writeString(type.name)
        // The flag lets the reader know whether a payload follows. Dropping it would shift every
        // later read.
        if (lineStopFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lineStopFavorite!!.writeToParcel(parcel, flags)
        }

        if (stopFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stopFavorite!!.writeToParcel(parcel, flags)
        }

        if (addressFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressFavorite!!.writeToParcel(parcel, flags)
        }

        if (tripFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripFavorite!!.writeToParcel(parcel, flags)
        }

        // The timestamp defaults to 0, not null. For example, 1700 writes 1 then the long, while
        // null writes only 0.
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timestamp?.let { parcel.writeLong(it)}
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteEntity> {
        override fun createFromParcel(parcel: Parcel): FavoriteEntity {
            // Kotlin evaluates named arguments in the order written, so the reads follow the write
            // order: type, line, stop, address, trip, timestamp.
            return FavoriteEntity(
                type = FavoriteType.valueOf(parcel.readString()!!),
                lineStopFavorite = if (parcel.readInt() == 0) null else LineFavorite.CREATOR.createFromParcel(
                    parcel
                ),
                stopFavorite = if (parcel.readInt() == 0) null else StopFavorite.CREATOR.createFromParcel(
                    parcel
                ),
                addressFavorite = if (parcel.readInt() == 0) null else AddressFavorite.createFromParcel(
                    parcel
                ),
                tripFavorite = if (parcel.readInt() == 0) null else TripFavorite.CREATOR.createFromParcel(
                    parcel
                ),
                timestamp = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FavoriteEntity?> {
            return arrayOfNulls(size)
        }
    }
}
