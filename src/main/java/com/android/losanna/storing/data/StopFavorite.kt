/*
 * Stores a favourite stop as its name, its stop place reference and its Location. It writes them
 * to a Parcel in that order, and createFromParcel reads them back in the same order.
 */
package com.android.losanna.storing.data

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.locations.Location
import kotlinx.parcelize.parcelableCreator

data class StopFavorite(
    val stopName: String,
    val stopPlaceRef: String,
    val stop: Location
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopFavorite> =
            object : Parcelable.Creator<StopFavorite> {
                // Both strings are asserted non-null, so a parcel holding a null name or reference
                // throws NullPointerException here. The Location follows with no presence flag
                // because the property is non-nullable.
                override fun createFromParcel(parcel: Parcel): StopFavorite {
                    return StopFavorite(
                        parcel.readString()!!, // Le nom de l'arrêt
                        parcel.readString()!!, // L'identifiant de l'arrêt
                        parcelableCreator<Location>().createFromParcel(parcel) // L'arrêt
                    )
                }

                override fun newArray(size: Int): Array<StopFavorite?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stopName)
        dest.writeString(stopPlaceRef)
        stop.writeToParcel(dest, flags)
    }
}
