/*
 * Wraps a single optional class code, defaulting to the second-class value from ClassType, so it
 * can be passed through Android Parcels.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.offers.ClassType

/**
 * @property code Class code, second class by default
 */
data class ClassTypeCode(
    val code: String? = ClassType.SecondClass.value
) : Parcelable {
    /**
     * Reads back the one string writeToParcel writes; a null code survives the round trip as null,
     * not as the default.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassTypeCode> {
        override fun createFromParcel(parcel: Parcel): ClassTypeCode {
            return ClassTypeCode(parcel)
        }

        override fun newArray(size: Int): Array<ClassTypeCode?> {
            return arrayOfNulls(size)
        }
    }
}
