/*
 * Returns the default time zone ID, read afresh on every call.
 */
package com.zalririx.sdk.internal

import java.util.Calendar

internal class TimeZoneIdProvider : IdProvider {

    override fun provideId(): String {
        return Calendar.getInstance().getTimeZone().id
    }
}
