package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.PageRest

/**
 * Represents a page of items to be fetched.
 */
interface Page {
    /**
     * Returns the number of items to be fetched.
     */
    fun items(): Int

    /**
     * Returns the identifier that can be used as a starting point in subsequent calls or null for the first page.
     */
    fun after(): String?

    companion object {
        /**
         * Factory method to get a page for a specific element of the collection.
         *
         * @param items amount of items to be fetched.
         * @param after identifier of the item from which the list of elements will be returned.
         */
        @JvmStatic
        fun create(items: Int, after: String?): Page = PageRest(items = items, after = after)

        /**
         * Factory method to get the first page of the collection.
         *
         * @param items amount of items to be fetched.
         */
        @JvmStatic
        fun first(items: Int): Page = PageRest(items = items, after = null)
    }
}
