/*
 * Describes a traveller by age, category, customer id and fare reduction, defaulting to an adult
 * with half-fare reduction, and moves it through Android Parcels. Each field is written as an int
 * flag, 0 for null and 1 for present, followed by the value only when present; category and
 * reduction write their own fields inline after their flag. The Parcel constructor reads the four
 * fields in that same order, relying on Kotlin evaluating constructor arguments left to right.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer information
 *
 * @property age Age of the customer
 * @property category Category of the customer
 * @property customerId Identifier of the customer
 * @property reduction Fare reduction
 */
data class CustomerInfo(
    val age: Int? = 35,

    val category: Category? = Category(CategoryType.Adult.value),

    val customerId: Int? = 123456,

    val reduction: Reduction? = Reduction(ReductionType.HalfFare.value)
) : Parcelable {
    /**
     * Any change to the field order in writeToParcel must be mirrored here, or every later read
     * picks up the wrong value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { Category.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { Reduction.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (age == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }

        if (category == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }

        if (customerId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(customerId)
        }

        if (reduction == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            reduction.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            return CustomerInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
