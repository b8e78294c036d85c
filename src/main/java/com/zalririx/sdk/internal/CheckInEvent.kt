package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * The user asked to check in with these parameters.
 */
internal data class CheckInEvent(val paramsWithPositions: CheckInParamsWithPositions) : JourneyEvent
