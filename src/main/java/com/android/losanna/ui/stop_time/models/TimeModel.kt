package com.android.losanna.ui.stop_time.models

/**
 * Represents a time of a stop for a certain trip
 */
data class TimeModel(val time: String, val numberTime: Int)
