/*
 * Holds the checkout warning interval as a Duration, written as "checkoutWarningInterval:<millis>"
 * and parsed back by fromString, which logs and returns null instead of throwing.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import android.util.Log

import com.zalririx.sdk.api.domains.Duration

data class CheckoutWarningIntervalClientOption(val checkoutWarningInterval: Duration) :
    TrackerClientOption(OptionName.CHECKOUT_WARNING_INTERVAL) {

    override fun toString() = "$optionName:${checkoutWarningInterval.toMillis()}"

    companion object {
        const val TAG = "CheckoutWarningIntervalClientOption"

        fun fromString(trackerClientOptionString: String): CheckoutWarningIntervalClientOption? {
            val parts = trackerClientOptionString.split(":", limit = 2)

            // Only the text after the first ":" is read; input without ":" gives one part and is
            // logged as unparseable.
            if (parts.size == 2) {
                try {
                    val (_, milli) = parts
                    // Parsed as Int, so a millisecond count above Int.MAX_VALUE, about 24.8 days,
                    // throws NumberFormatException and is rejected; e.g.
                    // "checkoutWarningInterval:60000" gives one minute.
                    val warningInterval = milli.toInt()
                    return CheckoutWarningIntervalClientOption(
                        checkoutWarningInterval = Duration.ofMillis(warningInterval.toLong())
                    )
                } catch (e: NumberFormatException) {
                    Log.d(TAG, "Number format exception $e")
                }
            } else {
                Log.d(TAG, "Failed to parse $parts")
            }

            return null
        }
    }
}
