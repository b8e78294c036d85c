/*
 * Tracker states, declared NOT_LOADED through CLOSED, and ordinal() follows this order.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class TrackerState {
    NOT_LOADED,
    CHECK_IN,
    TRACKING,
    CHECKOUT,
    CLOSING,
    CLOSED,
}
