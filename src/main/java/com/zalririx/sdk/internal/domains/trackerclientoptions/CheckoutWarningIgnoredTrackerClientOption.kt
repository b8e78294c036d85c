package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Flag option: the checkout warning is not shown for this tracker.
 */
object CheckoutWarningIgnoredTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED)
