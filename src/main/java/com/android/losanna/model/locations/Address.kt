/*
 * Address holds optional postal and place fields plus an optional GeoPosition, and can be passed
 * through an Android Parcel. writeToParcel writes the nine fields in declaration order, and
 * createFromParcel reads them back in that same order. Adding or reordering a field means changing
 * both methods the same way.
 */
package com.android.losanna.model.locations

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.common.GeoPosition

data class Address(
    val addressCode: String? = null,
    val addressName: String? = null,
    val countryName: String? = null,
    val geoPosition: GeoPosition? = null,
    val houseNumber: String? = null,
    val postCode: String? = null,
    val street: String? = null,
    val topographicPlaceName: String? = null,
    val topographicPlaceRef: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Kotlin evaluates arguments in the order they are written, even when they are named.
            // So each read here takes the next value from the parcel, matching the write order.
            return Address(
                addressCode = parcel.readString(),
                addressName = parcel.readString(),
                countryName = parcel.readString(),
                geoPosition = if (parcel.readInt() == 0) null else GeoPosition.CREATOR.createFromParcel(parcel),
                houseNumber = parcel.readString(),
                postCode = parcel.readString(),
                street = parcel.readString(),
                topographicPlaceName = parcel.readString(),
                topographicPlaceRef = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressCode)
        parcel.writeString(addressName)
        parcel.writeString(countryName)
        // writeString accepts null directly, but the nested GeoPosition is written behind an int
        // flag. With a 0 flag, nothing more is written for it, so houseNumber comes right after.
        if (geoPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            geoPosition.writeToParcel(parcel, flags)
        }
        parcel.writeString(houseNumber)
        parcel.writeString(postCode)
        parcel.writeString(street)
        parcel.writeString(topographicPlaceName)
        parcel.writeString(topographicPlaceRef)
    }
}
