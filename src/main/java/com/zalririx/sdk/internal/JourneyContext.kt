package com.zalririx.sdk.internal

/**
 * What the journey states and their handlers share: the tracker, the monitors, the handlers
 * registered with them and the stations cache.
 */
internal typealias JourneyContext = TrackingCoordinator

/**
 * Base of the journey states.
 */
internal typealias JourneyStateBase = JourneyState
