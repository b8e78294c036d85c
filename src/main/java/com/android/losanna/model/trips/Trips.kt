/*
 * Holds a page of trips with a calcTime value and a nextPageCursor string, and parcels them by
 * hand. The fields go into the parcel in this order: calcTime (flag then value), the trips list
 * (flag, count, then each Trip's own writeToParcel), and finally nextPageCursor. createFromParcel
 * reads them in that same order, using Trip.CREATOR for each element.
 */
package com.android.losanna.model.trips

import android.os.Parcel
import android.os.Parcelable

data class Trips(
    val calcTime: Int? =0,
    var trips : List<Trip>? = emptyList(),
    val nextPageCursor: String? = null
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (calcTime == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(calcTime)
        }
        // trips is a var, so it is copied to a local. This lets the null check smart-cast, and it
        // ensures the list that gets written is the same one that was checked.
        val trips = this.trips
        if (trips == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(trips.size)
            for (trip in trips){
                trip.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nextPageCursor)
    }

    companion object CREATOR : Parcelable.Creator<Trips> {
        override fun createFromParcel(parcel: Parcel): Trips {
            val calcTime: Int?
            var trips: ArrayList<Trip>? = null
            val nextPageCursor: String?

            calcTime =
                    if (parcel.readInt()==0) null
                    else parcel.readInt()
            if (parcel.readInt()!=0){
                val size = parcel.readInt()
                trips = ArrayList(size)
                for (i in 0 until size){
                    trips.add(Trip.CREATOR.createFromParcel(parcel))
                }
            }
            // The cursor is read last, after every Trip has consumed its part of the parcel, to
            // match where writeToParcel put it.
            nextPageCursor =
                    parcel.readString()
            return Trips(calcTime, trips, nextPageCursor)
        }

        override fun newArray(size: Int): Array<Trips?> {
            return arrayOfNulls(size)
        }
    }
}
