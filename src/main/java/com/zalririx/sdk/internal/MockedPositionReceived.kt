package com.zalririx.sdk.internal

/**
 * Simple event used to inform that a mocked location has arrived.
 */
internal data object MockedPositionReceived : JourneyEvent
