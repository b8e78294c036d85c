package com.android.losanna.model.services

import android.os.Parcel
import android.os.Parcelable

/**
 * Int fields default to 0 rather than null, so a default-constructed instance writes three present
 * zeros.
 */
data class ServiceInfo(
    val estimatedTime: Int? = 0,
    val timetabledTime: Int? = 0,
    val delayText: String? = null,
    val recordedAtTime: Int? = 0,
    val departureDelayText: String? = null,
    val arrivalDelayText: String? = null,
    var indefiniteDelay: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds timing and delay details and makes them Parcelable. Int and Boolean fields go behind a
     * 0/1 presence int, and strings are written directly. createFromParcel must read them back in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (estimatedTime == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(estimatedTime)
        }
        if (timetabledTime == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(timetabledTime)
        }
        // Strings get no presence marker because writeString and readString already carry null
        // through.
        parcel.writeString(delayText)
        if (recordedAtTime == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(recordedAtTime)
        }
        parcel.writeString(departureDelayText)
        parcel.writeString(arrivalDelayText)
        if (indefiniteDelay == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(if(indefiniteDelay == true) 1 else 0)
        }
    }

    companion object CREATOR:Parcelable.Creator<ServiceInfo>{
        override fun createFromParcel(parcel: Parcel): ServiceInfo{
            // Each "if (readInt() == 0) null else readInt()" reads the marker first; for example,
            // a stored estimatedTime of 5 is read as 1 and then 5.
            return ServiceInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ServiceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
