/*
 * Stores a favourite trip as an origin and a destination LocationResult. It round-trips them
 * through a Parcel by delegating to each location's own writer and creator.
 */
package com.android.losanna.storing.data

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.LocationResult
import kotlinx.parcelize.parcelableCreator

data class TripFavorite(
    var originLocation: LocationResult,
    var destinationLocation: LocationResult
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripFavorite> =
            object : Parcelable.Creator<TripFavorite> {
                // Origin is read first and destination second, matching writeToParcel, and
                // reversing either side would swap the two ends of the trip. No presence flags are
                // written because neither property is nullable.
                override fun createFromParcel(parcel: Parcel): TripFavorite {
                    return TripFavorite(
                        parcelableCreator<LocationResult>().createFromParcel(parcel), // Le point de départ
                        parcelableCreator<LocationResult>().createFromParcel(parcel)  // Le point d'arrivé
                    )
                }

                override fun newArray(size: Int): Array<TripFavorite?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        originLocation.writeToParcel(dest, flags)
        destinationLocation.writeToParcel(dest, flags)
    }
}
