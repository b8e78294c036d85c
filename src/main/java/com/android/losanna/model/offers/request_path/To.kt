/*
 * Carries an optional integer didok and parcels it as a presence marker followed by the value.
 */
package com.android.losanna.model.offers.request_path

import android.os.Parcel
import android.os.Parcelable

data class To(
    val didok: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<To> {
        override fun createFromParcel(parcel: Parcel): To {
            return To(
                parcel.readInt().takeIf { didokNotNull -> didokNotNull != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<To?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: didok 42 writes 1 then 42. A null writes only 0, which createFromParcel reads
        // back as null.
        didok?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
