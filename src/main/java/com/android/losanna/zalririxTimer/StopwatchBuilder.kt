package com.android.losanna.zalririxTimer

import com.android.losanna.zalririxTimer.formatting.Analyzer
import java.util.concurrent.TimeUnit

/**
 * Construct a new [Stopwatch]. For more information see [StopwatchBuilder]
 *
 * @param action operations while building a [StopwatchBuilder]
 * @return a new instance of [Stopwatch]
 */
fun buildStopwatch(action: StopwatchBuilder.() -> Unit): Stopwatch = StopwatchBuilder().apply(action).build()

/**
 * Collects the stopwatch's formats and tick listener: [startFormat] from zero, then each
 * [changeFormatWhen] format once the elapsed time reaches its time.
 */
class StopwatchBuilder {

    private var startFormat = "HH:MM:SS"
    private val formatChanges = mutableListOf<SemanticHolder>()
    private var tickListener: TimeTickListener? = null

    fun startFormat(format: String) {
        startFormat = format
    }

    fun changeFormatWhen(time: Long, timeUnit: TimeUnit, format: String) {
        formatChanges += SemanticHolder(timeUnit.toMillis(time), Analyzer.get().analyze(format))
    }

    fun onTick(listener: TimeTickListener) {
        tickListener = listener
    }

    fun build(): Stopwatch =
        StopwatchImpl(Analyzer.get().analyze(startFormat), formatChanges.sorted(), tickListener)
}
