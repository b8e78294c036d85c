/*
 * Turns a stored option string into the matching TrackerClientOption by testing it against each
 * option name in a fixed order. Options that carry a value are matched by prefix and passed to
 * that type's own fromString parser. Flag options resolve to a singleton object. A string that
 * matches no name yields null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

object TrackerClientOptionFactory {
    fun fromString(trackerClientOptionString: String): TrackerClientOption? {
        return when {
            // Branches are tried from top to bottom and the first match wins, so a string starting
            // with an earlier name never reaches a later branch; reordering them can change which
            // option a string becomes.
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.SYNC_INTERVAL.toString()) ->
                SyncIntervalTrackerClientOption.fromString(trackerClientOptionString)
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY.toString()) ->
                BackgroundHighAccuracyTrackerClientOption.fromString(trackerClientOptionString)
            // This is an exact equality check, unlike the prefix checks, so the flag text with
            // anything appended does not match here and falls through to the branches below.
            trackerClientOptionString == TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED.toString() ->
                CheckoutWarningIgnoredTrackerClientOption
            trackerClientOptionString == TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED.toString() ->
                AdvancedAnalyticsDisabledTrackerClientOption
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL.toString()) ->
                CheckoutWarningIntervalClientOption.fromString(trackerClientOptionString)
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.HEARTBEAT_INTERVAL.toString()) ->
                HeartbeatIntervalClientOption.fromString(trackerClientOptionString)
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.TRACKING_IDLE_TIMER.toString()) ->
                TrackingIdleTimerClientOption.fromString(trackerClientOptionString)
            // A prefix match returns the singleton, so any text after the name is ignored.
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BE_OUT_ENABLED.toString()) ->
                BeOutEnabledClientOption
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL.toString()) ->
                BeOutPollingIntervalTrackerClientOption.fromString(trackerClientOptionString)
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA.toString()) ->
                ProcessedMotionDataTrackerClientOption
            trackerClientOptionString.startsWith(TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY.toString()) ->
                PositionProviderStrategyClientOption.fromString(trackerClientOptionString)


            else -> null
        }
    }
}
