package com.zalririx.sdk.internal

/**
 * The tracker endpoints (active tracker, check-in) under the name the tracker monitors use.
 */
internal interface TrackerRequest : CheckInApi
