/*
 * Holds one trip's duration, end and start times, transfer count, id and ordered legs, and
 * serialises them by hand for Android parcels. Each nullable Int is written as a presence flag (0
 * null, 1 present) followed by the value. tripId is passed straight to writeString. The leg list
 * is written as a flag, a count, then each leg through TripLeg.writeToParcel. createFromParcel
 * must read everything back in this same order.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class TripX
(
    val duration: Int? = 0,
    val endTime : Int? = 0,
    val startTime : Int ? = 0,
    val transfers: Int? = 0,
    val tripId: String? = null,
    val tripLegs: List<TripLeg>? = emptyList()
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (duration == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        if (endTime == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(endTime)
        }
        if (startTime == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(startTime)
        }
        if (transfers == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(transfers)
        }
        parcel.writeString(tripId)
        // A null list and an empty list differ in the parcel: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (tripLegs == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(tripLegs.size)
            for (leg in tripLegs){
                leg.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TripX> {
        override fun createFromParcel(parcel: Parcel): TripX {
            // Each local is assigned in its own statement, so the reads happen in the same order
            // the fields were written.
            val duration:Int?
            val endTime:Int?
            val startTime:Int?
            val transfers:Int?
            val tripId:String?
            var tripLegs: ArrayList<TripLeg>? = null

            duration =
                if (parcel.readInt()==0) null
                else parcel.readInt()
            endTime =
                if (parcel.readInt()==0) null
                else parcel.readInt()
            startTime =
                if (parcel.readInt()==0) null
                else parcel.readInt()
            transfers =
                if (parcel.readInt()==0) null
                else parcel.readInt()
            tripId =
                parcel.readString()
            // A non-zero flag means a list was written. With a size of 2, this reads two legs in
            // sequence, so leg order is kept. When the flag is 0, tripLegs stays null rather than
            // becoming an empty list.
            if (parcel.readInt()!=0){
                val size = parcel.readInt()
                tripLegs = ArrayList(size)
                for (i in 0 until size){
                    tripLegs.add(TripLeg.CREATOR.createFromParcel(parcel))
                }
            }
            return TripX(duration, endTime, startTime, transfers, tripId, tripLegs)
        }

        override fun newArray(size: Int): Array<TripX?> {
            return arrayOfNulls(size)
        }
    }
}
