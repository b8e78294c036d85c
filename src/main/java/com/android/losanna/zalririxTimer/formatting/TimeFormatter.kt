/*
 * Declares formatters that turn milliseconds into text; the companion's format analyzes the
 * pattern and formats with a new StringBuilderTimeFormatter, analyzing again on every call.
 */
package com.android.losanna.zalririxTimer.formatting

interface TimeFormatter {
    fun format(millis: Long): CharSequence
    val format: String
    fun getWaitingDelay(useExactDelay: Boolean): Long

    companion object {
        fun format(format: String, millis: Long): CharSequence {
            val semantic = AnalyzerImpl.analyze(format)
            return StringBuilderTimeFormatter(semantic).format(millis)
        }
    }
}
