/*
 * Runs a stopwatch on the main looper: elapsed time is the time banked at the last pause plus the
 * realtime since the last resume. start from PAUSED posts a tick that reports the time and its
 * text to the listener, then re-posts itself aligned to the current format's waiting delay. The
 * text format comes from the start semantic until a later change time is reached. After stop the
 * state is INACTIVE, so reset is needed before start runs again; release also drops the listener.
 */
package com.android.losanna.zalririxTimer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.android.losanna.zalririxTimer.formatting.Semantic
import com.android.losanna.zalririxTimer.formatting.TimeFormatter
import com.android.losanna.zalririxTimer.formatting.TimeFormatterFactory
import java.util.concurrent.TimeUnit

/**
 * Counts on the main looper, so [TimeTickListener.onTick] may touch views. It ticks once on start
 * and then each time the shown text changes.
 */
internal class StopwatchImpl(
    startSemantic: Semantic,
    formatChanges: List<SemanticHolder>,
    private var tickListener: TimeTickListener?,
) : Stopwatch {

    private val startFormatter = TimeFormatterFactory.create(startSemantic)
    /**
     * Pairs of change time in millis and formatter; with change times in ascending order,
     * formatterAt picks the latest one reached.
     */
    private val changeFormatters = formatChanges.map { it.millis to TimeFormatterFactory.create(it.semantic) }
    private val handler = Handler(Looper.getMainLooper())

    private var state = TimeCountingState.PAUSED
    private var startTimeMillis = 0L
    private var pausedTimeMillis = 0L
    /**
     * elapsedRealtime, unlike the wall clock, is not moved by clock changes, so running time is
     * measured with it.
     */
    private var resumedAtRealtime = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (state != TimeCountingState.RESUMED) return
            val millis = currentTimeInMillis
            tickListener?.onTick(millis, formatterAt(millis).format(millis))
            val delay = formatterAt(millis).getWaitingDelay(true)
            // Waits to the next multiple of the delay: with a 1000 ms delay at 2350 ms, the next
            // tick is in 650 ms, at 3000.
            handler.postDelayed(this, delay - millis % delay)
        }
    }

    /** The last format whose change time is reached, else the start format. */
    private fun formatterAt(millis: Long): TimeFormatter =
        changeFormatters.lastOrNull { it.first <= millis }?.second ?: startFormatter

    override fun start() {
        // Starts only from PAUSED; after stop the state is INACTIVE, so a call to reset must come
        // first.
        if (state != TimeCountingState.PAUSED) return
        resumedAtRealtime = SystemClock.elapsedRealtime()
        state = TimeCountingState.RESUMED
        tick.run()
    }

    override fun stop() {
        // Banks the running time before the state leaves RESUMED, after which currentTimeInMillis
        // only returns pausedTimeMillis.
        if (state == TimeCountingState.RESUMED) pausedTimeMillis = currentTimeInMillis
        handler.removeCallbacks(tick)
        state = TimeCountingState.INACTIVE
    }

    override fun reset() {
        handler.removeCallbacks(tick)
        startTimeMillis = 0L
        pausedTimeMillis = 0L
        state = TimeCountingState.PAUSED
    }

    override fun setTime(time: Long, timeUnit: TimeUnit) {
        startTimeMillis = timeUnit.toMillis(time)
        // The new time becomes the banked value, and running time counts again from now.
        pausedTimeMillis = startTimeMillis
        resumedAtRealtime = SystemClock.elapsedRealtime()
        if (state == TimeCountingState.RESUMED) {
            handler.removeCallbacks(tick)
            tick.run()
        }
    }

    override fun release() {
        handler.removeCallbacks(tick)
        tickListener = null
        state = TimeCountingState.INACTIVE
    }

    override val currentTimeInMillis: Long
        get() = if (state == TimeCountingState.RESUMED) {
            // Banked 4000 ms and resumed 1500 ms ago gives 5500 ms.
            pausedTimeMillis + SystemClock.elapsedRealtime() - resumedAtRealtime
        } else {
            pausedTimeMillis
        }

    override val currentFormattedTime: CharSequence
        get() = currentTimeInMillis.let { formatterAt(it).format(it) }

    override val formattedStartTime: CharSequence
        get() = formatterAt(startTimeMillis).format(startTimeMillis)
}
