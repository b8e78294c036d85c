/*
 * Carries a payment method's name and logo URL between Android components by writing both strings
 * to a Parcel and reading them back in the same order.
 */
package com.android.losanna.ui.zalririx.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(
    val PaymentMethod: String,
    val LogoUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PaymentMethod)
        parcel.writeString(LogoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        /**
         * Reads the strings in the order writeToParcel wrote them, and a null string throws here
         * because of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentMethod(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentMethod?>(size)
    }
}
