/*
 * Holds one call's quay, stop and service details and flattens them into an Android Parcel.
 * writeToParcel writes the fields in declaration order: strings go in directly, and each nullable
 * Boolean, Int or ServiceInfo is preceded by a presence int. CREATOR.createFromParcel reads them
 * back in exactly that order and passes them to the constructor by position. Any field that is
 * added, removed or moved must change in both methods and the constructor together, or every later
 * read takes the wrong value.
 */
package com.android.losanna.model.stopevents

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.services.ServiceInfo

data class ThisCall(
    val estimatedQuay: String? = null,
    val notServicedStop: Boolean? = null,
    val order: Int? = null,
    val plannedQuay: String? = null,
    val requestStop: Boolean? = null,
    val serviceArrival: ServiceInfo? = null,
    val serviceDeparture: ServiceInfo? = null,
    val stopPlaceName: String? = null,
    val stopPlaceRef: String? = null,
    val unplannedStop: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(estimatedQuay)
        if(notServicedStop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints. For example, notServicedStop = true writes 1 then 1,
            // false writes 1 then 0, and null writes a single 0.
            parcel.writeInt(if(notServicedStop) 1 else 0)
        }
        if(order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order)
        }
        parcel.writeString(plannedQuay)
        if(requestStop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(requestStop) 1 else 0)
        }
        if(serviceArrival == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested ServiceInfo writes its own fields into the same parcel right after the
            // flag.
            serviceArrival.writeToParcel(parcel, flags)
        }
        if(serviceDeparture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceDeparture.writeToParcel(parcel, flags)
        }
        parcel.writeString(stopPlaceName)
        parcel.writeString(stopPlaceRef)
        if(unplannedStop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(unplannedStop) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThisCall> {
        override fun createFromParcel(parcel: Parcel): ThisCall {
            return ThisCall(
                parcel.readString(),
                parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if(it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if(it == 0) null else ServiceInfo.createFromParcel(parcel) },
                parcel.readInt().let { if(it == 0) null else ServiceInfo.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 }
            )
        }

        /**
         * Entries start as null.
         */
        override fun newArray(size: Int): Array<ThisCall?> {
            return arrayOfNulls(size)
        }
    }
}
