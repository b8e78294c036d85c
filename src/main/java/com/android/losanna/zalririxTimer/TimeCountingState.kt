package com.android.losanna.zalririxTimer

/**
 * A stop should leave the thread INACTIVE rather than PAUSED, so a stray event cannot restart
 * counting.
 */
internal enum class TimeCountingState {
    /** The thread resumes the counting until pause */
    RESUMED,
    /** The thread pause the counting until restart */
    PAUSED,
    /**
     * The thread is inactive, it is currently stopped
     * and if an event occurs by accident, it won't resume until post-start.
     *
     * Without inactive, the pause will also resume the timer
     */
    INACTIVE,
}
