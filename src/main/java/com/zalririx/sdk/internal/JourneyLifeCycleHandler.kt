/*
 * Starts or stops position monitoring in response to SDK life-cycle events. On activation it first
 * asks the journey state manager for the stations-loading state and then starts the position
 * provider. On passivation it stops the provider only when the journey's current state value is in
 * a fixed set.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class JourneyLifeCycleHandler(
    private val positionMonitor: PositionProvider,
    private val journeyStateManager: JourneyStateManager
) : SdkStateMarker {

    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleEvent.LifeCycleState.ACTIVATED -> {
                journeyStateManager.requestStationsLoadingState()
                positionMonitor.start()
            }
            LifeCycleEvent.LifeCycleState.PASSIVATED -> stopMonitoringIfActive()
            else -> {
                /* no - op */
            }
        }
    }

    private fun stopMonitoringIfActive() {
        // Position monitoring is stopped only for these journey state values
        when (journeyStateManager.currentState.value) {
            // Any other state value leaves monitoring running after passivation.
            2, 3, 17, 19 -> positionMonitor.stop()
            else -> {
                /* no - op */
            }
        }
    }
}
