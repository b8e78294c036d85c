package com.android.losanna.model.lines

/**
 * Data class jumper for type linesOnStop
 */
data class LinesOnStop(
    val lineColor: String? = null,
    val lineName: String? = null,
    val lineRef: String? = null,
    val mode: String? = null,
    val operatorCode: String? = null,
    val operatorName: String? = null,
    val probability: Double = 0.0,
    val textColor: String? = null
)
