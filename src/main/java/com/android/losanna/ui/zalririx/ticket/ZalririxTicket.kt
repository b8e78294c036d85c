/*
 * Holds ticket data and serializes it as a Parcelable. Nullable timestamps and the ClassLevel enum
 * are each written as an int presence flag, 0 for null or 1 for present, followed by the value
 * only when present, while strings go straight through writeString. createFromParcel reads the
 * same sequence and checks each flag before reading a value, so both methods must keep identical
 * field order.
 */
package com.android.losanna.ui.zalririx.ticket

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * classLevelFirst defaults to SECOND only when omitted; an explicit null survives a parcel round
 * trip through its 0 flag.
 */
data class ZalririxTicket(
    val toTime: Long? = null,
    val fromTime: Long? = null,
    val name: String? = null,
    val zone: String? = null,
    val classLevelFirst: ClassLevel? = ClassLevel.SECOND,
    val ticket: String? = null,
    val startTime: Long? = null,
    val fareType: String? = null,
    val fqCode: String? = null,
    val ticketId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, toTime = 5000 writes 1 then 5000, while toTime = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gérer la nullabilité pour chaque champ
        if (toTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(toTime)
        }

        if (fromTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fromTime)
        }

        parcel.writeString(name)
        parcel.writeString(zone)

        if (classLevelFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels by constant name; on read, ClassLevel.valueOf throws if that name
            // is not a constant of ClassLevel.
            parcel.writeString(classLevelFirst.name)
        }

        parcel.writeString(ticket)

        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }

        parcel.writeString(fareType)
        parcel.writeString(fqCode)
        parcel.writeString(ticketId)
    }

    companion object CREATOR : Parcelable.Creator<ZalririxTicket> {
        override fun createFromParcel(parcel: Parcel): ZalririxTicket {
            return ZalririxTicket(
                toTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                fromTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                name = parcel.readString(),
                zone = parcel.readString(),
                classLevelFirst = if (parcel.readInt() == 0) null else ClassLevel.valueOf(parcel.readString()!!),
                ticket = parcel.readString(),
                startTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                fareType = parcel.readString(),
                fqCode = parcel.readString(),
                ticketId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZalririxTicket?> {
            return arrayOfNulls(size)
        }
    }
}
