package com.android.losanna.utils

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

/** Short day label, e.g. "mer. 12 mars" in French. */
fun Calendar.getDateFromCalendar(): String =
    SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(time)

@JvmName("getDateFromCalendarOf")
fun getDateFromCalendar(calendar: Calendar): String = calendar.getDateFromCalendar()

/** Two digits at least: 5 gives "05". */
fun Int.getZeroPrefix(): String = if (this in 0..9) "0$this" else toString()

/**
 * State of the date, hour and minute wheels of the "maintenant" sheet.
 *
 * The hour and minute lists start and end with EMPTY_ROWS blank rows (value -1), so the first and
 * last values can reach the centre row. The date list starts DAYS_BEFORE_MIN_DATE days before
 * minDate for the same reason, so minDate's day sits at position DAYS_BEFORE_MIN_DATE; those past
 * days are never a valid choice.
 */
class DatePickerUtils(private val minDate: Calendar, private val maxDate: Calendar) {

    companion object {
        const val EMPTY_VALUE = -1
        const val EMPTY_ROWS = 2
        const val DAYS_BEFORE_MIN_DATE = 3
    }

    private val firstDate: Calendar = (minDate.clone() as Calendar).apply {
        add(Calendar.DAY_OF_YEAR, -DAYS_BEFORE_MIN_DATE)
    }

    /** Last day handed out, so appending an interval never repeats a day already in the list. */
    private var lastDate: Calendar? = null

    private var hours: List<Int> = emptyList()
    private var minutes: List<Int> = emptyList()

    private var selectedYear = minDate[Calendar.YEAR]
    private var selectedDayOfYear = minDate[Calendar.DAY_OF_YEAR]
    private var selectedHour = minDate[Calendar.HOUR_OF_DAY]
    private var selectedMinute = minDate[Calendar.MINUTE]
    private var currentSelectedHour = selectedHour

    private var selectedDateTime: Calendar = minDate.clone() as Calendar

    fun getAllDates(): ArrayList<Calendar> {
        lastDate = null
        return getUtilsFromIntervalDates(firstDate, maxDate)
    }

    /**
     * One Calendar per day from `from` to `to`, both included, leaving out the days given out
     * before.
     */
    fun getUtilsFromIntervalDates(from: Calendar, to: Calendar): ArrayList<Calendar> {
        val result = ArrayList<Calendar>()
        val day = (minDate.clone() as Calendar).apply { timeInMillis = from.timeInMillis }
        while (!day.toLocalDate().isAfter(to.toLocalDate())) {
            val last = lastDate
            if (last == null || day.toLocalDate().isAfter(last.toLocalDate())) {
                result.add(day.clone() as Calendar)
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        result.lastOrNull()?.let { lastDate = it }
        return result
    }

    /** 0 to 23, or 1 to 12 without is24Hours. */
    fun getHours(is24Hours: Boolean): ArrayList<Int> {
        val list = ArrayList(if (is24Hours) (0..23).toList() else (1..12).toList())
        hours = list
        return list
    }

    fun getMinutes(): ArrayList<Int> {
        val list = ArrayList((0..59).toList())
        minutes = list
        return list
    }

    fun addEmptyValue(values: ArrayList<Int>): ArrayList<Int> {
        val list = ArrayList<Int>()
        repeat(EMPTY_ROWS) { list.add(EMPTY_VALUE) }
        list.addAll(values)
        repeat(EMPTY_ROWS) { list.add(EMPTY_VALUE) }
        return list
    }

    fun setSelectedDate(dayOfYear: Int, year: Int) {
        selectedDayOfYear = dayOfYear
        selectedYear = year
    }

    fun setSelectedHour(hour: Int) {
        selectedHour = hour
    }

    fun setSelectedMinute(minute: Int) {
        selectedMinute = minute
    }

    fun setCurrentSelectedHour(hour: Int) {
        currentSelectedHour = hour
    }

    fun getCurrentSelectedHour(): Int = currentSelectedHour

    /** A choice is valid from minDate's minute on. */
    fun isValidDate(): Boolean {
        val earliest = (minDate.clone() as Calendar).apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return !buildSelected().before(earliest)
    }

    /** Keeps the current wheel values as the chosen date and time. */
    fun setSelectedDateTime() {
        selectedDateTime = buildSelected()
    }

    fun getSelectedDateTime(): Calendar = selectedDateTime

    /** Position of the chosen day in the date list. */
    fun getPositionDateCurrent(): Int =
        (DAYS_BEFORE_MIN_DATE + ChronoUnit.DAYS.between(
            minDate.toLocalDate(),
            selectedDateTime.toLocalDate()
        )).toInt()

    /** Scrolls the date wheel back to position and takes that day as the choice. */
    fun resetDate(recyclerView: RecyclerView, scrollSpeed: Float, position: Int) {
        val day = (firstDate.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, position) }
        setSelectedDate(day[Calendar.DAY_OF_YEAR], day[Calendar.YEAR])
        setSelectedDateTime()
        scrollToCenter(recyclerView, position, scrollSpeed)
    }

    fun resetHour(recyclerView: RecyclerView, scrollSpeed: Float, hour: Int) {
        setSelectedHour(hour)
        setCurrentSelectedHour(hour)
        setSelectedDateTime()
        scrollToCenter(recyclerView, hours.indexOf(hour).coerceAtLeast(0) + EMPTY_ROWS, scrollSpeed)
    }

    fun resetMinute(recyclerView: RecyclerView, scrollSpeed: Float, minute: Int) {
        setSelectedMinute(minute)
        setSelectedDateTime()
        scrollToCenter(recyclerView, minutes.indexOf(minute).coerceAtLeast(0) + EMPTY_ROWS, scrollSpeed)
    }

    /** Brings the first hour back to the centre when a blank row was snapped. */
    fun setMinimumHour(recyclerView: RecyclerView) {
        scrollToCenter(recyclerView, EMPTY_ROWS, 100f)
    }

    fun setMinimumMinutes(recyclerView: RecyclerView) {
        scrollToCenter(recyclerView, EMPTY_ROWS, 100f)
    }

    private fun buildSelected(): Calendar = (minDate.clone() as Calendar).apply {
        set(Calendar.YEAR, selectedYear)
        set(Calendar.DAY_OF_YEAR, selectedDayOfYear)
        set(Calendar.HOUR_OF_DAY, selectedHour)
        set(Calendar.MINUTE, selectedMinute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun Calendar.toLocalDate(): LocalDate =
        LocalDate.of(this[Calendar.YEAR], this[Calendar.MONTH] + 1, this[Calendar.DAY_OF_MONTH])

    private fun scrollToCenter(recyclerView: RecyclerView, position: Int, millisecondsPerInch: Float) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }
}
