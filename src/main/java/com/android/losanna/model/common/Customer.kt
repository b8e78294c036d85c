/*
 * Holds an optional numeric customer identifier and writes it to a Parcel as a presence flag
 * followed, only when present, by the value.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val techId: Int? = null
) : Parcelable {
    // A leading flag tells whether the value is present
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt())

    /**
     * Flag 0 means null and nothing follows; flag 1 is followed by the id, so techId 42 writes 1
     * then 42, and the constructor reads those two ints back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (techId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(techId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
