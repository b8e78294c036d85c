/*
 * Carries a service's destination, nested ServiceX details and two flags, and makes them
 * Parcelable so they can be passed between Android components. Each nullable non-string field is
 * written behind a 0/1 presence int, and createFromParcel must read the fields in exactly the
 * order they were written.
 */
package com.android.losanna.model.services

import android.os.Parcel
import android.os.Parcelable

data class Service(
    val destinationText: String? = null,
    val destinationCode: String? = null,
    val service: ServiceX? = null,
    val cancelled: Boolean? = null,
    val unplanned: Boolean? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(destinationText)
        parcel.writeString(destinationCode)
        // The nested ServiceX is written inline after its marker, so ServiceX's writer and CREATOR
        // must consume the same data or every later field shifts.
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service.writeToParcel(parcel, i)
        }
        if (cancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes up to two ints: for example, cancelled=false writes 1 then 0, and
            // null writes a single 0.
            parcel.writeInt(if(cancelled == true) 1 else 0)
        }
        if (unplanned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(unplanned == true) 1 else 0)
        }
    }

    companion object CREATOR:Parcelable.Creator<Service>{
        override fun createFromParcel(parcel: Parcel): Service{
            return Service(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ServiceX.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }
}
