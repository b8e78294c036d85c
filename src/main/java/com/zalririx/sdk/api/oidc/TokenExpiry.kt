/*
 * Wraps a token's expiry instant, turns it into java.util.Date through epoch milliseconds, and
 * formats it in English for debug output.
 */
package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.domains.Instant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class TokenExpiry(val expiry: Instant) {
    fun asDate(): Date = Date(expiry.toEpochMilli())

    fun asDebugString(): String {
        val formatter = SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH)
        return formatter.format(asDate())
    }
}
