/*
 * Wraps an optional techId and flattens it into a Parcel as a 1/0 presence int, followed by the
 * value only when it is present.
 */
package com.android.losanna.model.offers.request_zone

import android.os.Parcel
import android.os.Parcelable

data class TariffCommunity(
    val techId: Int? = 10253403
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TariffCommunity> {
        override fun createFromParcel(parcel: Parcel): TariffCommunity {
            // A zero flag yields null rather than the constructor default, so a null techId
            // survives the round trip unchanged.
            return TariffCommunity(
                techId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<TariffCommunity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (techId == null) 0 else 1)
        techId?.let {
            dest.writeInt(it)
        }
    }
}
