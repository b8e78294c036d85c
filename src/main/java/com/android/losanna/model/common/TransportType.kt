/*
 * Carries a transport type's mode code and vehicle number through an Android Parcel, with CREATOR
 * handing the framework's rebuild calls to the Parcel constructor.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * TransportType class.
 *
 * Information about the transport type.
 *
 * @property typeCode The transportation mode code.
 * @property vehicleNumber The vehicle number.
 *
 */
data class TransportType (
    val typeCode:String? = null,
    val vehicleNumber:String? = null
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel wrote them; swapping either side would put
     * the vehicle number into the type code.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeCode)
        parcel.writeString(vehicleNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransportType> {
        override fun createFromParcel(parcel: Parcel): TransportType {
            return TransportType(parcel)
        }

        override fun newArray(size: Int): Array<TransportType?> {
            return arrayOfNulls(size)
        }
    }
}
