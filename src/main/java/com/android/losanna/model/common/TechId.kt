/*
 * Sends a pair of optional ints, code then tariffCommunity, through a Parcel, each guarded by a
 * presence flag.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class TechId(
    val code: Int? = null,
    val tariffCommunity: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A present value writes 1 then the int, and a null writes only 0. For example, code = 7 with
     * a null tariffCommunity yields 1, 7, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        code?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        tariffCommunity?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<TechId> {
        override fun createFromParcel(parcel: Parcel): TechId = TechId(
            code = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            tariffCommunity = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
        )

        /**
         * newArray returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TechId?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechId> = Creator()
    }
}
