/*
 * Immutable Page implementation that returns the stored item count and nullable after value
 * unchanged.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Page

internal data class PageRest(
    val items: Int,
    val after: String?,
) : Page {
    override fun after(): String? {
        return after
    }

    override fun items(): Int {
        return items
    }
}
