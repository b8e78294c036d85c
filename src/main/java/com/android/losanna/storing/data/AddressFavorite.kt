/*
 * A saved address with its coordinates, a Location and an optional stop reference. It is parcelled
 * by hand, so writeToParcel and createFromParcel must read and write fields in the same order.
 */
package com.android.losanna.storing.data

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.locations.Location
import kotlinx.parcelize.parcelableCreator

data class AddressFavorite(
    var description: String,
    var locationName: String,
    var longitude: Double,
    var latitude: Double,
    var location: Location,
    var stopPlaceRef: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(locationName)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        // Location is written inline with no null marker, which is why location must be non-null.
        // It is read back through parcelableCreator<Location>() at the same position.
        location.writeToParcel(parcel, flags)
        parcel.writeString(stopPlaceRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressFavorite> {
        override fun createFromParcel(parcel: Parcel): AddressFavorite {
            return AddressFavorite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcelableCreator<Location>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressFavorite?> {
            return arrayOfNulls(size)
        }
    }
}
