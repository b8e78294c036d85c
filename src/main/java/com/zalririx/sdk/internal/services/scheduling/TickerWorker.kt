/*
 * Picks a component and a logger from the work request's tags, calls start() between two log
 * lines, then reports success.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.internal.ZalririxSdkHolder

internal class TickerWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private val context = appContext

    override fun doWork(): Result {
        val sdk = ZalririxSdkHolder.getOrCreate(context)
        // TIMER_WORK_TAG is checked first, so it wins when both tags are present; with neither
        // tag, nothing starts.
        val (timer, logger) = when {
            tags.contains("TIMER_WORK_TAG") -> sdk.messagingSecondary to TimerLogger(sdk)
            tags.contains("TRACKING_IDLE_TIMER_WORK_TAG") -> sdk.messaging to IdleLogger
            else -> return Result.success()
        }

        logger("executing timer")

        timer.start()

        logger("executed timer")

        return Result.success()
    }

}
