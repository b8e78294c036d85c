/*
 * Pairs a not-ready reason with a priority, which stays mutable so it can be changed after the
 * pair is created.
 */
package com.android.losanna.ui.acheter

import com.zalririx.sdk.api.services.tracking.JourneyTracking

data class NotReadyReasonPriorityWrapper(
    val reason: JourneyTracking.NotReadyReason,
    var priority: Int
)
