/*
 * Fills a departure row's time, delay, date, quay and transport icon from departure data, while
 * subclasses supply the views. The fill that takes times chooses the rail or the non-rail branch.
 * Each branch sets the time and delay text and then calls the short fill for the icon and quay.
 * Afterwards the date label is shown only when the departure falls on a later day. Rail rows show
 * the aimed clock time plus a delay badge. Other rows show a minute countdown up to 59 minutes and
 * the clock time beyond that.
 */
package com.android.losanna.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.losanna.R
import com.android.losanna.model.services.ServiceInfo
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs
import okhttp3.internal.format

abstract class StopDetailViewFiller(val context: Context) {

    abstract val tvDelay: TextView
    abstract val tvTime: TextView
    abstract val tvDate: TextView
    abstract val modeLogo: ImageView
    abstract val tvQuai: TextView

    /**
     * Returns true when the target's year, month or day-of-month is larger than the current one,
     * with each field compared on its own. Example: now 2024-05-10 and target 2024-05-11 gives
     * true through the day field, and the same day gives false.
     */
    private fun checkDate(current: ZonedDateTime, target: ZonedDateTime): Boolean {
        return target.year > current.year || target.month > current.month || target.dayOfMonth > current.dayOfMonth
    }

    fun fill(
        quay: String?,
        plannedQuay: String?,
        expectedDepartureTime: Long,
        aimedDepartureTime: Long,
        serviceInfo: ServiceInfo,
        cancelled: Boolean?,
        transportMode: String?,
        timeVisibilityOnEmpty: Boolean = true
    ) {
        // Both branches set the delay label again afterwards, so their settings decide what is
        // finally shown for a cancelled trip.
        if (cancelled == true) {
            tvDelay.visibility = View.VISIBLE
            tvDelay.text = context.getString(R.string.INTERRUPTED)
        }
        //differenziazione per eventi su treni
        if (transportMode == "rail") {
            onTrainStopEvent(
                quay,
                plannedQuay,
                expectedDepartureTime,
                aimedDepartureTime,
                serviceInfo,
                transportMode,
                cancelled,
                timeVisibilityOnEmpty
            )
        } else
            onNotTrainStopEvent(
                quay,
                plannedQuay,
                expectedDepartureTime,
                serviceInfo,
                cancelled,
                transportMode,
                timeVisibilityOnEmpty
            )

        (Calendar.getInstance(Locale.getDefault()) as GregorianCalendar).apply {
            // The calendar starts at the current time, so the first snapshot is now. It is then
            // moved to the departure, whose time is in seconds, hence the multiplication by 1000.
            val calendarNow = this.toZonedDateTime()
            this.timeInMillis = (expectedDepartureTime * 1000)
            val calendarTarget = this.toZonedDateTime()
            if (checkDate(calendarNow, calendarTarget)) {
                tvDate.visibility = View.VISIBLE
                tvDate.text = this.getDateFromCalendar().replaceFirst(" ", ", ")
            } else
                tvDate.visibility = View.GONE
        }
    }

    /**
     * Both branches call this after setting their own text. With timeVisibilityOnEmpty true the
     * time shows and the icon is hidden, keeping its space as INVISIBLE; false does the reverse. A
     * null mode is passed to the icon lookup as an empty string.
     */
    fun fill(quay: String?, plannedQuay: String?, transportMode: String?, timeVisibilityOnEmpty: Boolean) {

        modeLogo.visibility = if (timeVisibilityOnEmpty) View.INVISIBLE else View.VISIBLE
        tvTime.visibility = if(timeVisibilityOnEmpty) View.VISIBLE else View.INVISIBLE
        modeLogo.setImageResource(
            getTransportationIconNoBg(transportMode ?: "")
        )


        if (!quay.isNullOrBlank()) {
            tvQuai.visibility = View.VISIBLE

            if (transportMode == "rail") {
                tvQuai.text = format("Voie %s", quay)
            } else {
                tvQuai.text = format("Quai %s", quay)
            }

            // A quay that differs from the planned one, including when no planned quay exists, is
            // highlighted in red.
            // A new filler is built on each bind of a reused row, so the label's own colours are
            // kept on the view.
            val quayColors = tvQuai.getTag(R.id.tv_quai) as? ColorStateList
                ?: tvQuai.textColors.also { tvQuai.setTag(R.id.tv_quai, it) }
            if (quay != plannedQuay) {
                tvQuai.setTextColor(context.getColor(R.color.tl_danger_red))
            } else {
                tvQuai.setTextColor(quayColors)
            }
        } else {
            tvQuai.visibility = View.GONE
        }
    }


    /**
     * The badge priority is indefinite delay, then cancellation, then minutes from
     * calculateMinuteTimeBetween on the expected and aimed times. The minutes show only above 3.
     * Example: 5 shows +5 min, while 3 hides the badge.
     */
    private fun onTrainStopEvent(
        quay: String?,
        plannedQuay: String?,
        expectedDepartureTime: Long,
        aimedDepartureTime: Long,
        serviceInfo: ServiceInfo,
        transportMode: String?,
        cancelled: Boolean?,
        timeVisibilityOnEmpty: Boolean
    ) {

        tvTime.text = getTimeOnHourFormat(aimedDepartureTime)

        val minutes = calculateMinuteTimeBetween(expectedDepartureTime, aimedDepartureTime)

        if (serviceInfo.indefiniteDelay == true) {
            tvDelay.visibility = View.VISIBLE
            tvDelay.text = context.getString(R.string.RET_INDETERMINE_SHORT)
        } else if (cancelled == true) {
            tvDelay.visibility = View.VISIBLE
            tvDelay.text = context.getString(R.string.INTERRUPTED)
        } else if (minutes > 3) {
            tvDelay.visibility = View.VISIBLE
            tvDelay.text = format("+%s min", abs(minutes))
        } else
            tvDelay.visibility = View.GONE

        fill(quay, plannedQuay, transportMode, timeVisibilityOnEmpty)
    }

    private fun onNotTrainStopEvent(
        quay: String?,
        plannedQuay: String?,
        expectedDepartureTime: Long,
        serviceInfo: ServiceInfo,
        cancelled: Boolean?,
        transportMode: String?,
        timeVisibilityOnEmpty: Boolean
    ) {
        // Example: 59 shows as 59 min, and 60 shows the clock time from getTimeOnHourFormat. A
        // cancelled trip always shows the clock time.
        val minutes = calculateTimeFromEstimated(expectedDepartureTime)

        //se è interrotto mostro l'orario e non i minuti
        if (minutes <= 59L && cancelled != true)
            tvTime.text = format("%s min", minutes)
        else
            tvTime.text = getTimeOnHourFormat(expectedDepartureTime)

        // The label is made visible first and hidden in the final else. It stays visible only for
        // an indefinite delay or a cancellation, and this branch never shows a minute delay.
        tvDelay.visibility = View.VISIBLE

        if (serviceInfo.indefiniteDelay == true) {
            tvDelay.text = context.getString(R.string.RET_INDETERMINE_SHORT)
        } else if (cancelled == true) {
            tvDelay.text = context.getString(R.string.INTERRUPTED)
        } else
            tvDelay.visibility = View.GONE

        fill(quay, plannedQuay, transportMode, timeVisibilityOnEmpty)
    }
}
