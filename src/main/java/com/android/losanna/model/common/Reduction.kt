/*
 * Wraps a single reduction code string that travels through a Parcel as one writeString and one
 * readString.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Without an argument the code defaults to the HalfFare value, "HALF_FARE". An explicit null is
 * kept and round-trips as null.
 */
data class Reduction (
    val code: String?  = ReductionType.HalfFare.value
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }

    class Creator : Parcelable.Creator<Reduction> {
        override fun createFromParcel(parcel: Parcel): Reduction = Reduction(
            code = parcel.readString()
        )

        override fun newArray(size: Int): Array<Reduction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Reduction> = Creator()
    }
}
