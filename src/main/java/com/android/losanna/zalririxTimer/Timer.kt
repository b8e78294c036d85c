package com.android.losanna.zalririxTimer

import java.util.concurrent.TimeUnit

/**
 * A timer that will countdown.
 * Timer will countdown to zero.
 * Once the set time approaches zero, a registered action will run.
 */
interface Timer {

    /**
     * Start the timer.
     */
    fun start()

    /**
     * Stop the timer. For restarting the timer, we have to reset and start again.
     */
    fun stop()

    /**
     * Reset the time of the timer. The current will then becomes the time provided
     */
    fun setTime(time: Long, timeUnit: TimeUnit)

    /**
     * Reset the timer.
     */
    fun reset()

    /**
     * Release the resources. So the Timer won't work as expected after calling this method
     */
    fun release()

    /**
     * Get the current time in milliseconds.
     * The time obtained correspond to [setTime].
     * @return the time value
     */
    val remainingTimeInMillis: Long

    /**
     * Get the remaining time formatted based on [TimerFormatPolicy] and [TimeTickFrequency].
     * The [TimeTickFrequency] will determine the format type of the time
     */
    val remainingFormattedTime: CharSequence

    /**
     * Get the initial time defined.
     * The time obtained correspond to [setTime].
     * @return the time value
     */
    val formattedStartTime: CharSequence
}
