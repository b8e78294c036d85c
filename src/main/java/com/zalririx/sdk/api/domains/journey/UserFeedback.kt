package com.zalririx.sdk.api.domains.journey

/**
 * The user's verdict on a recorded journey.
 */
interface UserFeedback {
    fun correct(): Boolean
    fun comment(): String?
}
