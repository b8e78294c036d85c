package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager

/**
 * The system location manager, null when the device has none.
 */
internal fun getLocationManager(context: Context): LocationManager? =
    context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

/**
 * The element with the greatest selector value, or the default for an empty collection.
 */
internal inline fun <T, R : Comparable<R>> Iterable<T>.maxByOrDefault(default: T, selector: (T) -> R): T =
    maxByOrNull(selector) ?: default
