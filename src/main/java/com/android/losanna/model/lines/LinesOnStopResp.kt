package com.android.losanna.model.lines

/**
 * Data class jumper for type lines
 */
data class LinesOnStopResp(
    val calcTime: Int = 0,
    val linesOnStop: List<LinesOnStop> = listOf()
)
