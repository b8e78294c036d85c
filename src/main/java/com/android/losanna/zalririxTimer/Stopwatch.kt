package com.android.losanna.zalririxTimer

import java.util.concurrent.TimeUnit

/**
 * A simple stopwatch that we will use to contain information like time elapsed and other related to time.
 * Useful when want to avoid to manipulate time by ourself by adding more abstraction
 */
interface Stopwatch {

    /**
     * Start the stopwatch
     */
    fun start()

    /**
     * Stop the stopwatch. For restarting the stopwatch, we have to reset and start again.
     */
    fun stop()

    /**
     * Reset the time
     */
    fun reset()

    /**
     * Set the time of the stopwatch. The current will then becomes the time provided
     */
    fun setTime(time: Long, timeUnit: TimeUnit)

    /**
     * Release the resources, the stopwatch won't work as expected after calling this method
     */
    fun release()

    /**
     * Current time in milliseconds based on the initial set time
     */
    val currentTimeInMillis: Long

    /**
     * Current time formatted based on [TimerFormatPolicy] and [TimeTickFrequency]
     * The [TimeTickFrequency] will determine the format type of the time elapsed
     */
    val currentFormattedTime: CharSequence

    /**
     * Set initial time formatted based on [TimerFormatPolicy]
     * The [TimeTickFrequency] will determine the format type of the time elapsed from the start time.
     *
     */
    val formattedStartTime: CharSequence
}
