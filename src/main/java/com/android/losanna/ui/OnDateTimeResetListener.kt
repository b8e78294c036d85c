package com.android.losanna.ui

/**
 * Callback notified when the selected date and time are reset
 */
interface OnDateTimeResetListener {
    /**
     * Takes no arguments, so the receiver decides what the reset state is.
     */
    fun onDateTimeReset()
}
