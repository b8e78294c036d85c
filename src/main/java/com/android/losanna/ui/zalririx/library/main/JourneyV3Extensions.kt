/*
 * Formatting and lookup helpers that turn SDK journey, invoice, transaction and station objects
 * into display strings and booleans. Station helpers filter legs down to JourneyPTLeg, and time
 * helpers format epoch milliseconds through SimpleDateFormat.
 */
package com.android.losanna.ui.zalririx.library.main

import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.TimedStation

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Returns null when the journey has no leg of type JourneyPTLeg.
 */
fun JourneyV3.firstPTLeg() = legs.filterIsInstance<JourneyPTLeg>().firstOrNull()

fun JourneyV3.lastPTLeg() = legs.filterIsInstance<JourneyPTLeg>().lastOrNull()

/**
 * Any missing leg or empty station list yields null rather than throwing.
 */
fun JourneyV3.checkinStationName() = firstPTLeg()?.stations?.firstOrNull()?.stationName
fun JourneyV3.checkoutStationName() = lastPTLeg()?.stations?.lastOrNull()?.stationName

/**
 * Returns the literal "NO price" when rawPrice is null.
 */
fun JourneyV3.priceRawJourney() : String {
    return priceInfo.rawPrice?.let {
        it.getMoneyFormattedString(priceInfo.currency)
    } ?: "NO price"
}

/**
 * Prefers finalPrice and falls back to price. With an amount of 3.5 and "CHF", this gives "3.50
 * CHF" under a dot-decimal default locale, and a null currency is concatenated as "null".
 */
fun JourneyV3.getPriceJourney(currency : String?): String? {

    val rawPrice = priceInfo.finalPrice ?: priceInfo.price
    return rawPrice?.let {
        String.format("%.2f " + currency, rawPrice.amount)
    }
}

/**
 * Calls journeyPrice() twice; the !! relies on the second call also returning non-null.
 */
fun JourneyInvoiceItem.priceRawJourney(currency: String) = journeyPrice()?.let { String.format("%.2f " + currency, journeyPrice()!!.amount) }

/**
 * SimpleDateFormat uses the device's default time zone, so the hour shown follows the device
 * setting.
 */
fun JourneyInvoiceItem.checkinAtTimeOnlyMinute(): String {
    return SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(start().at().toEpochMilli())
}

fun JourneyInvoiceItem.checkoutAtTimeOnlyMinutes(): String {
     return   SimpleDateFormat(
            "HH:mm",
            Locale.ENGLISH
        ).format(end().at().toEpochMilli())
}

fun JourneyV3.checkinAtDate(): String {
    return  SimpleDateFormat(
        "dd/MM/yyyy",
        Locale.getDefault()
    ).format(checkin.timestamp.toEpochMilli())
}

fun JourneyV3.checkinAtTime(): String {
    return SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(checkin.timestamp.toEpochMilli())
}
fun JourneyV3.checkinAtTimeOnlyMinute(): String {
    return   SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(checkin.timestamp.toEpochMilli())
}

fun JourneyV3.checkoutAtTime(): String {
    return SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(checkout.timestamp.toEpochMilli())
}

fun JourneyV3.checkoutAtTimeOnlyMinutes(): String {
    return SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(checkout.timestamp.toEpochMilli())
}


/**
 * True only when check-in is strictly after the current moment minus one year. Both calendars use
 * the default time zone, because Locale.FRANCE does not set the zone.
 */
fun JourneyV3.isInPastYear(): Boolean {
    val checkinCal = Calendar.getInstance().apply {
        timeInMillis = checkin.timestamp.toEpochMilli()
    }

    val minusOneYearCal = Calendar.getInstance(Locale.FRANCE)

    // Calendars are lenient by default, so subtracting a year from 29 February rolls over to 1
    // March.
    minusOneYearCal.set(Calendar.YEAR, minusOneYearCal[Calendar.YEAR] - 1)

    return checkinCal.time.after(minusOneYearCal.time)
}


/**
 * Expects a year-month-day string and reorders it to day/month/year. Other input makes
 * LocalDate.parse throw DateTimeParseException.
 */
fun Transaction.getDate(): String {
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val outputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    val date = LocalDate.parse(date(), inputFormatter)
    return date.format(outputFormatter)

}

fun TemporalStation.getDate() :String {
    return  SimpleDateFormat(
        "dd/MM/yyyy",
        Locale.getDefault()
    ).format(at().toEpochMilli())
}

/**
 * Uses the default locale for the decimal separator, as the journey price helpers do.
 */
fun Transaction.priceTransaction(): String {

    return  String.format("%.2f " + currency(), amount().amount)
}

fun TimedStation.arriveAtTimeOnlyMinute() : String{
    // Returns an empty string when the station has no arrival time.
    val timesMillis = arriveAt?.toEpochMilli() ?: return ""
    return SimpleDateFormat(
        "HH:mm",
        Locale.ENGLISH
    ).format(timesMillis)
}
