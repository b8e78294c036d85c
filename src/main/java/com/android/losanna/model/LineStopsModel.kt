/*
 * Pairs an isLine flag with an optional line and stop location, all nullable.
 */
package com.android.losanna.model

import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location

data class LineStopsModel(
    var isLine: Boolean?=false,
    var line: Line?=null,
    var stop: Location?=null
)
