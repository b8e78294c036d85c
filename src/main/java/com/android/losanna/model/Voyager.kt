/*
 * Models a traveller with optional identity details and reduction type, and makes it Parcelable by
 * hand. writeToParcel and createFromParcel must handle fields in the same order, since a parcel is
 * read back strictly in sequence; the nullable subscription travels as a 0/1 flag followed by its
 * enum name, and booleans travel as ints.
 */
package com.android.losanna.model

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.common.ReductionType
import java.time.LocalDate
import java.util.UUID

data class Voyager(
    val id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var surname: String?= null,
    var birthDate: LocalDate?= null,
    val mail: String? = null,
    var subscription: ReductionType?=null,
    val isUser: Boolean = false,
    var isSaved: Boolean = false
) : Parcelable {
    // true when name, surname and birth date are all set, otherwise only for the user
    fun checkSkipMail(): Boolean {
        // Blank counts as missing: name "Ann" with surname " " gives false unless isUser.
        return ((!name.isNullOrBlank() && !surname.isNullOrBlank()) && (birthDate != null)) || isUser
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeSerializable(birthDate)
        parcel.writeString(mail)
        if (subscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by constant name; reading uses valueOf, which throws if that name no longer
            // exists.
            parcel.writeString(subscription!!.name)
        }
        parcel.writeInt(if(isUser) 1 else 0)
        parcel.writeInt(if(isSaved) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Voyager> {
        override fun createFromParcel(parcel: Parcel): Voyager {
            // id is never null on write, so the non-null assertion holds for parcels written by
            // writeToParcel.
            val id = parcel.readString()!!
            val name = parcel.readString()
            val surname = parcel.readString()
            val birthDate = parcel.readSerializable() as LocalDate?
            val mail = parcel.readString()
            val subscription =  if (parcel.readInt() == 0) {
                null
            } else {
                ReductionType.valueOf(parcel.readString()!!)
            }
            // Any nonzero int reads as true.
            val isUser = parcel.readInt()!=0
            val isSaved = parcel.readInt()!=0
            return Voyager(
                id,
                name,
                surname,
                birthDate,
                mail,
                subscription,
                isUser,
                isSaved
            )
        }

        override fun newArray(size: Int): Array<Voyager?> {
            return arrayOfNulls(size)
        }
    }


}
