/*
 * Keeps the power-saving warning in step with incoming power events. The warning is added when
 * saving mode turns on and removed when it turns off.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class SaveModePowerEventListener(
    private val warningManager: ObservableWarnings
) : TrackingHandler2 {
    fun onEvent(e: PowerEvent) {
        onPowerEvent(e)
    }

    /**
     * Readable from outside, but written only by onPowerEvent.
     */
    var lastPowerEvent: PowerEvent? = null
        private set

    override fun onPowerEvent(newEvent: PowerEvent) {
        Log.d(TAG, "SaveModePowerEventListener.onEvent: $newEvent")
        // Only the first event, or a change in savingMode, touches the warnings. A repeated event
        // with the same mode changes nothing, but it is still stored below.
        if (lastPowerEvent == null || lastPowerEvent!!.savingMode != newEvent.savingMode) {
            Log.d(TAG, "SaveModePowerEventListener.lastPowerEvent.savingMode != newEvent.savingMode")
            updatePowerSavingWarning(newEvent.savingMode)
        } else {
            Log.d(TAG, "SaveModePowerEventListener.nothing to do here")
        }
        lastPowerEvent = newEvent
    }

    private fun updatePowerSavingWarning(enabled: Boolean) {
        setOf(JourneyTracking.Warning.PowerSavingEnabled).let {
            if (enabled) {
                warningManager.addWarnings(it)
            } else {
                warningManager.removeWarnings(it)
            }
        }
    }

    companion object {
        private const val TAG = "JourneyTracking#SaveModePowerEventListenerImpl"
    }
}
