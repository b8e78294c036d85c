/*
 * Defines a travel pass record whose fields are all nullable, and lets Android pass it between
 * components as a hand-written Parcelable. writeToParcel flattens the fields in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order before rebuilding the object
 * through the positional constructor. Nullable numbers and nested objects are preceded by an int
 * flag, strings rely on Parcel's own null handling, and untyped fields use writeValue and
 * readValue. The writer and the reader must stay in lockstep, because any added, removed or
 * reordered field shifts every later read.
 */
package com.android.losanna.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to null, so a partially filled record can still be built. The parameter
 * order here is the order that createFromParcel passes arguments in.
 */
data class TravelPass (
    val amountCHFTotal: Double? = null,
    val article: Article? = null,
    val cancelledFrom: Any? = null,
    val cardId: Any? = null,
    val category: ClassCodeType? = null,
    val company: Int? = null,
    val customer: Any? = null,
    val customerBirthDate: Any? = null,
    val customerFirstName: Any? = null,
    val customerLastName: Any? = null,
    val displayTitle: Any? = null,
    val firstDay: String? = null,
    val fqcode: String? = null,
    val lastDay: String? = null,
    val leistungsId: Long? = null,
    val linkedDisplayTitle: Any? = null,
    val links: List<Any?>? = null,
    val novaProdukt: Int? = null,
    val originSystem: ClassCodeType? = null,
    val pointOfSale: Int? = null,
    val printData: List<Any?>? = null,
    val reduction: ClassCodeType? = null,
    val reminderCanal: Any? = null,
    val reminderDateTime: Any? = null,
    val reminderSent: Any? = null,
    val status: ClassCodeType? = null,
    val supportType: ClassCodeType? = null,
    val techId: Int? = null,
    val ticketType: ClassCodeType? = null,
    val transactionDateTime: String? = null,
    val transactionLineId: Int? = null,
    val travelPassClass: ClassCodeType? = null,
    val tripType: ClassCodeType? = null,
    val user: Int? = null,
    val validityArea: ValidityArea? = null,
    val version: Int? = null
) : Parcelable {

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in the same order as the constructor parameters, and createFromParcel
     * depends on that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the null-flag pattern used for primitives and nested objects. For 12.5 it writes
        // int 1 and then double 12.5, and for null it writes only int 0, so the reader knows
        // whether a value follows.
        if (amountCHFTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountCHFTotal)
        }
        if (article == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Article writes its fields inline with no class name, so the reader must call
            // Article.CREATOR directly at this same position.
            article.writeToParcel(parcel, flags)
        }
        // writeValue writes a type tag before the value, which lets readValue restore it. A value
        // of a type that Parcel cannot marshal makes this call throw at runtime.
        parcel.writeValue(cancelledFrom)
        parcel.writeValue(cardId)
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (company == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(company)
        }
        parcel.writeValue(customer)
        parcel.writeValue(customerBirthDate)
        parcel.writeValue(customerFirstName)
        parcel.writeValue(customerLastName)
        parcel.writeValue(displayTitle)
        // writeString accepts null and readString returns it as null, so string fields need no
        // separate flag.
        parcel.writeString(firstDay)
        parcel.writeString(fqcode)
        parcel.writeString(lastDay)
        if (leistungsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(leistungsId)
        }
        parcel.writeValue(linkedDisplayTitle)
        // A list is written as a flag, then its size, then each element as a tagged value. A list
        // of two items writes 1, 2 and then two values. An empty list writes 1, 0 and is read back
        // as an empty list, not as null.
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            for (x in links) {
                parcel.writeValue(x)
            }
        }
        if (novaProdukt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(novaProdukt)
        }
        if (originSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originSystem.writeToParcel(parcel, flags)
        }
        if (pointOfSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointOfSale)
        }
        // printData uses the same flag, size and elements layout as links.
        if (printData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(printData.size)
            for (x in printData) {
                parcel.writeValue(x)
            }
        }
        if (reduction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reduction.writeToParcel(parcel, flags)
        }
        parcel.writeValue(reminderCanal)
        parcel.writeValue(reminderDateTime)
        parcel.writeValue(reminderSent)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (supportType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            supportType.writeToParcel(parcel, flags)
        }
        if (techId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(techId)
        }
        if (ticketType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticketType.writeToParcel(parcel, flags)
        }
        // transactionDateTime is written as a nullable string, matching its read after ticketType.
        parcel.writeString(transactionDateTime)
        if (transactionLineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionLineId)
        }
        if (travelPassClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            travelPassClass.writeToParcel(parcel, flags)
        }
        if (tripType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripType.writeToParcel(parcel, flags)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user)
        }
        // ValidityArea is written inline. On the reading side it is rebuilt through the creator
        // that parcelableCreator returns.
        if (validityArea == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validityArea.writeToParcel(parcel, flags)
        }
        // version is the last field written, and it must also be the last field read.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelPass> {
            override fun createFromParcel(parcel: Parcel): TravelPass {
                // Each read first takes the flag int and then reads the value only when the flag
                // is not 0, mirroring the writer step by step.
                val amountCHFTotal= if (parcel.readInt() == 0) null else parcel.readDouble()
                val article= if (parcel.readInt() == 0) null else Article.CREATOR.createFromParcel(parcel)
                // readValue uses this class's class loader to resolve any tagged Parcelable types
                // found inside the untyped fields.
                val cancelledFrom = parcel.readValue(TravelPass::class.java.classLoader)
                val cardId = parcel.readValue(TravelPass::class.java.classLoader)
                val category= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val company= if (parcel.readInt() == 0) null else parcel.readInt()
                val customer = parcel.readValue(TravelPass::class.java.classLoader)
                val customerBirthDate = parcel.readValue(TravelPass::class.java.classLoader)
                val customerFirstName = parcel.readValue(TravelPass::class.java.classLoader)
                val customerLastName = parcel.readValue(TravelPass::class.java.classLoader)
                val displayTitle = parcel.readValue(TravelPass::class.java.classLoader)
                val firstDay= parcel.readString()
                val fqcode= parcel.readString()
                val lastDay= parcel.readString()
                val leistungsId= if (parcel.readInt() == 0) null else parcel.readLong()
                val linkedDisplayTitle = parcel.readValue(TravelPass::class.java.classLoader)
                // The size is read first, and List(size) then calls readValue exactly that many
                // times in order. This consumes the same number of entries that the writer
                // produced.
                val links= if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    List(size) { parcel.readValue(TravelPass::class.java.classLoader) }
                }
                val novaProdukt= if (parcel.readInt() == 0) null else parcel.readInt()
                val originSystem= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val pointOfSale= if (parcel.readInt() == 0) null else parcel.readInt()
                // printData is restored with the same size-then-elements read as links.
                val printData= if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    List(size) { parcel.readValue(TravelPass::class.java.classLoader) }
                }
                val reduction= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val reminderCanal = parcel.readValue(TravelPass::class.java.classLoader)
                val reminderDateTime = parcel.readValue(TravelPass::class.java.classLoader)
                val reminderSent = parcel.readValue(TravelPass::class.java.classLoader)
                val status= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val supportType= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val techId= if (parcel.readInt() == 0) null else parcel.readInt()
                val ticketType= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val transactionDateTime= parcel.readString()
                val transactionLineId= if (parcel.readInt() == 0) null else parcel.readInt()
                val travelPassClass= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val tripType= if (parcel.readInt() == 0) null else ClassCodeType.CREATOR.createFromParcel(parcel)
                val user= if (parcel.readInt() == 0) null else parcel.readInt()
                // parcelableCreator returns the creator that ValidityArea declares, so this line
                // reads the same inline form that its writeToParcel produced.
                val validityArea= if (parcel.readInt() == 0) null else parcelableCreator<ValidityArea>().createFromParcel(parcel)
                val version= if (parcel.readInt() == 0) null else parcel.readInt()
                // The arguments are passed by position, so their order must match the property
                // list exactly. A swap between two fields of the same type would compile but
                // silently exchange their values.
                return  TravelPass(amountCHFTotal,article,cancelledFrom,cardId,category,company,customer,customerBirthDate,
                    customerFirstName,customerLastName,displayTitle,firstDay,fqcode,lastDay,leistungsId,linkedDisplayTitle,
                    links,novaProdukt,originSystem,pointOfSale,printData,reduction,reminderCanal,reminderDateTime,reminderSent,
                    status,supportType,techId,ticketType,transactionDateTime,transactionLineId,travelPassClass,tripType,
                    user,validityArea,version)
            }
            // newArray supplies the typed array that the framework needs when it unparcels arrays
            // of TravelPass.
            override fun newArray(size: Int): Array<TravelPass?> = arrayOfNulls(size)
        }
    }
}
