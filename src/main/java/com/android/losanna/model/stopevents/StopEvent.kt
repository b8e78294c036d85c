/*
 * Pairs a Service with a ThisCall and defines event identity by the stop place plus four service
 * references. equals and hashCode use the same five values, so equal events land in the same hash
 * bucket. tripId and any other field play no part in this. Parcelling writes a 0 or 1 presence
 * flag before each nested object, and the reader consumes the flags in the same order.
 */
package com.android.losanna.model.stopevents

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.services.Service

data class StopEvent(
    val service: Service? = null,
    val thisCall: ThisCall? = null
): Parcelable {

    /**
     * Checks if the given stopEvent is the same as the current stopEvent
     * Compares the stopPlaceRef and the direction, journey, line and operating day references of the service
     */
    override fun equals(other: Any?): Boolean {
        // Only these five values count, so two events with all five null are equal even if every
        // other field differs.
        if (other is StopEvent){
            return thisCall?.stopPlaceRef == other.thisCall?.stopPlaceRef &&
                    service?.service?.directionRef == other.service?.service?.directionRef &&
                    service?.service?.journeyRef == other.service?.service?.journeyRef &&
                    service?.service?.lineRef == other.service?.service?.lineRef &&
                    service?.service?.operatingDayRef == other.service?.service?.operatingDayRef
        }
        return false
    }

    override fun hashCode(): Int {
        // Null parts count as 0, and each step multiplies by 31 before adding, which keeps
        // hashCode consistent with equals.
        var result = thisCall?.stopPlaceRef?.hashCode() ?: 0
        result = 31 * result + (service?.service?.directionRef?.hashCode() ?: 0)
        result = 31 * result + (service?.service?.journeyRef?.hashCode() ?: 0)
        result = 31 * result + (service?.service?.lineRef?.hashCode() ?: 0)
        result = 31 * result + (service?.service?.operatingDayRef?.hashCode() ?: 0)
        return result
    }

    /**
     * tripId is not part of equals, so two equal events can return different ids.
     */
    fun getId(): String? {
        return service?.service?.tripId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks null with nothing after it; a 1 flag is followed by the object's own
        // fields, and the reader needs this to know whether to parse the nested data.
        service.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        thisCall.let {
            if (it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<StopEvent> {
        override fun createFromParcel(parcel: Parcel): StopEvent {
            // Kotlin evaluates the arguments left to right, so the service flag and data are read
            // before those of thisCall, matching the write order.
            return StopEvent(
                parcel.readInt().let { if (it == 0) null else Service.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ThisCall.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<StopEvent?> {
            return arrayOfNulls(size)
        }
    }
}
