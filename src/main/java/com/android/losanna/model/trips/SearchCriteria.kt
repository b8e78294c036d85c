/*
 * Builds the request objects for timetable, path and zone offer searches and for price lookups.
 * The timetable and price builders walk a list of journey segments, drop those whose transport
 * code is WALK, and turn each remaining one into a TravelSegment with integer stop codes and times
 * reformatted by parseDate. The three offer builders stamp the request with the current local time
 * using the shared formatter. Nothing is stored between calls, so the methods can be called in any
 * order.
 */
package com.android.losanna.model.trips

import com.android.losanna.model.common.Article
import com.android.losanna.model.common.Category
import com.android.losanna.model.common.ClassTypeCode
import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.CustomerInfo
import com.android.losanna.model.common.Duration
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.Timetable
import com.android.losanna.model.common.TransportType
import com.android.losanna.model.common.TravelSegment
import com.android.losanna.model.offers.request_path.From
import com.android.losanna.model.offers.request_path.PathOfferSearchCriteria
import com.android.losanna.model.offers.request_path.To
import com.android.losanna.model.offers.request_timetable.TimetableSearchCriteria
import com.android.losanna.model.offers.request_zone.ZoneOfferSearchCriteria
import com.android.losanna.model.prices.request.Prices
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

object SearchCriteria {

    /**
     * Shared immutable pattern giving second-precision local times with no zone or offset; used
     * both for request stamps and for parseDate output.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Category, duration and reduction defaults are fresh objects for each call; classTypeCode and
     * article default to null.
     */
    fun timetableSearchCriteria(
        segments: List<Segment>?,
        category: Category = Category(),
        classTypeCode: ClassTypeCode? = null,
        duration: Duration = Duration(),
        reduction: Reduction = Reduction(),
        article: Article? = null
    ): TimetableSearchCriteria {

        // Collects converted segments in input order; a null segments list leaves it empty, giving
        // a timetable with no segments.
        val segToAdd = ArrayList<TravelSegment>()
        // Segments whose transport or code is null are kept, since only the exact code WALK is
        // skipped.
        segments?.forEachIndexed { _, it ->
            if (it.transport?.code != "WALK") {
                // Stop codes become Int values; a null from or to stays null.
                val fromCode = it.from?.toInt()
                val toCode = it.to?.toInt()
                // Both times go through parseDate, so a time string that does not match its
                // pattern throws ParseException out of this method.
                val departure = parseDate(it.departureTime)
                val arrival = parseDate(it.arrivalTime)
                val operator = it.operator
                val intermediate = ArrayList<Int>()
                // The inner it is the stop, not the segment; stops without a UIC code are dropped
                // and the rest keep their order.
                it.intermediateStops?.forEach {
                    if (it.uicCode != null)
                        intermediate.add(it.uicCode.toInt())
                }
                val type = TransportType(it.transport?.code, it.transport?.number)
                // Arguments are positional: destination code and arrival come before origin code
                // and departure.
                segToAdd.add(
                    TravelSegment(
                        operator,
                        toCode,
                        arrival,
                        fromCode,
                        departure,
                        intermediate,
                        type
                    )
                )

            }
        }
        // Request time is read from the device clock in its default zone.
        val dateRequest = LocalDateTime.now().format(formatter)
        // All converted segments go into one Timetable whose first argument is left null.
        val timetable = Timetable(null, segToAdd)
        // No article gives null rather than an empty list.
        val articles = if (article != null) listOf(article) else null
        // Positional arguments, including the two nulls, must follow the constructor's parameter
        // order.
        return TimetableSearchCriteria(articles,
            category,
            classTypeCode,
            null,
            duration,
            null,
            reduction,
            dateRequest,
            timetable)
    }

    fun pathSearchCriteria(
        from: Int?,
        to: Int?,
        category: Category = Category(),
        classTypeCode: ClassTypeCode? = null,
        duration: Duration = Duration(),
        reduction: Reduction = Reduction(),
        article: Article? = null
    ): PathOfferSearchCriteria {

        val dateRequest = LocalDateTime.now().format(formatter)
        // These locals shadow the parameters; the right-hand sides still read the Int arguments,
        // and a null code is passed through.
        val from = From(from)
        val to = To(to)
        val articles = if (article != null) listOf(article) else null

        return PathOfferSearchCriteria(
            articles, category, classTypeCode, duration,
            from, null, reduction,
            dateRequest, to
        )
    }

    fun zoneSearchCriteria(
        zones: List<Int>?,
        allZones: Boolean? = false,
        category: Category = Category(),
        classTypeCode: ClassTypeCode? = null,
        duration: Duration = Duration(),
        reduction: Reduction = Reduction(),
        article: Article? = null
    ): ZoneOfferSearchCriteria {

        val dateRequest = LocalDateTime.now().format(formatter)
        val articles = if (article != null) listOf(article) else null

        // allZones and zones are passed as given, so zones may be null.
        return ZoneOfferSearchCriteria(allZones, articles, category, classTypeCode,
            duration,
            null, reduction, dateRequest,
            null, zones)

    }

    /**
     * Repeats the segment conversion of timetableSearchCriteria but sets no request timestamp and
     * chooses the customer form from customerTechID.
     */
    fun pricesSearchCriteria(segments: List<Segment>?, customerTechID: Int? = null): Prices {

        val segToAdd = ArrayList<TravelSegment>()
        segments?.forEachIndexed { _, it ->
            if (it.transport?.code != "WALK") {
                val fromCode = it.from?.toInt()
                val toCode = it.to?.toInt()
                val departure = parseDate(it.departureTime)
                val arrival = parseDate(it.arrivalTime)
                val operator = it.operator
                val intermediate = ArrayList<Int>()
                it.intermediateStops?.forEach {
                    if (it.uicCode != null)
                        intermediate.add(it.uicCode.toInt())
                }
                // A failing TransportType construction leaves type null instead of aborting the
                // conversion.
                var type: TransportType? = null
                try {
                    type = TransportType(it.transport?.code, it.transport?.number)
                } catch (exception: Exception) {
                }
                segToAdd.add(
                    TravelSegment(
                        operator,
                        toCode,
                        arrival,
                        fromCode,
                        departure,
                        intermediate,
                        type
                    )
                )

            }
        }
        // With an ID the request carries one Customer and null info; without one it carries null
        // customers and a single default CustomerInfo.
        return if (customerTechID != null)
            Prices(arrayListOf(Customer(customerTechID)), null, arrayListOf(Timetable(null, segToAdd)))
        else Prices(null, listOf(CustomerInfo()), arrayListOf(Timetable(null, segToAdd)))

    }

    /**
     * Parses the string in the default zone, shifts it forward by that zone's offset, and
     * reformats it with the shared pattern.
     */
    private fun parseDate(stringToPArse: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // A parse failure throws ParseException; the not-null assertion covers the platform type
        // returned by parse.
        val date = dateFormat.parse(stringToPArse)
        val gmtToLocalDate = gmtToLocalDate(date!!)
        val instance = Calendar.getInstance()
        instance.time = gmtToLocalDate
        // Goes through the calendar's ZonedDateTime to a LocalDateTime, so the result carries no
        // zone or offset.
        return (instance as GregorianCalendar).toZonedDateTime().toLocalDateTime()
            .format(formatter)
    }

    /**
     * Adds the default zone's offset at the given instant, daylight saving included, to the
     * millisecond value.
     */
    private fun gmtToLocalDate(date: Date): Date {
        // Looks the default zone up again by its ID, which yields the same zone as Calendar's
        // default.
        val timeZone = Calendar.getInstance().timeZone.id
        // Example: in a zone one hour ahead, a parsed 10:00:00 gains 3,600,000 ms and parseDate
        // returns T11:00:00; in a zone behind GMT the offset is negative and the time moves back.
        return Date(date.time + TimeZone.getTimeZone(timeZone).getOffset(date.time))
    }
}
