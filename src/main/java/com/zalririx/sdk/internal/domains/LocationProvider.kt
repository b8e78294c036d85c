/*
 * Enumerates location provider kinds; serialization goes through LocationProviderLookup rather
 * than default enum names.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.LocationProviderLookup
import kotlinx.serialization.Serializable

@Serializable(with = LocationProviderLookup::class)
enum class LocationProvider {
    UNKNOWN,
    MOCK,
    GOOGLE_MAPS_API,
}
