package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Flag option: processed motion data is sent for this tracker.
 */
object ProcessedMotionDataTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA)
