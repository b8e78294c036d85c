/*
 * Routes telemetry to storage and scheduling: events go to the SQLite adapter and instants go to
 * the scheduler. Construction registers a lifecycle listener that schedules telemetry on
 * activation and cancels it on passivation unless tracking is on.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TelemetryManager(
    private val telemetrySqliteAdapter: TelemetrySqliteAdapter,
    private val telemetryWorkmanager: TelemetryScheduler,
    private val lifeCycleMonitor: LifeCycleListener,
    var isTracking: () -> Boolean,
    private val sdkScope: CoroutineScope,
) : JourneyEventSubmitter {

    override suspend fun submitEvent(event: TelemetryEvent) {
        telemetrySqliteAdapter.uploadTelemetry(event)
    }

    override suspend fun submitInstant(instant: Instant) {
        telemetryWorkmanager.scheduleTelemetry(instant)
    }

    private fun registerLifeCycleListener() {
        lifeCycleMonitor.addListener {
            // Unchecked cast: any listener payload that is not a LifeCycleEvent throws
            // ClassCastException.
            val event = it as LifeCycleEvent
            when (event.lifeCycleState) {
                // The listener is not a suspend context, so suspend calls are launched in
                // sdkScope.
                LifeCycleEvent.LifeCycleState.ACTIVATED -> sdkScope.launch { submitInstant(Instant.now()) }
                LifeCycleEvent.LifeCycleState.PASSIVATED -> {
                    if (!isTracking()) sdkScope.launch { telemetryWorkmanager.cancelTelemetry() }
                }
                else -> Unit
            }
        }
    }

    /**
     * Placed after the property declarations, so the listener sees every constructor field already
     * set.
     */
    init {
        registerLifeCycleListener()
    }
}
