/*
 * Adds a LocationOutdated warning when start() is not called again within 12 minutes. Each start()
 * cancels the previous countdown and sets the ticker to now plus the timeout. It then waits on the
 * main dispatcher for the ticker's first emission and clears any current LocationOutdated warning.
 * stop() halts the countdown but leaves warnings as they are.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class LocationOutdatedMonitor(
    private val warningManager: ObservableWarnings,
    private val ticker: TimeSource,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) {
    /** The time after which a location is considered outdated. */
    private val timeout = TimeUnit.MINUTES.toMillis(12)

    private var job: Job? = null

    fun start() {

        // cancel current tickers
        job?.cancel()
        // Stopping the old job and ticker first makes repeated start() calls restart one countdown
        // instead of leaving several pending.
        ticker.stop()

        val now = Instant.now()

        ticker.setTime(now.plusMillis(timeout))
        job = sdkScope.launch(dispatcherProvider.mainDispatcher) {
            // take(1) ends collection after the first tick, so one start() adds the warning at
            // most once.
            ticker.timeFlow
                .take(1)
                .onEach {
                    onLocationOutdated()
                }
                .collect()
        }
        warningManager.removeWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    fun stop() {
        ticker.stop()
        job?.cancel()
    }

    /** Called on location timeout - may take action corresponding to the location being outdated */
    private fun onLocationOutdated() {
        Log.d("ja", "onLocationOutdated()")
        warningManager.addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }
}
