/*
 * Holds a date string validated at construction as a strict year-month-day date.
 */
package com.zalririx.sdk.api.domains

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ISO8601Date(val value: String) {
  init {
    try {
      val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
      // Non-lenient, so month 13 throws rather than rolling over.
      dateFormat.isLenient = false
      dateFormat.parse(value)
    } catch (e: Exception) {
      throw IllegalArgumentException(e)
    }
  }
}
