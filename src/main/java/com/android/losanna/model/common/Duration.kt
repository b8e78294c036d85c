/*
 * Wraps the code for a duration, defaulting to the TRAVEL value of DurationType, and passes it
 * through Android Parcels as a single string.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * @property code ["TRAVEL" | "DAY" | "WEEK" | "MONTH" | "BI_ANNUAL" | "YEAR"]  The code for the duration.
 */
data class Duration(
    val code: String? = DurationType.Travel.value
) : Parcelable {
    /**
     * An explicit null read from the Parcel stays null; the TRAVEL default applies only when no
     * argument is given.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Duration> {
        override fun createFromParcel(parcel: Parcel): Duration {
            return Duration(parcel)
        }

        override fun newArray(size: Int): Array<Duration?> {
            return arrayOfNulls(size)
        }
    }
}
