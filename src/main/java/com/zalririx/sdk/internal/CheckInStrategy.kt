package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * Journey state while a check-in is on its way to the backend, reported as "CHECKING_IN" with
 * value 5.
 */
internal class CheckInStrategy : JourneyState() {
    lateinit var checkInParams: CheckInParamsWithPositions
        private set

    fun initialize(checkInParamsWithPositions: CheckInParamsWithPositions) {
        checkInParams = checkInParamsWithPositions
    }

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        journeyContext.listener?.onCheckingIn()
    }

    override val value: Int
        get() = 5

    override val name: String
        get() = "CHECKING_IN"
}
