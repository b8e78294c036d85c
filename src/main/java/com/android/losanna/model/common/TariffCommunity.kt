/*
 * Moves a tariff community record through a Parcel. writeToParcel emits the five fields in
 * declaration order, and the nested Creator reads them back in that same order. Each field starts
 * with an int flag, 1 when present and 0 when null, so a null field costs one int and the reader
 * skips its payload.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class TariffCommunity(
    val code: Int? = null,
    val links: List<Any?>? = null,
    val productDurations: List<Any?>? = null,
    val techId: Int? = null,
    val version: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        code?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // For each list the layout is flag, size, then the elements through writeValue. For
        // example, a two-element links list writes 1, 2, then both values.
        if (links != null) {
            out.writeInt(1)
            out.writeInt(links.size)
            links.forEach { out.writeValue(it) }
        } else {
            out.writeInt(0)
        }
        // productDurations follows links directly, so the reader must finish reading the links
        // elements before it reads this flag.
        if (productDurations != null) {
            out.writeInt(1)
            out.writeInt(productDurations.size)
            productDurations.forEach { out.writeValue(it) }
        } else {
            out.writeInt(0)
        }
        techId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        version?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<TariffCommunity> {
        override fun createFromParcel(parcel: Parcel): TariffCommunity = TariffCommunity(
            code = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            links = if (parcel.readInt() != 0) {
                val linksSize = parcel.readInt()
                val linksList = ArrayList<Any?>(linksSize)
                repeat(linksSize) { linksList.add(parcel.readValue(TariffCommunity::class.java.classLoader)) }
                linksList
            } else null,
            productDurations = if (parcel.readInt() != 0) {
                val productDurationsSize = parcel.readInt()
                val productDurationsList = ArrayList<Any?>(productDurationsSize)
                repeat(productDurationsSize) { productDurationsList.add(parcel.readValue(TariffCommunity::class.java.classLoader)) }
                productDurationsList
            } else null,
            techId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            version = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
        )

        override fun newArray(size: Int): Array<TariffCommunity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffCommunity> = Creator()
    }
}
