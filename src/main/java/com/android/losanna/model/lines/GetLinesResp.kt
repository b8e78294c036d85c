/*
 * Wraps a lines response; Gson reads the lines list from the linesInformation key.
 */
package com.android.losanna.model.lines

import com.google.gson.annotations.SerializedName

data class GetLinesResp(
    val calcTime: Int = 0,
    @SerializedName("linesInformation")
    val lines: List<Line>? = emptyList()
)
