/*
 * Base class for journey states. onEnter first attaches the context, which caches its post-state
 * operations manager. It then runs the state operations, whose default removes the checkout
 * tracker task. Overrides of either hook must keep that order, because performStateOperations
 * reads the lateinit manager.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal abstract class JourneyState : JourneyTracking.State {
    private var journeyContext: JourneyContext? = null

    @JvmSynthetic
    protected lateinit var postStateOperationsManager: PostStateOperationsManager

    @JvmSynthetic
    internal fun onEnter(context: JourneyContext) {
        attachContext(context)
        performStateOperations()
    }

    @JvmSynthetic
    protected open fun performStateOperations() {
        postStateOperationsManager.removeCheckoutTrackerTask()
    }

    @JvmSynthetic
    protected open fun attachContext(context: JourneyContext) {
        journeyContext = context
        postStateOperationsManager = context.postStateOperationsManager
    }

    @JvmSynthetic
    internal abstract fun onJourneyUpdate(context: JourneyContext)
}
