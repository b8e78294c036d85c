/*
 * Base type for tracker client options: each carries an OptionName whose string key prefixes the
 * "key:value" text the subclasses produce, and serialization is delegated to
 * TrackerClientOptionSerializer.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.TrackerClientOptionSerializer

import kotlinx.serialization.Serializable

@Serializable(with = TrackerClientOptionSerializer::class)
abstract class TrackerClientOption(val optionName: OptionName) {
    override fun toString() = optionName.toString()

    /**
     * toString yields the string argument rather than the constant name, so editing that string
     * changes the text written for the option, e.g. CHECKOUT_WARNING_IGNORED writes
     * "checkoutWrngIgnored".
     */
    enum class OptionName(private val optionName: String) {
        BACKGROUND_HIGH_ACCURACY_STRATEGY("highAccuracyStrategy"),
        SYNC_INTERVAL("syncInterval"),
        CHECKOUT_WARNING_IGNORED("checkoutWrngIgnored"),
        CHECKOUT_WARNING_INTERVAL("checkoutWarningInterval"),
        HEARTBEAT_INTERVAL("heartbeatInterval"),
        TRACKING_IDLE_TIMER("trackingIdleTimer"),
        BE_OUT_ENABLED("beOutEnabled"),
        BE_OUT_POLLING_INTERVAL("beOutPollingInterval"),
        ADVANCED_ANALYTICS_DISABLED("advancedAnalyticsDisabled"),
        PROCESSED_MOTION_DATA("processedMotionData"),
        POSITION_PROVIDER_STRATEGY("positionProviderStrategy");

        override fun toString() = optionName
    }
}
