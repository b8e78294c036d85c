package com.zalririx.sdk.internal

import android.os.SystemClock
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.concurrent.TimeUnit

/**
 * A timer run by WorkManager: setTime plans one unique work tagged [tag] for the given time,
 * TickerWorker calls start() when that work runs, and start() emits the time on the time flow.
 * stop() cancels the planned work. Problems are handed to [onError].
 */
internal class WorkerTickerImpl(
    private val workManager: WorkManager,
    private val tag: String,
    private val onError: (String) -> Unit,
) : TimeSource {

    private val ticks = MutableSharedFlow<Instant>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    @Volatile
    private var plannedAt: Instant? = null

    override fun getTimeFlow(): SharedFlow<Instant> = ticks

    override fun getElapsedTime(): Long = SystemClock.elapsedRealtime()

    override fun now(): Instant = Instant.now()

    override fun start() {
        val planned = plannedAt
        if (planned == null) {
            onError("timer work ran while no time was set")
            return
        }
        plannedAt = null
        ticks.tryEmit(now())
    }

    override fun setTime(instant: Instant) {
        plannedAt = instant
        val delay = (instant.toEpochMilli() - now().toEpochMilli()).coerceAtLeast(0)
        val request = OneTimeWorkRequest.Builder(TickerWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(tag)
            .build()
        try {
            workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request)
        } catch (e: Exception) {
            onError("could not plan timer work: ${e.message}")
        }
    }

    override fun stop() {
        plannedAt = null
        try {
            workManager.cancelUniqueWork(tag)
        } catch (e: Exception) {
            onError("could not cancel timer work: ${e.message}")
        }
    }
}
