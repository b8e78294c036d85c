/*
 * Holds a buyer's birthdate and name as optional strings and passes them through a Parcel.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class SaleParameters(
    val birthdate: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is birthdate, first name, then last name. The Creator reads positionally
     * into the same constructor order, so reordering either side swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(birthdate)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    class Creator : Parcelable.Creator<SaleParameters> {
        override fun createFromParcel(parcel: Parcel): SaleParameters = SaleParameters(
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<SaleParameters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SaleParameters> = Creator()
    }
}
