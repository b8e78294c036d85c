/*
 * Hand-written Parcelable that wraps one category code string; code defaults to the Adult value of
 * CategoryType.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val code: String? = CategoryType.Adult.value
): Parcelable {
    /**
     * Reads back the single string that writeToParcel writes, so the read order must match the
     * write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
