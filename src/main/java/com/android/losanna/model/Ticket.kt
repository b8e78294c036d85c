package com.android.losanna.model

import android.os.Parcel
import android.os.Parcelable
import com.android.losanna.model.offers.OfferRequest
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

/**
 * Represents a ticket.
 *
 * @property id Unique identifier of the ticket, a random UUID by default.
 * @property title Title of the ticket.
 * @property userName First name of the holder, if available.
 * @property userSurname Surname of the holder, if available.
 * @property userBirthdate Birthdate of the holder, if available.
 * @property priceText Price as display text.
 * @property validFrom Start of the validity period, if available.
 * @property validTo End of the validity period, if available.
 * @property zones Zone information (if any).
 * @property from Origin.
 * @property to Destination.
 * @property startTime Optional departure time.
 * @property endTime Optional arrival time.
 * @property duration Optional duration.
 * @property description Additional details or notes.
 * @property qrcode QR code content (if available).
 * @property articleNo Optional article number.
 * @property referenceNo Optional reference number.
 * @property transactionDateTime Optional transaction date and time.
 * @property offerRequest Optional offer request.
 * @property onlyValidFor Optional validity limitation.
 * @property ticketFrom Optional origin of the ticket.
 * @property ticketVia Optional via station.
 * @property ticketTo Optional destination of the ticket.
 * @property fqcode Optional FQ code.
 */
data class Ticket(
    var id: String = UUID.randomUUID().toString(),
    val title: String? = null,
    var userName: String? = null,
    var userSurname: String? = null,
    var userBirthdate: LocalDate? = null,
    val priceText: String? = null,
    var validFrom: LocalDateTime? = null,
    var validTo: LocalDateTime? = null,
    val zones: String? = null,
    var from: String? = null,
    var to: String? = null,
    var startTime: LocalDateTime? = null,
    var endTime: LocalDateTime? = null,
    var duration: Duration? = null,
    var description: String? = null,
    val qrcode: String? = null,

    val articleNo: String? = null,
    val referenceNo: String? = null,
    val transactionDateTime: LocalDateTime? = null,
    val offerRequest: OfferRequest? = null,
    val onlyValidFor: String? = null,
    val ticketFrom: String? = null,
    val ticketVia: String? = null,
    val ticketTo: String? = null,
    val fqcode: String? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must change both. writeToParcel never writes id as null, so the !! holds
     * for parcels it produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as LocalDate?,
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as Duration?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime?,
        if (parcel.readInt() == 0) null else parcelableCreator<OfferRequest>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(userName)
        parcel.writeString(userSurname)
        // The java.time values go through writeSerializable. A null field comes back as null
        // through the matching readSerializable cast in the constructor.
        parcel.writeSerializable(userBirthdate)
        parcel.writeString(priceText)
        parcel.writeSerializable(validFrom)
        parcel.writeSerializable(validTo)
        parcel.writeString(zones)
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeSerializable(duration)
        parcel.writeString(description)
        parcel.writeString(qrcode)
        parcel.writeString(articleNo)
        parcel.writeString(referenceNo)
        parcel.writeSerializable(transactionDateTime)
        // This int is a presence flag: 0 means no offer request follows, and 1 means its parcel
        // data follows. The constructor reads this int before calling OfferRequest.CREATOR.
        if (offerRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offerRequest.writeToParcel(parcel, flags)
        }
        parcel.writeString(onlyValidFor)
        parcel.writeString(ticketFrom)
        parcel.writeString(ticketVia)
        parcel.writeString(ticketTo)
        parcel.writeString(fqcode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> =
            object : Parcelable.Creator<Ticket> {
                override fun createFromParcel(parcel: Parcel): Ticket = Ticket(parcel)

                override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
            }
    }
}

/**
 * A ticket without validTo counts as expired. The comparison is strict, so a validTo equal to the
 * current time is not yet expired.
 */
val Ticket.isExpired: Boolean
    get() = validTo?.isBefore(LocalDateTime.now()) ?: true
