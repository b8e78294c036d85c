/*
 * EnumSerializer object for LocationProvider, built from all its values plus UNKNOWN.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.LocationProvider

internal object LocationProviderLookup : EnumSerializer<LocationProvider>(LocationProvider.values(), LocationProvider.UNKNOWN)
