/*
 * Classifies locations and position events by their mock flag, using flags set by initialize and
 * cleared by reset. Until initialize is called, every check on a mocked event returns false.
 */
package com.zalririx.sdk.internal

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class MockLocationGuard {

    private var initialized = false

    private var mockAllowed = false

    fun reset() {
        initialized = false
        mockAllowed = false
    }

    fun initialize(mockAllowed: Boolean) {
        this.initialized = true
        this.mockAllowed = mockAllowed
    }

    fun toLocationProvider(location: Location): LocationProvider {
        return if (isMockLocation(location)) LocationProvider.MOCK else LocationProvider.UNKNOWN
    }

    fun isPositionAllowed(positionEvent: PositionEvent): Boolean {
        // Unmocked events always pass; a mocked event passes once initialize has run, whether or
        // not mockAllowed is true.
        return !positionEvent.isLocationMocked() || positionEvent.isLocationMocked() && initialized
    }

    fun isValidPosition(positionEvent: PositionEvent): Boolean {
        return mockAllowed && initialized && !positionEvent.isLocationMocked()
    }

    private fun isMockLocation(location: Location): Boolean {
        // Location.isMock exists from API 31 (S); older versions fall back to isFromMockProvider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }
}
