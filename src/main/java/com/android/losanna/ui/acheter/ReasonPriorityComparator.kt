/*
 * Orders wrappers by ascending priority, so priority 1 sorts before 3.
 */
package com.android.losanna.ui.acheter

import java.util.Comparator

class ReasonPriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // Every element must be a non-null NotReadyReasonPriorityWrapper, or the cast throws.
        val p1 = (o1 as NotReadyReasonPriorityWrapper).priority
        val p2 = (o2 as NotReadyReasonPriorityWrapper).priority
        return compareValues(p1, p2)
    }
}
