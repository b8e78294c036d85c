/*
 * Scans a time format once, left to right: each run of one repeated H, M or S letter becomes a
 * field of that unit whose length is the run length, and every other character, lowercase letters
 * included, is gathered into literal text. AnalyzerImpl keeps no state between calls, and
 * Analyzer.get() always returns that single object.
 */
package com.android.losanna.zalririxTimer.formatting

import java.util.concurrent.TimeUnit

/**
 * Turns a format such as "MM:SS" or "HH:MM:SS" into its [Semantic].
 */
interface Analyzer {
    fun analyze(format: String): Semantic

    companion object {
        fun get(): Analyzer = AnalyzerImpl
    }
}

internal object AnalyzerImpl : Analyzer {

    private val units = mapOf('H' to TimeUnit.HOURS, 'M' to TimeUnit.MINUTES, 'S' to TimeUnit.SECONDS)

    override fun analyze(format: String): Semantic {
        val parts = mutableListOf<Semantic.Part>()
        val literal = StringBuilder()
        var i = 0
        while (i < format.length) {
            val unit = units[format[i]]
            if (unit == null) {
                literal.append(format[i])
                i++
                continue
            }
            // Literal text is flushed before the field so the parts keep the format's order;
            // "MM:SS" gives a two-letter minutes field, the literal ":", then a two-letter seconds
            // field.
            if (literal.isNotEmpty()) {
                parts += Semantic.Part.Literal(literal.toString())
                literal.setLength(0)
            }
            var end = i
            while (end < format.length && format[end] == format[i]) end++
            parts += Semantic.Part.Field(unit, end - i)
            i = end
        }
        if (literal.isNotEmpty()) parts += Semantic.Part.Literal(literal.toString())
        return Semantic(format, parts)
    }
}
