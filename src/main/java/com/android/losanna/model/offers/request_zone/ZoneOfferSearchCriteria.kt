/*
 * Holds search criteria for zone-based offers and flattens them to and from an Android Parcel.
 * writeToParcel writes the twelve fields in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two sides must always change together. Most fields are
 * preceded by a 1/0 presence int, and nested objects delegate to their own CREATOR and
 * writeToParcel. Constructor defaults apply only when the object is built in code: a field written
 * as absent comes back as null, not as its default.
 */
package com.android.losanna.model.offers.request_zone

import android.os.Parcel
import android.os.Parcelable

import com.android.losanna.model.common.Article
import com.android.losanna.model.common.Category
import com.android.losanna.model.common.ClassTypeCode
import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.Duration
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.SaleParameters
import com.android.losanna.model.offers.OfferSearchCriteria

data class ZoneOfferSearchCriteria(
    val allZones: Boolean? = false,
    val articles: List<Article>? = null,
    val category: Category? = null,
    val classTypeCode: ClassTypeCode? = null,
    val duration: Duration? = null,
    val mediumTypes: List<String>? = listOf("E_TICKET"),
    val reduction: Reduction? = null,
    val startOfValidity: String? = null,
    val tariffCommunity: TariffCommunity? = TariffCommunity(),
    val zones: List<Int>? = null,
    val saleParameters: SaleParameters? = null,
    val customer: Customer? = null
) : Parcelable, OfferSearchCriteria {
    companion object CREATOR : Parcelable.Creator<ZoneOfferSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): ZoneOfferSearchCriteria {
            // Each argument consumes ints from the parcel as it is evaluated, and Kotlin evaluates
            // arguments in the order written, so this list must mirror writeToParcel exactly.
            return ZoneOfferSearchCriteria(
                allZones = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                articles = if (parcel.readInt() != 0) {
                    // After a presence flag of 1 come the element count and then, for each
                    // element, its own flag and body.
                    val size = parcel.readInt()
                    val tempList = mutableListOf<Article?>()
                    for (i in 0 until size) {
                        tempList.add(if (parcel.readInt() != 0) Article.CREATOR.createFromParcel(parcel) else null)
                    }
                    // Null entries are kept as they were written
                    @Suppress("UNCHECKED_CAST")
                    tempList as List<Article>
                } else null,
                category = parcel.readInt().takeIf { it != 0 }
                    ?.let { Category.CREATOR.createFromParcel(parcel) },
                classTypeCode = parcel.readInt().takeIf { it != 0 }
                    ?.let { ClassTypeCode.CREATOR.createFromParcel(parcel) },
                duration = parcel.readInt().takeIf { it != 0 }
                    ?.let { Duration.CREATOR.createFromParcel(parcel) },
                mediumTypes = parcel.createStringArrayList(),
                reduction = parcel.readInt().takeIf { it != 0 }
                    ?.let { Reduction.CREATOR.createFromParcel(parcel) },
                startOfValidity = parcel.readString(),
                tariffCommunity = parcel.readInt().takeIf { it != 0 }?.let {
                    // TariffCommunity reads its own inner flag after this outer one, so a default
                    // instance consumes 1, 1 and then the techId.
                    TariffCommunity.CREATOR.createFromParcel(
                        parcel
                    )
                },
                zones = if (parcel.readInt() != 0) {
                    // Zones carry no per-element flag: for [3, 5] the parcel holds 1, 2, 3, 5.
                    val size = parcel.readInt()
                    val tempList = mutableListOf<Int>()
                    for (i in 0 until size) {
                        tempList.add(parcel.readInt())
                    }
                    tempList
                } else null,
                saleParameters = parcel.readInt().takeIf { it != 0 }
                    ?.let { SaleParameters.CREATOR.createFromParcel(parcel) },
                customer = parcel.readInt().takeIf { it != 0 }
                    ?.let { Customer.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ZoneOfferSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field writes only a 0 and nothing else, which lets the reader skip straight to the
     * next field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (allZones == null) 0 else 1)
        allZones?.let {
            // When present, allZones takes two ints: the presence flag and then 1 for true or 0
            // for false.
            dest.writeInt(
                if (allZones == true)
                    1
                else
                    0
            )
        }
        dest.writeInt(if (articles == null) 0 else 1)
        articles?.run {
            dest.writeInt(size)
            forEach {
                // createFromParcel reads this per-element flag before deciding whether to call
                // Article.CREATOR.
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (category == null) 0 else 1)
        category?.writeToParcel(dest, flags)
        dest.writeInt(if (classTypeCode == null) 0 else 1)
        classTypeCode?.writeToParcel(dest, flags)
        dest.writeInt(if (duration == null) 0 else 1)
        duration?.writeToParcel(dest, flags)
        // writeStringList and writeString record null on their own, so these two fields get no
        // separate presence flag, and createStringArrayList and readString reverse them.
        dest.writeStringList(mediumTypes)
        dest.writeInt(if (reduction == null) 0 else 1)
        reduction?.writeToParcel(dest, flags)
        dest.writeString(startOfValidity)
        dest.writeInt(if (tariffCommunity == null) 0 else 1)
        tariffCommunity?.writeToParcel(dest, flags)
        dest.writeInt(if (zones == null) 0 else 1)
        zones?.run {
            dest.writeInt(size)
            forEach {
                dest.writeInt(it)
            }
        }
        dest.writeInt(if (saleParameters == null) 0 else 1)
        saleParameters?.writeToParcel(dest, flags)
        dest.writeInt(if (customer == null) 0 else 1)
        customer?.writeToParcel(dest, flags)
    }

}
