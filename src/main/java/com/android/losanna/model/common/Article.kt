/*
 * Defines Article, a data holder whose properties are all nullable and which can be sent through
 * an Android Parcel. writeToParcel flattens every property into the parcel in declaration order.
 * The secondary constructor reads them back in that same order, so the two must change together
 * whenever a property is added, removed or reordered. Nested types such as ClassCodeType, Group,
 * NovaProduct and TariffCommunity write themselves and are rebuilt through their creators. The
 * CREATOR companion is what Android uses to rebuild single instances and arrays.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to null, so an Article can be built from any subset of values; the data
 * class equals, hashCode and copy cover all listed properties.
 */
data class Article(
    val afterSaleFunction: List<AfterSaleFunction>? = null,
    val articleTexts: List<Any?>? = null,
    val availabilityFrom: String? = null,
    val availabilityTo: String? = null,
    val company: Int? = null,
    val creation: Boolean? = null,
    val description: String? = null,
    val durationUnit: ClassCodeType? = null,
    val groups: List<Group>? = null,
    val icon: String? = null,
    val isDisplayed: Boolean? = null,
    val isLinkable: Boolean? = null,
    val isSwissPass: Boolean? = null,
    val layoutDtos: List<Any?>? = null,
    val linkToCustomerNecessary: Boolean? = null,
    val linkableArticle: ClassCodeType? = null,
    val links: List<Any?>? = null,
    val name: String? = null,
    val nova: Boolean? = null,
    val novaProducts: List<NovaProduct>? = null,
    val sapNumber: String? = null,
    val showInBestSales: Boolean? = null,
    val source: ClassCodeType? = null,
    val storedOnSwisspass: Boolean? = null,
    val suggestLabel: Any? = null,
    val tags: List<Any?>? = null,
    val tariffCommunity: TariffCommunity? = null,
    val tariffType: ClassCodeType? = null,
    val techId: Int? = null,
    val type: ClassCodeType? = null,
    val validityDurationNumber: Int? = null,
    val version: Int? = null
) : Parcelable {
    /**
     * Rebuilds an Article by consuming the parcel in the exact sequence writeToParcel produced.
     * Kotlin evaluates constructor arguments left to right, so the reads happen in property order.
     * A flag of 0 yields null without reading further; otherwise the value follows. For a list,
     * the size is read once as the range bound before its items, so the stream 1, 2, g1, g2 gives
     * two Groups. Strings are read directly because readString returns null for a null write.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else with(ArrayList<AfterSaleFunction>()) { for (i in 0 until parcel.readInt()) add(parcelableCreator<AfterSaleFunction>().createFromParcel(parcel)); this },
        if (parcel.readInt() == 0) null else with(ArrayList<Any?>()) { for (i in 0 until parcel.readInt()) add(parcel.readValue(Article::class.java.classLoader)); this },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else with(ArrayList<Group>()) { for (i in 0 until parcel.readInt()) add(Group.CREATOR.createFromParcel(parcel)); this },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else with(ArrayList<Any?>()) { for (i in 0 until parcel.readInt()) add(parcel.readValue(Article::class.java.classLoader)); this },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else with(ArrayList<Any?>()) { for (i in 0 until parcel.readInt()) add(parcel.readValue(Article::class.java.classLoader)); this },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else with(ArrayList<NovaProduct>()) { for (i in 0 until parcel.readInt()) add(NovaProduct.CREATOR.createFromParcel(parcel)); this },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readValue(Article::class.java.classLoader),
        if (parcel.readInt() == 0) null else with(ArrayList<Any?>()) { for (i in 0 until parcel.readInt()) add(parcel.readValue(Article::class.java.classLoader)); this },
        if (parcel.readInt() == 0) null else TariffCommunity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Nullable values are preceded by a presence flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as the flag, the size, then each item, so two functions become 1, 2,
        // item, item; the reader relies on the size to know how many items to consume.
        if (afterSaleFunction == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(afterSaleFunction.size); for (item in afterSaleFunction) { item.writeToParcel(parcel, flags) } }
        // Elements of untyped lists go through writeValue, which tags each value with its type; it
        // throws at runtime for a type Parcel cannot marshal.
        if (articleTexts == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(articleTexts.size); for (item in articleTexts) { parcel.writeValue(item) } }
        // Strings need no presence flag since writeString encodes null itself.
        parcel.writeString(availabilityFrom)
        parcel.writeString(availabilityTo)
        // company = 5 writes 1 then 5, while null writes only 0, and the reader then reads no
        // value.
        if (company == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(company) }
        // Booleans are stored as int 1 or 0 after the flag, so true becomes 1, 1 and false becomes
        // 1, 0; the reader maps them back with != 0.
        if (creation == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (creation) 1 else 0) }
        parcel.writeString(description)
        // Nested parcelables write their fields inline here, so the reader must call the matching
        // CREATOR at this same position or every later read shifts.
        if (durationUnit == null) { parcel.writeInt(0) } else { parcel.writeInt(1); durationUnit.writeToParcel(parcel, flags) }
        if (groups == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(groups.size); for (item in groups) { item.writeToParcel(parcel, flags) } }
        parcel.writeString(icon)
        if (isDisplayed == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isDisplayed) 1 else 0) }
        if (isLinkable == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isLinkable) 1 else 0) }
        if (isSwissPass == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (isSwissPass) 1 else 0) }
        if (layoutDtos == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(layoutDtos.size); for (item in layoutDtos) { parcel.writeValue(item) } }
        if (linkToCustomerNecessary == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (linkToCustomerNecessary) 1 else 0) }
        if (linkableArticle == null) { parcel.writeInt(0) } else { parcel.writeInt(1); linkableArticle.writeToParcel(parcel, flags) }
        if (links == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(links.size); for (item in links) { parcel.writeValue(item) } }
        parcel.writeString(name)
        if (nova == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (nova) 1 else 0) }
        if (novaProducts == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(novaProducts.size); for (item in novaProducts) { item.writeToParcel(parcel, flags) } }
        parcel.writeString(sapNumber)
        if (showInBestSales == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (showInBestSales) 1 else 0) }
        if (source == null) { parcel.writeInt(0) } else { parcel.writeInt(1); source.writeToParcel(parcel, flags) }
        if (storedOnSwisspass == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(if (storedOnSwisspass) 1 else 0) }
        // suggestLabel has no flag because writeValue records null itself, and the constructor
        // reads it back with readValue.
        parcel.writeValue(suggestLabel)
        if (tags == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(tags.size); for (item in tags) { parcel.writeValue(item) } }
        if (tariffCommunity == null) { parcel.writeInt(0) } else { parcel.writeInt(1); tariffCommunity.writeToParcel(parcel, flags) }
        if (tariffType == null) { parcel.writeInt(0) } else { parcel.writeInt(1); tariffType.writeToParcel(parcel, flags) }
        if (techId == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(techId) }
        if (type == null) { parcel.writeInt(0) } else { parcel.writeInt(1); type.writeToParcel(parcel, flags) }
        if (validityDurationNumber == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(validityDurationNumber) }
        // version is the last value; a property appended later must be written after it and read
        // at the end of the constructor.
        if (version == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(version) }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR field when unparceling Article values and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Delegates to the secondary constructor, which does all the reading.
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            // Slots start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
