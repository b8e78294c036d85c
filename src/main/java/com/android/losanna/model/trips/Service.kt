/*
 * Pairs a destination text with an optional nested ServiceX and writes both to a Parcel: the
 * string first, then a 0/1 presence flag and, when the flag is 1, the ServiceX's own data.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class Service(
    val destinationText: String? = null,
    val service: ServiceX? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationText)
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service {
            // Values are read in the order writeToParcel wrote them, so the flag must be consumed
            // before ServiceX.CREATOR reads its fields.
            return Service(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ServiceX.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }
}
