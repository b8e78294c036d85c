/*
 * Holds the criteria for a path offer search and turns them into an Android Parcel and back.
 * writeToParcel writes the fields in constructor order. Each nullable nested object gets an int
 * marker first (1 present, 0 absent), and each list gets its size first. createFromParcel in the
 * companion CREATOR reads them back in that same order. The two methods share nothing but this
 * parcel layout. A field added, removed or reordered in one must be matched in the other, or every
 * later read is shifted.
 */
package com.android.losanna.model.offers.request_path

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
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults apply only when a caller leaves out an argument. createFromParcel passes every argument
 * explicitly, so a null written for mediumTypes, tripTypeString or viaArray comes back as null,
 * not as the default.
 */
data class PathOfferSearchCriteria(
    val articles: List<Article?>? = null,
    val category: Category? = null,
    val classTypeCode: ClassTypeCode? = null,
    val duration: Duration? = null,
    val from: From? = null,
    val mediumTypes: List<String>? = listOf("E_TICKET"),
    val reduction: Reduction? = null,
    val startOfValidity: String? = null,
    val to: To? = null,
    val tripType: TripType? = null,
    val tripTypeString: String? = "SIMPLE",
    val viaArray: List<ViaArray>? = emptyList(),
    val saleParameters: SaleParameters? = null,
    val customer: Customer? = null
) : OfferSearchCriteria, Parcelable {

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcel looks up for this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<PathOfferSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): PathOfferSearchCriteria {
            // Arguments are evaluated left to right, so each read below takes from the parcel in
            // the order writeToParcel wrote it.
            return PathOfferSearchCriteria(
                parcel.readInt().takeIf{ articlesNotNull -> articlesNotNull != 0 }?.let { articlesExist ->
                    List<Article?>(size = parcel.readInt()) { index ->
                        parcel.readInt().takeIf { articleNotNull -> articleNotNull != 0 }?.let {
                            // Example: articles [a, null] was written as 1, 2, 1, a's fields, 0.
                            // Here the outer 1 enables the list and 2 sizes it. For each index, a
                            // 1 reads an Article and a 0 gives null.
                            Article.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                parcel.readInt().takeIf { categoryNotNull -> categoryNotNull != 0 }?.let {
                    Category.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { classTypeCodeNotNull -> classTypeCodeNotNull != 0 }?.let {
                    ClassTypeCode.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { durationNotNull -> durationNotNull != 0 }?.let {
                    Duration.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { fromNotNull -> fromNotNull != 0 }?.let {
                    // From's creator comes through kotlinx.parcelize's parcelableCreator rather
                    // than a direct CREATOR reference. It must still read exactly what
                    // From.writeToParcel wrote.
                    parcelableCreator<From>().createFromParcel(parcel)
                },
                parcel.createStringArrayList(), // mediumTypes
                parcel.readInt().takeIf { reductionNotNull -> reductionNotNull != 0 }?.let {
                    Reduction.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(), // startOfValidity
                parcel.readInt().takeIf { toNotNull -> toNotNull != 0 }?.let {
                    To.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { tripTypeNotNull -> tripTypeNotNull != 0 }?.let {
                    TripType.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(), // tripTypeString
                parcel.readInt().takeIf{ viaArrayNotNull -> viaArrayNotNull != 0 }?.let {
                    // Via entries carry no per-element marker, matching writeToParcel, which
                    // writes each one without a null flag.
                    MutableList<ViaArray>(size = parcel.readInt()) {
                        ViaArray.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().takeIf { saleParametersNotNull -> saleParametersNotNull != 0 }?.let {
                    SaleParameters.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { customerNotNull -> customerNotNull != 0 }?.let {
                    Customer.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PathOfferSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no special objects, such as file descriptors, are flagged in the contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        articles?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { record ->
                record?.let {
                    parcel.writeInt(1)
                    record.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        category?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        classTypeCode?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        duration?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        from?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeStringList records a null list as -1, which createStringArrayList turns back into
        // null, so no separate marker is written here.
        parcel.writeStringList(mediumTypes)
        reduction?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeString handles null itself, so startOfValidity and tripTypeString need no marker.
        parcel.writeString(startOfValidity)
        to?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        tripType?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(tripTypeString)
        // Elements are written without null markers, since the list's element type does not allow
        // null entries.
        viaArray?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { record ->
                record.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        saleParameters?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        customer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
