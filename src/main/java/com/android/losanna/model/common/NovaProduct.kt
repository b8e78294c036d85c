/*
 * Carries a product record across Android Parcel boundaries. writeToParcel flattens each nullable
 * field in declaration order, and the nested Creator rebuilds the record by reading the same
 * sequence, so both sides must change together. Every field is preceded by an int presence flag: 1
 * means present and 0 means null.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class NovaProduct(
    val category: ClassCodeType? = null,
    val links: List<Any?>? = null,
    val productNumber: Int? = null,
    val techId: Int? = null,
    val version: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The category body is written only after flag 1, through its own writeToParcel. The
        // reader must call ClassCodeType.CREATOR at the same point in the stream.
        category?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Lists are written as a flag, then the size, then each element through writeValue. An
        // empty list writes 1 then 0 and reads back as an empty list, not null.
        if (links != null) {
            out.writeInt(1)
            out.writeInt(links.size)
            links.forEach { out.writeValue(it) }
        } else {
            out.writeInt(0)
        }
        productNumber?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        techId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        version?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<NovaProduct> {
        override fun createFromParcel(parcel: Parcel): NovaProduct = NovaProduct(
            category = if (parcel.readInt() != 0) {
                ClassCodeType.CREATOR.createFromParcel(parcel)
            } else null,
            links = if (parcel.readInt() != 0) {
                val linksSize = parcel.readInt()
                val linksList = ArrayList<Any?>(linksSize)
                // Elements are read with this class's loader, which readValue uses to resolve any
                // Parcelable element types.
                repeat(linksSize) { linksList.add(parcel.readValue(NovaProduct::class.java.classLoader)) }
                linksList
            } else null,
            productNumber = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            techId = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null,
            version = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else null
        )

        override fun newArray(size: Int): Array<NovaProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaProduct> = Creator()
    }
}
