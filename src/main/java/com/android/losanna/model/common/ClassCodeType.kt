/*
 * Carries a ticket class as an optional code and display text through Android Parcels. The Parcel
 * constructor reads the two strings back in the order writeToParcel writes them, code then display
 * text, and CREATOR hands that constructor to the framework.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Class of the ticket.
 *
 * @property code Code of the class
 * @property displayText Display text of the class
 */
data class ClassCodeType(
    val code: String? = null,

    val displayText: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Strings may be null here; writeString carries null itself, so no presence flag is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(displayText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassCodeType> {
        override fun createFromParcel(parcel: Parcel): ClassCodeType {
            return ClassCodeType(parcel)
        }

        override fun newArray(size: Int): Array<ClassCodeType?> {
            return arrayOfNulls(size)
        }
    }
}
