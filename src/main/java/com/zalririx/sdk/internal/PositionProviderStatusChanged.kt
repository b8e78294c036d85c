/*
 * A journey event that carries the enabled flag, the accuracy flag and the location permission,
 * with value equality over all three.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal class PositionProviderStatusChanged(
    val enabled: Boolean,
    val accuracyAppropriate: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission
) : JourneyEvent {
    val isEnabled: Boolean get() = enabled
    val isAccuracyAppropriate: Boolean get() = accuracyAppropriate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PositionProviderStatusChanged) return false
        if (enabled != other.enabled) return false
        if (accuracyAppropriate != other.accuracyAppropriate) return false
        if (locationPermission != other.locationPermission) return false
        return true
    }

    /**
     * Combines the same three fields as equals, using the multiplier 31; for example, enabled=true
     * (1231) and accuracy=false (1237) give 31*1231+1237 = 39398 before the permission hash is
     * added.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + accuracyAppropriate.hashCode()
        result = 31 * result + locationPermission.hashCode()
        return result
    }

    /**
     * The second field is labeled isAccuracyAppropriate here even though the property is
     * accuracyAppropriate.
     */
    override fun toString(): String {
        return "PositionProviderStatusChanged(enabled=$enabled, isAccuracyAppropriate=$accuracyAppropriate, locationPermission=$locationPermission)"
    }
}
