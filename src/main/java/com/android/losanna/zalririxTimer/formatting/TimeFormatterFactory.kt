/*
 * Builds StringBuilderTimeFormatter instances, either from a pattern analyzed through
 * Analyzer.get() or from a Semantic that is already built.
 */
package com.android.losanna.zalririxTimer.formatting

object TimeFormatterFactory {
    fun create(format: String): TimeFormatter {
        return StringBuilderTimeFormatter(Analyzer.get().analyze(format))
    }

    fun create(semantic: Semantic): TimeFormatter = StringBuilderTimeFormatter(semantic)
}
