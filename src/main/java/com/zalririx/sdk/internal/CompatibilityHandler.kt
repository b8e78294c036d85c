/*
 * Turns a compatibility result into journey warnings or not-ready reasons. A warning takes
 * precedence and is only added to the warning manager. A result without a not-ready reason removes
 * EXPIRED_CLIENT from the current reasons. Otherwise the reason goes to the journey state manager
 * according to the numeric value of the current state. Reason sets are copied into a fresh EnumSet
 * before they are changed.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.toWarning
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.EnumSet

internal class CompatibilityHandler(
    private var journeyStateManager: JourneyStateManager,
    private var warningManager: ObservableWarnings
) : CompatibilityChecker.CompatibilityCallback {

    override fun onCompatibility(compatibilityRest: CompatibilityRest) {
        val tripState = journeyStateManager.currentState
        val warningReason = compatibilityRest.toWarning()
        val notReadyReason = compatibilityRest.toNotReadyReason()

        when {
            warningReason != null -> {
                warningManager.addWarnings(setOf(warningReason))
            }

            notReadyReason == null -> {
                val changedReasons = EnumSet.of(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)
                updateNotReadyReasons(tripState, compatibilityRest, changedReasons)
            }

            else -> {
                // For values 1 and 3, a not-ready request is made for this single reason; values
                // other than 1, 2 and 3 leave the state untouched.
                when (tripState.value) {
                    1 -> {
                        journeyStateManager.requestNotReadyForReason(notReadyReason)
                    }

                    2 -> {
                        val notReadyReasons = copyReasons(tripState)
                        // A new state is requested only when the reason was not already present,
                        // so a repeated reason sends nothing.
                        val hasAddedReason = notReadyReasons.add(notReadyReason)
                        if (hasAddedReason) {
                            journeyStateManager.requestNotReadyState(notReadyReasons)
                        }
                    }

                    3 -> {
                        journeyStateManager.requestNotReadyForReason(notReadyReason)
                    }

                    else -> {
                        // ignore all other current states
                    }
                }
            }
        }
    }

    private fun updateNotReadyReasons(
        tripState: JourneyState,
        compatibilityRest: CompatibilityRest,
        changedReasons: EnumSet<JourneyTracking.NotReadyReason>
    ) {
        // Only value 2 is handled. If EXPIRED_CLIENT was not among the reasons, nothing is
        // requested. For example, the reasons {EXPIRED_CLIENT} become empty, so the ready state is
        // requested.
        if (tripState.value == 2) {
            val notReadyReasons = copyReasons(tripState)
            if (notReadyReasons.removeAll(changedReasons)) {
                compatibilityRest.toNotReadyReason()?.let { notReadyReasons.add(it) }
                when {
                    notReadyReasons.isEmpty() -> {
                        journeyStateManager.requestReadyState()
                    }
                    else -> {
                        journeyStateManager.requestNotReadyState(notReadyReasons)
                    }
                }
            }
        }
    }

    private fun copyReasons(tripState: JourneyState): EnumSet<JourneyTracking.NotReadyReason> {
        val notReadyReasons = EnumSet.noneOf(
            JourneyTracking.NotReadyReason::class.java
        )
        // The cast throws ClassCastException if the state is not a CapabilityProvider. Copying
        // leaves the state's own set unchanged.
        notReadyReasons.addAll((tripState as CapabilityProvider).capabilities)
        return notReadyReasons
    }
}
