/*
 * Holds one saved card alias and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.android.losanna.model.login

import android.os.Parcel
import android.os.Parcelable

data class AliasItem(
    val card_masked_number: String? = null,
    val card_type: String? = null,
    val expiration_month: Int? = null,
    val expiration_year: Int? = null,
    val id: Int? = null,
    val profile_id: Int? = null,
    val six_token: String? = null
) : Parcelable {
    /**
     * Android finds this named companion through the static CREATOR field and uses it to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AliasItem> {
        override fun createFromParcel(parcel: Parcel): AliasItem {
            return AliasItem(parcel)
        }

        override fun newArray(size: Int): Array<AliasItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the two strings, then four flag-and-value pairs, then six_token. A flag of 0 gives
     * null and reads no value, while flags 1 then 7 give expiration_month 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(), parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, so changing one side
     * alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(card_masked_number)
        parcel.writeString(card_type)
        // Each nullable Int is written as a presence flag (0 or 1) followed by its value
        if(expiration_month==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(expiration_month)
        }
        if(expiration_year==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(expiration_year)
        }
        if(id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if(profile_id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(profile_id)
        }
        parcel.writeString(six_token)
    }
}
