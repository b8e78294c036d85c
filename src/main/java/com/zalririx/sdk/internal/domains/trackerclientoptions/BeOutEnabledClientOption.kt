package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Flag option: the tracker is checked out automatically (be-out).
 */
object BeOutEnabledClientOption : TrackerClientOption(TrackerClientOption.OptionName.BE_OUT_ENABLED)
