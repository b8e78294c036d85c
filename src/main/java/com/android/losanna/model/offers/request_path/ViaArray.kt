/*
 * Carries two optional lists of untyped values and moves them through an Android Parcel.
 * writeToParcel writes links and then synonyms, and the nested Creator reads them back in that
 * same order, so the per-list layout (presence flag, size, values) must stay identical on both
 * sides.
 */
package com.android.losanna.model.offers.request_path

import android.os.Parcel
import android.os.Parcelable

data class ViaArray(
    val links: List<Any?>? = emptyList(),
    val synonyms: List<Any?>? = emptyList()
): Parcelable {
	class Creator : Parcelable.Creator<ViaArray> {
		override fun createFromParcel(parcel: Parcel): ViaArray {
			return ViaArray(
				readValueList(parcel),
				readValueList(parcel)
			)
		}

		override fun newArray(size: Int): Array<ViaArray?> {
			return arrayOfNulls(size)
		}

		// A presence flag, then the size, then each element as a generic value
		private fun readValueList(parcel: Parcel): List<Any?>? {
			if (parcel.readInt() == 0) {
				return null
			}
			val size = parcel.readInt()
			val list = ArrayList<Any?>(size)
			repeat(size) {
				list.add(parcel.readValue(ViaArray::class.java.classLoader))
			}
			return list
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ViaArray> = Creator()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		writeValueList(parcel, links)
		writeValueList(parcel, synonyms)
	}

	private fun writeValueList(parcel: Parcel, list: List<Any?>?) {
		// A null list writes only a 0, so reading it yields null, not an empty list; an empty list
		// writes 1 then 0 and comes back empty.
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (value in list) {
				parcel.writeValue(value)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
