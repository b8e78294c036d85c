/*
 * Journey state for idle tracking that carries the idle reasons. On entry it stops position
 * monitoring and replaces any pending checkout task with one due after the idle timeout. On update
 * it reports the tracker and reasons to the listener and the idle monitor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import java.util.EnumSet

internal class TrackingIdleState(private val reasons: EnumSet<JourneyTracking.TrackingIdleReason>) : JourneyState(), EnumSetProvider {
    @JvmField
    var tracker: Tracker? = null

    override fun attachContext(journeyContext: JourneyContext) {
        super.attachContext(journeyContext)
        tracker = journeyContext.tracker
    }

    override fun provideEnumSet() = reasons

    /**
     * Uses maxDuration when the tracker set by attachContext is a Tracker2, otherwise 180,000 ms
     * (three minutes). Before attachContext runs, the default therefore applies.
     */
    private fun idleTimeout() = (tracker as? Tracker2)?.maxDuration ?: Duration.ofMillis(180_000L)

    override fun performStateOperations() {
        super.performStateOperations()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.removeCheckoutTrackerTask()
        postStateOperationsManager.scheduleCheckoutTrackerTask(idleTimeout())
    }

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        journeyContext.listener?.onTrackingIdle(journeyContext.tracker, provideEnumSet())
        journeyContext.trackingIdleMonitor.onEnumSetChanged(provideEnumSet())
    }

    override val value: Int
        get() = 11
    override val name: String
        get() = "TRACKING_IDLE"
}
