package com.zalririx.sdk.api

/**
 * Custom header keys with the HTTP header names they stand for
 */
enum class CustomHeader(val headerValue: String) {
    /**
     * Support id header
     */
    XTSSUPPORTID("x-ts-supportid"),

    /**
     * Channel header
     */
    CHANNEL("channel"),

    /**
     * Authorization header
     */
    A11N("Authorization")
}
