package com.android.losanna.zalririxTimer

/**
 * Timer tick observer called every user specified interval
 */
fun interface TimeTickListener {

    /**
     * Timer tick callback function called every user specified interval.
     *
     */
    fun onTick(millis: Long, formattedTime: CharSequence)
}
