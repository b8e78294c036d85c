package com.android.losanna.zalririxTimer.formatting

import java.util.concurrent.TimeUnit

class StringBuilderTimeFormatter(private val semantic: Semantic) : TimeFormatter {

    override val format: String
        get() = semantic.format

    override fun format(millis: Long): CharSequence {
        val builder = StringBuilder()
        for (part in semantic.parts) {
            when (part) {
                is Semantic.Part.Literal -> builder.append(part.text)
                is Semantic.Part.Field -> {
                    // The time held by larger fields is taken off first.
                    val larger = semantic.nextLargerUnit(part.unit)
                    val rest = if (larger == null) millis else millis % larger.toMillis(1)
                    builder.append((rest / part.unit.toMillis(1)).toString().padStart(part.length, '0'))
                }
            }
        }
        return builder
    }

    /**
     * The length of the smallest field shown, the time after which the text changes. Without
     * [useExactDelay] it is at most one second.
     */
    override fun getWaitingDelay(useExactDelay: Boolean): Long {
        val unitMillis = (semantic.smallestUnit ?: TimeUnit.SECONDS).toMillis(1)
        return if (useExactDelay) unitMillis else minOf(unitMillis, 1000L)
    }
}
