package com.android.losanna.model.lines

/**
 * Data class jumper for type lines
 */
data class LineInformationResp(
    val calcTime: Int = 0,
    val lineInformation: Line? = null
)
