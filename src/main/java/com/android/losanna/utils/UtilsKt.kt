/*
 * Top-level helpers for a transit app: countdown and clock text for departures, delay colours,
 * date formatting, map markers and polylines, QR bitmaps, link spans and debounced input.
 * Departure times come in as epoch seconds and are turned into local date-times in the device zone
 * before minutes, seconds or days are taken; the epochToDate helpers take milliseconds instead.
 * One shared Timer, handlerDelayTimer, backs both text debouncers and handlerPostDelayed, so at
 * most one of their callbacks is pending at any moment. The receiver forms at the end forward to
 * the plain functions of the same name.
 */
package com.android.losanna.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.losanna.R
import com.android.losanna.model.MessagesPriorityType
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location
import com.android.losanna.model.offers.respose.Offer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import java.nio.charset.Charset
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

/**
 * Both second thresholds are read by getTimeTextStatus: under 30 seconds gives the blinking icon,
 * 30 to 59 the static icon, and 60 or more plain text.
 */
const val SECONDS_TO_SHOW_MODE_ICON = 60
const val SECONDS_TO_SHOW_MODE_ICON_BLINKING = 30
/**
 * Upper bound, inclusive, for the minute countdown in calculateTimeToShowForNoTrain; from 60
 * minutes on, the clock time is shown.
 */
const val MINUTES_TO_SHOW_ESTIMATEDTIME = 59
const val PLANNED_QUAY_PARAM = "plannedQuay"

const val MINUTES_TO_SHOW_TIMETABLED_HH_MM = 15

/**
 * Process-wide and replaced on every schedule, because a cancelled Timer cannot schedule again.
 * Any new debounce or handlerPostDelayed call therefore cancels whatever any earlier caller left
 * pending.
 */
var handlerDelayTimer = Timer()

/**
 * launchWhenResumed holds the navigation until the fragment is resumed, so it never runs while the
 * fragment is stopped. Any exception from navigate, such as an action the current destination does
 * not have, is logged and not rethrown.
 */
fun Fragment.safeNavigate(destinationId: NavDirections, navOptions: NavOptions? = null) {
    lifecycleScope.launchWhenResumed {
        try {
            findNavController().navigate(destinationId, navOptions)
        } catch (e: Exception) {
            Log.e(">>> navigation", "bad route exception: $e")
        }
    }
}

/**
 * Gives minutes left until estimatedTime, or the timetabled HH:mm once the departure is 15 or more
 * minutes away. A timetabledTime of 0 always yields the minute form.
 */
fun calculateServiceTime(estimatedTime: Long, timetabledTime: Long): String {
    return timeInHoursAndMinutes(calculateTimeFromEstimated(estimatedTime), timetabledTime)
}

fun calculateTimeToShowForNoTrain(estimatedTime: Long): String {
    val estimatedTimeMinutes = calculateTimeFromEstimated(estimatedTime)
    // Negative minutes are not clamped here, so a departure two minutes past shows "-2 min".
    return if (estimatedTimeMinutes <= MINUTES_TO_SHOW_ESTIMATEDTIME) {
        "${estimatedTimeMinutes} min"
    } else {
        getTimeOnHourFormat(estimatedTime)
    }
}

fun calculateTimeToShowForTrain(estimatedTime: Long, timetableTime: Long): String {
    // An estimate of 0 is treated as missing, and the timetabled time is shown instead.
    if (estimatedTime != 0L) {
        return getTimeOnHourFormat(estimatedTime)
    } else {
        return getTimeOnHourFormat(timetableTime)
    }
}


/**
 * Both times are converted to local date-times in the system zone, and now is cut to whole
 * seconds. MINUTES.between truncates toward zero, so an estimate 90 seconds ahead gives 1 and one
 * 30 seconds past gives 0.
 */
fun calculateTimeFromEstimated(estimatedTime: Long): Long {
    val estimatedDateTime: LocalDateTime = Instant.ofEpochSecond(estimatedTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    val now = Instant.ofEpochSecond(System.currentTimeMillis() / 1000)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    Log.d(
        "calculateTime",
        "calculateTimeFromEstimated -> $now - $estimatedDateTime = ${
            ChronoUnit.MINUTES.between(
                now,
                estimatedDateTime
            )
        }"
    )
    return ChronoUnit.MINUTES.between(now, estimatedDateTime)
}

fun getStringTimeFromEstimated(et: Long): String {

    // Days are counted by calendar date, so a departure at 00:05 seen at 23:55 already counts as
    // 1. Past dates also fall into else and print their date. With 0 the prefix is empty, so the
    // result starts with a space.
    return when (getDaysDiffFromNow(et)) {
        0 -> ""
        1 -> "Demain"
        else -> longDateToString(et)
    } + " " + timeInHoursAndMinutes(calculateTimeFromEstimated(et), et)
}

// Minutes left when under 15 minutes away or without timetabled time, otherwise the timetabled HH:mm
private fun timeInHoursAndMinutes(estimatedTimeMinutes: Long, timetabledTime: Long = 0L): String {
    val hours = estimatedTimeMinutes / 60
    val minutes = estimatedTimeMinutes % 60
    // Example: -3 minutes gives hours 0 and minutes -3, which is under 15, so the text is "0 min".
    // 75 minutes with a timetabled time gives the HH:mm of timetabledTime.
    return if ((hours == 0L && minutes < 15L) || timetabledTime == 0L) "${max(estimatedTimeMinutes, 0L)} min" else getTimeOnHourFormat(
        timetabledTime
    )
}

/**
 * Same thresholds as the overload that returns a value, with the result passed to callback at once
 * on the calling thread.
 */
fun getTimeTextStatus(estimatedTime: Long, callback: (TimeTextStatus) -> Unit) {
    val estimatedTimeSeconds = calculateSecondsFromEstimated(estimatedTime)

    Log.d("getTimeTextStatus", "seconds $estimatedTimeSeconds")
    val res = if (estimatedTimeSeconds < SECONDS_TO_SHOW_MODE_ICON_BLINKING) {
        TimeTextStatus.SERVICE_MODE_BLINKING
    } else if (estimatedTimeSeconds < SECONDS_TO_SHOW_MODE_ICON) {
        TimeTextStatus.SERVICE_MODE_ICON
    } else {
        TimeTextStatus.TEXT
    }
    callback(res)
}

fun getTimeTextStatus(estimatedTime: Long): TimeTextStatus {
    val estimatedTimeSeconds = calculateSecondsFromEstimated(estimatedTime)

    Log.d("getTimeTextStatus", "seconds $estimatedTimeSeconds")
    // A departure already past has negative seconds and so always gets SERVICE_MODE_BLINKING.
    return if (estimatedTimeSeconds < SECONDS_TO_SHOW_MODE_ICON_BLINKING) {
        TimeTextStatus.SERVICE_MODE_BLINKING
    } else if (estimatedTimeSeconds < SECONDS_TO_SHOW_MODE_ICON) {
        TimeTextStatus.SERVICE_MODE_ICON
    } else {
        TimeTextStatus.TEXT
    }
}

fun calculateSecondsFromEstimated(estimatedTime: Long): Long {
    val estimatedDateTime: LocalDateTime = Instant.ofEpochSecond(estimatedTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    val now = Instant.ofEpochSecond(System.currentTimeMillis() / 1000)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    Log.d(
        "calculateTime",
        "calculateSecondsFromEstimated -> $now - $estimatedDateTime = ${
            ChronoUnit.SECONDS.between(
                now,
                estimatedDateTime
            )
        }"
    )
    // Positive while estimatedTime is ahead of now, for example 45 for an estimate 45 seconds
    // away.
    return ChronoUnit.SECONDS.between(now, estimatedDateTime)
}

fun calculateMinuteTimeBetween(estimatedTime: Long, timetableTime: Long): Long {
    val estimatedDateTime: LocalDateTime = Instant.ofEpochSecond(estimatedTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    val timetableDateTime: LocalDateTime = Instant.ofEpochSecond(timetableTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    // Signed delay in minutes, positive when the estimate is later than the timetable. Example:
    // timetable 10:00 and estimate 10:03 give 3.
    return ChronoUnit.MINUTES.between(timetableDateTime, estimatedDateTime)
}


fun calculateSecondTimeBetween(endTime: Long, startTime: Long): Long {
    val endDateTime: LocalDateTime = Instant.ofEpochSecond(endTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    val startDateTime: LocalDateTime = Instant.ofEpochSecond(startTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

    // Returns endTime minus startTime in seconds.
    return ChronoUnit.SECONDS.between(startDateTime, endDateTime)
}

fun getTimeColor(estimatedTime: Long, timetabledTime: Long): Int {
    // The difference is timetabled minus estimated. It drops below -29 when the estimate is at
    // least 30 seconds late; 60 seconds late gives -60, which is red.
    if (calculateSecondTimeBetween(timetabledTime, estimatedTime) < -29) {
        return R.color.tl_danger_red
    } else {
        return R.color.tl_main_color
    }
}

fun getTimeColorForRail(estimatedTime: Long, timetabledTime: Long): Int {
    // Rail uses a wider margin: red only once the estimate is more than 180 seconds, three
    // minutes, behind the timetable.
    if (calculateSecondTimeBetween(timetabledTime, estimatedTime) < -180) {
        return R.color.tl_danger_red
    } else {
        return R.color.tl_main_color
    }
}

fun stringDateToLong(stringDate: String): Long {
    // Instant.parse needs an ISO-8601 instant and throws DateTimeParseException otherwise. The
    // round trip through local time returns the same epoch seconds, except at a daylight-saving
    // overlap, where atZone picks the earlier offset.
    return LocalDateTime.ofInstant(Instant.parse(stringDate), ZoneId.systemDefault())
        .atZone(ZoneId.systemDefault()).toEpochSecond()
}

/**
 * Takes epoch milliseconds, unlike the departure helpers above, which take seconds.
 */
fun epochToDate(epoch: Long): String {
    return LocalDateTime
        .ofInstant(Instant.ofEpochMilli(epoch), ZoneId.systemDefault())
        .format(
            DateTimeFormatter.ofPattern("dd.MM.yyyy")
        )
}

fun epochToDateCard(epoch: Long): List<Int> {
    val localDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epoch), ZoneId.systemDefault())
    // Month first (1 to 12), then the four-digit year.
    return listOf(localDateTime.monthValue, localDateTime.year)
}

fun epochToDateSwiss(epoch: Long): String {
    return LocalDateTime
        .ofInstant(Instant.ofEpochMilli(epoch), ZoneId.systemDefault())
        .format(
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        )
}

/**
 * Takes epoch seconds and drops the time of day.
 */
fun longDateToString(time: Long): String {
    val instant = Instant.ofEpochSecond(time)
    val date = instant.atZone(ZoneId.systemDefault()).toLocalDate()

    return date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
}

/**
 * Takes milliseconds. The current instant comes from the imported SDK's Instant.now(), and both
 * sides are compared in the device zone.
 */
fun checkExpired(validToEpoch: Long): Boolean {
    val zonedValidToDate: ZonedDateTime =
        Instant.ofEpochMilli(validToEpoch).atZone(ZoneId.systemDefault())
    val zonedNow: ZonedDateTime =
        Instant.ofEpochMilli(com.zalririx.sdk.api.domains.Instant.now().toEpochMilli())
            .atZone(ZoneId.systemDefault())
    // Compares year, then month, then day of month, and ignores the time of day. The result is
    // true when the validTo date is today or later. Example: a validTo date of today at 00:00
    // still returns true all day.
    return zonedValidToDate.year > zonedNow.year || zonedValidToDate.year == zonedNow.year && (zonedValidToDate.month.compareTo(
        zonedNow.month
    ) > 0
            || (zonedValidToDate.month == zonedNow.month && zonedValidToDate.dayOfMonth >= zonedNow.dayOfMonth))
}


/**
 * Draws the vector at its intrinsic pixel size into an ARGB bitmap for use as a map marker. A
 * resource id that resolves to no drawable throws at the !!.
 */
fun BitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
    // below line is use to generate a drawable.
    val vectorDrawable = ContextCompat.getDrawable(
        context, vectorResId
    )

    // below line is use to set bounds to our vector drawable.
    vectorDrawable!!.setBounds(
        0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight
    )

    // below line is use to create a bitmap for our
    // drawable which we have added.
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
    )

    // below line is use to add bitmap in our canvas.
    val canvas = Canvas(bitmap)

    // below line is use to draw our
    // vector drawable in canvas.
    vectorDrawable.draw(canvas)

    // after generating our bitmap we are returning a descriptor built from it.
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * The address, when present, replaces locationName entirely, as "street, houseNumber
 * topographicPlaceName", and the house number is skipped when null. An empty string is returned
 * only when there is no address and no locationName.
 */
fun setLocationName(location: Location): String {
    var addressString = location.locationName
    location.address?.let {
        addressString = "${it.street}, "
        it.houseNumber?.let { houseNumber ->
            addressString += "$houseNumber "
        }
        addressString += it.topographicPlaceName
    }
    return addressString ?: ""
}

/**
 * Takes epoch seconds and uses a 24-hour clock in the device zone.
 */
fun getTimeOnHourFormat(time: Long): String {
    val instant = Instant.ofEpochSecond(time)
    val dateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    return dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
}

fun getDaysDiffFromNow(scheduledTime: Long): Int {
    val scheduledDate = Instant.ofEpochSecond(scheduledTime)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    val now = Instant.now()
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    // Calendar days between today and the scheduled date in the device zone, so 23:59 today to
    // 00:01 tomorrow gives 1.
    return ChronoUnit.DAYS.between(now, scheduledDate).toInt()
}

/**
 * "other" is grouped with funicular here, and getTransportationIcon gives both the funicular icon.
 */
fun isFunicular(mode: String): Boolean {
    return mode == "funicular"  || mode == "other"
}

fun getTransportationIcon(mode: String): Int {
    // An unknown mode returns 0, so the caller gets no drawable id.
    return when (mode) {
        "subway" -> R.drawable.ic_subway_logo
        "metro" -> R.drawable.ic_subway_logo
        "bus" -> R.drawable.ic_bus_logo
        "boat" -> R.drawable.ic_boat_logo
        "ferry" -> R.drawable.ic_boat_logo
        "water" -> R.drawable.ic_boat_logo
        "rail" -> R.drawable.ic_rail_logo
        "tram" -> R.drawable.ic_tram_logo
        "funicular" -> R.drawable.ic_funicular_logo
        "other" -> R.drawable.ic_funicular_logo
        else -> 0
    }
}

fun getTransportationIconNoBg(mode: String): Int {
    // Unlike getTransportationIcon, an unknown mode falls back to the bus icon and never returns
    // 0.
    return when (mode) {
        "subway" -> R.drawable.ic_subway_logo_no_bg
        "metro" -> R.drawable.ic_subway_logo_no_bg
        "boat" -> R.drawable.ic_boat_logo_no_bg
        "ferry" -> R.drawable.ic_boat_logo_no_bg
        "water" -> R.drawable.ic_boat_logo_no_bg
        "rail" -> R.drawable.ic_rail_logo_no_bg
        "tram" -> R.drawable.ic_tram_logo_no_bg
        "funicular" -> R.drawable.ic_funicular_logo_no_bg
        "other" -> R.drawable.ic_funicular_logo_no_bg
        "bus" -> R.drawable.ic_bus_logo_no_bg
        else -> R.drawable.ic_bus_logo_no_bg
    }
}

fun TextView.setLineNameAndBackground(line: Line) {
    this.text = line.lineName
    visibility = View.VISIBLE
    // Text falls back to white when the colour is missing or unparsable. The background is set,
    // and a funicular hidden, only when lineColor parses; otherwise the background is cleared to
    // the layouts' (none), so a recycled badge loses another line's colour.
    safeParseColor(line.textColor)?.let {
        this.setTextColor(it)
    } ?: this.setTextColor(Color.WHITE)
    safeParseColor(line.lineColor).let {
        if (it != null) {
            setBackgroundColor(it)
            // A null mode is compared as an empty string, so it never hides the badge.
            if (isFunicular(line.mode ?: "")){
                visibility = View.INVISIBLE
            }
        } else background = null
    }

}

fun setMessagePriorityColor(priority: String?): Int {
    // Several spellings of the highest level all map to red. A null or unknown priority falls back
    // to the NORMAL yellow.
    return when {
        priority == MessagesPriorityType.NORMAL.value -> R.color.tl_warning_yellow
        priority == MessagesPriorityType.URGENT.value -> R.color.tl_warning_orange
        priority == MessagesPriorityType.EXTREM.value || priority == MessagesPriorityType.EXTREME.value || priority == MessagesPriorityType.TOP_PRIORITY.value -> R.color.tl_danger_red
        else -> R.color.tl_warning_yellow
    }
}

fun ImageView.startAnimationBlinkIcon() {
    // Alpha goes from 0 to 1 over one second, then REVERSE fades back, and INFINITE repeats this
    // until stopBlinkAnimation clears it.
    val anim: Animation = AlphaAnimation(0.0f, 1.0f)
    anim.duration = 1000

    anim.startOffset = 20
    anim.repeatMode = Animation.REVERSE
    anim.repeatCount = Animation.INFINITE
    this.startAnimation(anim)
}

fun ImageView.stopBlinkAnimation() {
    this.clearAnimation()
}

/**
 * Debounces typing: each edit cancels the pending callback and restarts the delay, so only the
 * text left after a pause of delay milliseconds reaches onTextChangedDelayed. Keep the returned
 * watcher to remove it later.
 */
fun EditText.doAfterTextChangedDelay(
    delay: Long = 1000, onTextChangedDelayed: (text: String) -> Unit
): TextWatcher {

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Cancelling this shared timer also drops a callback pending from any other EditText
            // or from handlerPostDelayed.
            handlerDelayTimer.cancel()
            handlerDelayTimer = Timer()
            handlerDelayTimer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, so the callback is posted to the
                    // main looper before it touches views.
                    Handler(Looper.getMainLooper()).post {
                        onTextChangedDelayed(s?.toString() ?: "")
                    }
                }
            }, delay)
        }
    }

    this.addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Same debounce as doAfterTextChangedDelay, with the same shared timer, but the caller must give
 * the delay.
 */
fun EditText.onTextChangeListener(
    delay: Long, onTextChangedDelayed: (text: String) -> Unit
): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            handlerDelayTimer.cancel()
            handlerDelayTimer = Timer()
            handlerDelayTimer.schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        onTextChangedDelayed(s?.toString() ?: "")
                    }
                }
            }, delay)
        }
    }

    this.addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Runs onSuccess on the main thread after delay milliseconds. A newer call, or any text debounce,
 * cancels it before it runs.
 */
fun handlerPostDelayed(delay: Long, onSuccess: () -> Unit) {
    handlerDelayTimer.cancel()
    handlerDelayTimer = Timer()
    handlerDelayTimer.schedule(object : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post {
                onSuccess()
            }
        }
    }, delay)
}

fun createDrawableFromView(context: Context, view: View): Bitmap {
    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
    view.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )
    // The raw pixel counts carry no mode bits, so they read as UNSPECIFIED MeasureSpecs. The view
    // is measured at its wrap-content size, which sets the bitmap dimensions below.
    view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    view.buildDrawingCache()
    val bitmap = Bitmap.createBitmap(
        view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

// Decodes an encoded polyline string into its list of lat/lng points.
fun decodePolyLines(poly: String): List<LatLng> {
    // Follows the encoded polyline algorithm. Each coordinate is a run of 5-bit chunks, and the
    // points hold running sums of the decoded deltas.
    val len = poly.length
    var index = 0
    val decoded = ArrayList<LatLng>()
    var lat = 0
    var lng = 0
    while (index < len) {
        var shift = 0
        var result = 0
        while (true) {
            // Subtracting 63 turns the character into its chunk value. Bits 0 to 4 are the data,
            // and 0x20 flags that another chunk follows, so a value under 0x20 ends the number.
            val c = poly[index++].code - 63
            result = result or (c and 0x1F shl shift)
            shift += 5
            if (c < 0x20) break
        }
        // The low bit carries the sign. Example: a result of 7 is odd and gives (7 shr 1).inv() =
        // -4, while 6 gives 3.
        val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lat += dlat
        shift = 0
        result = 0
        while (true) {
            val c = poly[index++].code - 63
            result = result or (c and 0x1F shl shift)
            shift += 5
            if (c < 0x20) break
        }
        val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lng += dlng

        // Coordinates are kept as integers scaled by 100000 to avoid drift while summing, and are
        // divided back only for each point.
        val p = LatLng(
            lat / 1E5, lng / 1E5
        )
        decoded.add(p)
    }
    return decoded
}

fun getQRCodeBitmap(content: String): Bitmap {
    // The content is Base64 and is decoded first. ISO-8859-1 maps each byte to exactly one
    // character, so every byte survives into the string given to the encoder.
    val decoded = Base64.decode(content, Base64.DEFAULT)
    val decodedStr = String(decoded, Charset.forName("ISO-8859-1"))
    val size = 512 //pixels
    val qrCodeContent = decodedStr
    // A 512 by 512 matrix is requested, and the bitmap takes the matrix's returned width and
    // height.
    val bits = QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, size, size)
    val bmp = Bitmap.createBitmap(bits.width, bits.height, Bitmap.Config.RGB_565)
    for (x in 0 until bits.width) {
        for (y in 0 until bits.height) {
            bmp.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    return bmp
}

/**
 * A null input throws at the !! and an unrecognised format throws IllegalArgumentException; both
 * are caught and give null. "#FF0000" returns opaque red.
 */
fun safeParseColor(strColor: String?) = try {
    Color.parseColor(strColor!!)
} catch (e: Exception) {
    null
}


fun TextView.setClickableSpan(
    fullString: String,
    spanString: String,
    context: Context,
    onSpanClick: () -> Unit = {}
) {

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            onSpanClick()
        }

        // An empty override keeps the default link styling, such as the underline, off the span,
        // so its look comes only from the ForegroundColorSpan.
        override fun updateDrawState(ds: TextPaint) {
        }
    }
    // Only the first occurrence is styled. If spanString is absent, the start is -1 and setSpan
    // throws.
    val spanInitIndex = fullString.indexOf(spanString)
    val spanLastIndex = spanInitIndex.plus(spanString.length)
    SpannableString(fullString).apply {
        setSpan(clickableSpan, spanInitIndex, spanLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.tl_main_color)),
            spanInitIndex,
            spanLastIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(this)
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Returns text only for offers whose unit display text contains "heure" and whose unit code
 * contains "HOUR", and gives null in all other cases.
 */
fun getOfferValidityHours(selectedOffer: Offer?): String? {
    val durationUnit = selectedOffer?.transactionLine?.article?.durationUnit?.displayText
    var durationText: String? = null
    if (selectedOffer != null && durationUnit != null && durationUnit.contains("heure")) {
        val isAHourValidity =
            selectedOffer.transactionLine?.article?.durationUnit?.code?.contains(
                "HOUR"
            ) == true
        if (isAHourValidity) {

            val startTime =
                selectedOffer.transactionLine?.travelPass?.firstDay
            val endTime =
                selectedOffer.transactionLine?.travelPass?.lastDay

            // firstDay and lastDay must be ISO local date-times without an offset, or parse
            // throws.
            val startDateTime = LocalDateTime.parse(startTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                .atZone(ZoneId.systemDefault())
            val endDateTime = LocalDateTime.parse(endTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                .atZone(ZoneId.systemDefault())
            val duration = java.time.Duration.between(startDateTime, endDateTime)

            val hours = duration.toHours()
            val minutes = duration.toMinutes() % 60

            // Examples: 90 minutes gives "1h 30m", 120 gives "2h", 45 gives "45m". Zero or
            // negative durations give null.
            durationText =
                if (hours > 0 && minutes > 0) "${hours}h ${minutes}m" else if (hours > 0 && minutes == 0L) "${hours}h" else if (hours == 0L && minutes > 0) "${minutes}m" else null
        }
    }
    return durationText
}

fun setZonesValidityText(zones: String, validity: String?): String? {
    // An empty zones string and a null or empty validity each drop their part. When both are
    // missing, the result is null.
    if (zones != "" && !validity.isNullOrEmpty()) {
        return "Zones $zones - Valable $validity"
    } else if (zones == "" && !validity.isNullOrEmpty()) {
        return "Valable $validity"
    } else if (zones != "" && validity.isNullOrEmpty()) {
        return "Zones $zones"
    }
    return null
}

fun getCKMWebviewURL(cookie: String?): String {
    // The cookie becomes a query parameter, and the fragment anchors the page at the profile form.
    // The return inside let leaves the function with the same value the let would yield.
    return cookie?.let {
        return "https://portal.example/fr/account/index/profile?TLSSOPRODUCTION=$it#anchor-swisspass-form"
    } ?: "https://portal.example/fr/account/index/profile"
}

fun getNewsletterWebviewURL(cookie: String?): String {
    return cookie?.let {
        // Without a cookie, the URL keeps the newsletter anchor, unlike getCKMWebviewURL.
        return "https://portal.example/fr/account/index/profile?TLSSOPRODUCTION=$it#anchor-newsletter-form"
    } ?: "https://portal.example/fr/account/index/profile#anchor-newsletter-form"
}

fun convertStopPlaceReftoParentCode(ref: String): String {
    val arrayRef = ref.split(":")
    // Keeps the first two colon-separated segments, so "a:b:c:d" becomes "a:b". A ref with no
    // colon throws IndexOutOfBoundsException.
    return "${arrayRef[0]}:${arrayRef[1]}"
}

fun getTimeDifference(firstTime: String, secondTime: String): String {
    return try {
        val t1 = LocalTime.parse(firstTime)
        val t2 = LocalTime.parse(secondTime)

        val minutes1 = t1.hour * 60 + t1.minute
        val minutes2 = t2.hour * 60 + t2.minute

        // When the second time is earlier, it is taken as the next day: "23:30" to "00:15" gives
        // 45 minutes. Equal times give "0 min".
        val diffMinutes = if (minutes2 >= minutes1) {
            minutes2 - minutes1
        } else {
            (minutes2 + (24 * 60)) - minutes1
        }

        val hours = diffMinutes / 60
        val minutes = diffMinutes % 60

        // Example: "08:00" to "09:30" is 90 minutes, which gives "1 h 30 min". Unparsable input
        // makes the catch return "".
        when {
            hours > 0 && minutes > 0 -> "$hours h $minutes min"
            hours > 0 -> "$hours h"
            else -> "$minutes min"
        }
    } catch (e: Exception) {
        ""
    }
}

fun capitalizeFirstLetter(text: String): String {
    return if (text.isNotEmpty()) {
        text[0].let {
            // titlecase converts the character, and it can return more than one character for some
            // letters. Characters that are not lowercase are kept as they are.
            if (it.isLowerCase()) it.titlecase() else it.toString()
        } + text.substring(1)
    } else {
        text
    }
}

// Receiver forms of the helpers above, as the adapters and screens call them.
@JvmName("safeParseColorOf")
fun String?.safeParseColor(): Int? = safeParseColor(this)

@JvmName("isFunicularOf")
fun String.isFunicular(): Boolean = isFunicular(this)

@JvmName("getTransportationIconOf")
fun String.getTransportationIcon(): Int = getTransportationIcon(this)

@JvmName("getTimeOnHourFormatOf")
fun Long.getTimeOnHourFormat(): String = getTimeOnHourFormat(this)

@JvmName("setMessagePriorityColorOf")
fun String?.setMessagePriorityColor(): Int = setMessagePriorityColor(this)

@JvmName("getCKMWebviewURLOf")
fun String?.getCKMWebviewURL(): String = getCKMWebviewURL(this)

@JvmName("getNewsletterWebviewURLOf")
fun String?.getNewsletterWebviewURL(): String = getNewsletterWebviewURL(this)

@JvmName("capitalizeFirstLetterOf")
fun String.capitalizeFirstLetter(): String = capitalizeFirstLetter(this)
