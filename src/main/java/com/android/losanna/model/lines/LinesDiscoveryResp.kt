package com.android.losanna.model.lines

/**
 * Data class jumper for type lines
 */
data class LinesDiscoveryResp(
	val calcTime: Int,
	val lines: List<Line>
)
