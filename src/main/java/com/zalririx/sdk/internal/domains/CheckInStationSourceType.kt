/*
 * Two kinds of check-in source; the serial name is a plain constructor parameter, not a stored
 * property.
 */
package com.zalririx.sdk.internal.domains

enum class CheckInStationSourceType(serialName: String) {
    BEACON("beacon"),
    POSITION("position")
}
