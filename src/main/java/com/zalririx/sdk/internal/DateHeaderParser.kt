/*
 * Parses the text of an HTTP Date header into a Date using English day and month names; unparsable
 * text throws ParseException.
 */
package com.zalririx.sdk.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateHeaderParser {
        @JvmStatic
        fun parseDate(dateFromHeader: String): Date {
                val dateFormat = SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH)
                return dateFormat.parse(dateFromHeader)
        }
}
