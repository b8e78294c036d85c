/*
 * Lets a service message travel through an Android Parcel. writeToParcel writes every field in a
 * fixed order, and the private constructor reads them back in that same order. Nullable lists and
 * the nullable Boolean are preceded by an int flag that is 0 for null and 1 for present. Nested
 * BroadcastLine and ImpactedLine items are written with their own writeToParcel and read with
 * their creators from kotlinx.parcelize. Android rebuilds instances through the CREATOR field.
 */
package com.android.losanna.model.message

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InfoMessage (val attachments: List<Any>? = null, val broadcastLines:
List<BroadcastLine>? = null, val content: String? = null, val endDate: String? = null,
                        val homePage: Boolean? = null, val impactEndDate: String? = null,
                        val impactStartDate: String? = null, val impactedEquipments:
                        List<String>? = null, val impactedLines: List<ImpactedLine>? = null,
                        val messageId: String? = null, val priority: String? = null,
                        val startDate: String? = null, val title: String? = null) : Parcelable {
    // Each nullable list is written as a presence flag followed by its size and items
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<Any>(size).apply {for (i in 0..size-1) {add(parcel.readValue(InfoMessage::class.java.classLoader)!!)}}}},
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<BroadcastLine>(size).apply { for (item in 0..size-1) {add(parcelableCreator<BroadcastLine>().createFromParcel(parcel))}}}},
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<ImpactedLine>(size).apply { for (item in 0..size-1) {add(parcelableCreator<ImpactedLine>().createFromParcel(parcel))}}}},
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The order of writes here must match the constructor's reads exactly, because adding or
     * moving one write without its read shifts every later value. For example, attachments of [a,
     * b] writes 1, 2, a, b, while null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attachments == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            attachments.forEach { parcel.writeValue(it) }
        }
        if (broadcastLines == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(broadcastLines.size)
            broadcastLines.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(content)
        parcel.writeString(endDate)
        // The nullable Boolean takes two ints: null gives 0, true gives 1 then 1, and false gives
        // 1 then 0. The constructor rebuilds it by testing the second int against 0.
        if (homePage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (homePage) 1 else 0)
        }
        parcel.writeString(impactEndDate)
        parcel.writeString(impactStartDate)
        // This list has no explicit flag, because writeStringList encodes null itself and
        // createStringArrayList reads that back as null.
        parcel.writeStringList(impactedEquipments)
        if (impactedLines == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(impactedLines.size)
            impactedLines.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(messageId)
        parcel.writeString(priority)
        parcel.writeString(startDate)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {return 0}

    class Creator : Parcelable.Creator<InfoMessage> {
        override fun createFromParcel(parcel: Parcel) = InfoMessage(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InfoMessage?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InfoMessage> = Creator()
    }
}
