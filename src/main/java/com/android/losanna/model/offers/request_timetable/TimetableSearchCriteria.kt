/*
 * Holds the optional filters for a timetable offer search and converts them to and from an Android
 * Parcel. writeToParcel emits the fields in constructor order, with a 0/1 presence flag before
 * each nullable object and a flag plus size before each custom list. The nested Creator reads that
 * layout back with matching helpers and passes the values positionally to the constructor, so
 * adding, removing or reordering a field on one side shifts every later read.
 */
package com.android.losanna.model.offers.request_timetable

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.common.Article
import com.android.losanna.model.common.Category
import com.android.losanna.model.common.ClassTypeCode
import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.CustomerInfo
import com.android.losanna.model.common.Duration
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.SaleParameters
import com.android.losanna.model.common.Timetable
import com.android.losanna.model.offers.OfferSearchCriteria

/**
 * Every property is optional, and mediumTypes is the only one with a non-null default.
 */
data class TimetableSearchCriteria(
	val articles: List<Article?>? = null,
	val category: Category? = null,
	val classTypeCode: ClassTypeCode? = null,
	val customerInfos: List<CustomerInfo>? = null,
	val duration: Duration? = null,
	val mediumTypes: List<String?>? = listOf("E_TICKET"),
	val reduction: Reduction? = null,
	val startOfValidity: String? = null,
	val timetable: Timetable? = null,
	val saleParameters: SaleParameters? = null,
	val customer: Customer? = null
) : OfferSearchCriteria, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Article entries may be null, so each element gets its own presence flag inside the list:
		// a list [a, null] writes 1, 2, 1, a's fields, 0.
		parcel.writeList(articles) { article ->
			parcel.writeWithNullAsEmptyValue(article) { it.writeToParcel(parcel, flags) }
		}
		parcel.writeWithNullAsEmptyValue(category) { it.writeToParcel(parcel, flags) }
		parcel.writeWithNullAsEmptyValue(classTypeCode) { it.writeToParcel(parcel, flags) }
		// CustomerInfo elements are non-null, so they are written without per-element flags, and
		// the reader expects none.
		parcel.writeList(customerInfos) { it.writeToParcel(parcel, flags) }
		parcel.writeWithNullAsEmptyValue(duration) { it.writeToParcel(parcel, flags) }
		// Strings use the platform's own null encoding instead of the presence-flag helpers,
		// matched by createStringArrayList and readString when reading.
		parcel.writeStringList(mediumTypes)
		parcel.writeWithNullAsEmptyValue(reduction) { it.writeToParcel(parcel, flags) }
		parcel.writeString(startOfValidity)
		parcel.writeWithNullAsEmptyValue(timetable) { it.writeToParcel(parcel, flags) }
		parcel.writeWithNullAsEmptyValue(saleParameters) { it.writeToParcel(parcel, flags) }
		parcel.writeWithNullAsEmptyValue(customer) { it.writeToParcel(parcel, flags) }
	}

	override fun describeContents(): Int {
		return 0
	}

	// Writes a presence flag, followed by the value when it is not null
	private inline fun <T> Parcel.writeWithNullAsEmptyValue(value: T?, write: (T) -> Unit) {
		if (value == null) {
			writeInt(0)
		} else {
			writeInt(1)
			write(value)
		}
	}

	// Writes a presence flag, then the size and each element
	private inline fun <T> Parcel.writeList(list: List<T>?, writeItem: (T) -> Unit) {
		if (list == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(list.size)
			for (item in list) {
				writeItem(item)
			}
		}
	}

	class Creator : Parcelable.Creator<TimetableSearchCriteria> {
		override fun createFromParcel(parcel: Parcel): TimetableSearchCriteria {
			// Values are passed explicitly, so a null mediumTypes read back stays null instead of
			// falling back to the E_TICKET default.
			return TimetableSearchCriteria(
				readList(parcel) { calculateFromParcel(it) { p -> Article.CREATOR.createFromParcel(p) } },
				calculateFromParcel(parcel) { Category.CREATOR.createFromParcel(it) },
				calculateFromParcel(parcel) { ClassTypeCode.CREATOR.createFromParcel(it) },
				readList(parcel) { CustomerInfo.CREATOR.createFromParcel(it) },
				calculateFromParcel(parcel) { Duration.CREATOR.createFromParcel(it) },
				parcel.createStringArrayList(),
				calculateFromParcel(parcel) { Reduction.CREATOR.createFromParcel(it) },
				parcel.readString(),
				calculateFromParcel(parcel) { Timetable.CREATOR.createFromParcel(it) },
				calculateFromParcel(parcel) { SaleParameters.CREATOR.createFromParcel(it) },
				calculateFromParcel(parcel) { Customer.CREATOR.createFromParcel(it) }
			)
		}

		override fun newArray(size: Int): Array<TimetableSearchCriteria?> {
			return arrayOfNulls(size)
		}

		/**
		 * Returns null when the flag is 0 and otherwise lets the type's CREATOR consume the
		 * following bytes; any nonzero flag counts as present.
		 */
		private inline fun <T> calculateFromParcel(parcel: Parcel, create: (Parcel) -> T): T? {
			return if (parcel.readInt() == 0) null else create(parcel)
		}

		/**
		 * Mirrors writeList: a 0 flag yields null, so a null list and an empty list stay distinct
		 * after a round trip.
		 */
		private inline fun <T> readList(parcel: Parcel, readItem: (Parcel) -> T): List<T>? {
			if (parcel.readInt() == 0) {
				return null
			}
			val size = parcel.readInt()
			val list = ArrayList<T>(size)
			repeat(size) {
				list.add(readItem(parcel))
			}
			return list
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimetableSearchCriteria> = Creator()
	}
}
