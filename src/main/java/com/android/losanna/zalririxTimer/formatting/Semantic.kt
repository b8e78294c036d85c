package com.android.losanna.zalririxTimer.formatting

import java.util.concurrent.TimeUnit

/**
 * A time format taken apart by the [Analyzer]: runs of H, M and S letters are the hours, minutes
 * and seconds fields (a run of two pads the value to two digits); every other character is kept
 * as it is.
 */
class Semantic(val format: String, val parts: List<Part>) {

    sealed class Part {
        class Field(val unit: TimeUnit, val length: Int) : Part()
        class Literal(val text: String) : Part()
    }

    private val fieldUnits: List<TimeUnit> = parts.filterIsInstance<Part.Field>().map { it.unit }

    /** The smallest unit the format shows, or null for a format without fields. */
    val smallestUnit: TimeUnit? = fieldUnits.minByOrNull { it.ordinal }

    /**
     * The next larger unit shown after [unit], or null when [unit] is the largest one: the largest
     * field also holds the time above it (75 minutes as "MM:SS" is "75:00").
     */
    fun nextLargerUnit(unit: TimeUnit): TimeUnit? =
        fieldUnits.filter { it.ordinal > unit.ordinal }.minByOrNull { it.ordinal }
}
