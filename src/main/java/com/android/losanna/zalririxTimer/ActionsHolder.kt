/*
 * Pairs a runnable with a time in milliseconds, ordered by that time.
 */
package com.android.losanna.zalririxTimer

internal class ActionsHolder(val millis: Long, val action: Runnable) :
    Comparable<ActionsHolder> {
    override fun compareTo(other: ActionsHolder): Int = millis.compareTo(other.millis)
}
