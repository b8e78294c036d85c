/*
 * Lists the states a position provider can be in, enabled or otherwise.
 */
package com.zalririx.sdk.internal.domains

enum class PositionProviderStatus {
    ENABLED,
    DISABLED,
    FAILED,
    NO_PERMISSION,
    RESOLUTION_REQUIRED,
    SETTINGS_CHANGE_UNAVAILABLE
}
