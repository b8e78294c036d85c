/*
 * Pairs a format semantic with a millisecond threshold, so sorting orders holders by ascending
 * threshold.
 */
package com.android.losanna.zalririxTimer

import com.android.losanna.zalririxTimer.formatting.Semantic

internal class SemanticHolder(val millis: Long, val semantic: Semantic) : Comparable<SemanticHolder> {
    override fun compareTo(other: SemanticHolder): Int = millis.compareTo(other.millis)
}
