package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Flag option: no advanced analytics (idle analytics) are collected for this tracker.
 */
object AdvancedAnalyticsDisabledTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED)
