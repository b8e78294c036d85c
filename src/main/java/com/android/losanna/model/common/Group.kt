/*
 * Carries one group record between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel emits the fields in declaration order, putting an int flag before
 * each nullable list, number or nested value (0 for null, 1 for present). The Parcel constructor
 * reads them back in exactly that order, so both sides must change together. The three lists share
 * one layout: flag, element count, then each element, which the companion's readValueList decodes.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class Group(
    val articles: List<Any?>? = null,
    val childArticlesGroups: List<Any?>? = null,
    val childCount: Any? = null,
    val company: Int? = null,
    val icon: String? = null,
    val links: List<Any?>? = null,
    val name: String? = null,
    val techId: Int? = null,
    val type: ClassCodeType? = null,
    val version: Int? = null
) : Parcelable {
    /**
     * Consumes values strictly in writeToParcel's order; Kotlin evaluates these arguments left to
     * right, so each flag read lands just before its value.
     */
    constructor(parcel: Parcel) : this(
        readValueList(parcel),
        readValueList(parcel),
        parcel.readValue(Group::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        readValueList(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (articles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a two-item list writes 1, 2, item, item, while an empty list writes 1, 0,
            // so it comes back as empty rather than null.
            parcel.writeInt(articles.size)
            articles.forEach {
                parcel.writeValue(it)
            }
        }
        if (childArticlesGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childArticlesGroups.size)
            childArticlesGroups.forEach {
                parcel.writeValue(it)
            }
        }
        // No presence flag here, because writeValue records its own type tag, including null, and
        // the constructor's single readValue matches it.
        parcel.writeValue(childCount)
        if (company == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(company)
        }
        // Strings skip the flag since writeString and readString carry null themselves.
        parcel.writeString(icon)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach {
                parcel.writeValue(it)
            }
        }
        parcel.writeString(name)
        if (techId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(techId)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested value is written inline with no class marker, so the constructor must
            // call ClassCodeType.CREATOR directly once it sees flag 1.
            type.writeToParcel(parcel, flags)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
     * looks up to build instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(parcel)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }

        // Reads a null flag, then the size and the values written by writeToParcel
        private fun readValueList(parcel: Parcel): List<Any?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Any?>(size)
            for (index in 0 until size) {
                // Group's class loader lets readValue resolve Parcelable or Serializable elements.
                list.add(parcel.readValue(Group::class.java.classLoader))
            }
            return list
        }
    }

}
