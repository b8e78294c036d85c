package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.ActivityEvent

/**
 * Receives the activities the activity monitor detects, and its errors.
 */
internal interface ActivityListener : Callback2 {
    fun onActivityEvent(activityEvent: ActivityEvent)

    /**
     * Errors of the activity updates. Ignored unless a listener needs them.
     */
    fun onError(exception: Exception) {}

    override fun accept(value: Any) {
        onActivityEvent(value as ActivityEvent)
    }
}
