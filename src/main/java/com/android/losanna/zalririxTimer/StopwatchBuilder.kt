package com.android.losanna.zalririxTimer

/**
 * Construct a new [Stopwatch]. For more information see [StopwatchBuilder]
 *
 * @param action operations while building a [StopwatchBuilder]
 * @return a new instance of [Stopwatch]
 */
fun buildStopwatch(action: StopwatchBuilder.() -> Unit): Stopwatch = StopwatchBuilder().apply(action).build()
