/*
 * Enumerates the six reasons a journey checkout can be recorded with.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class JourneyCheckoutReason {
    BE_OUT, TRACKING_IDLE, USER_ACTION, BACKEND_AUTO_CLOSE, BACKEND_ZOMBIE_CLOSE, UNKNOWN
}
