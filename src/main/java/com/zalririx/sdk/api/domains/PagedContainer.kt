package com.zalririx.sdk.api.domains

/**
 * Pass nextPage to the next fetch; when null, there is no Page to continue from.
 */
data class PagedContainer<T>(
    /**
     * Page object to be used to fetch the next page.
     */
    val nextPage: Page?,

    /**
     * List of items in the current page.
     */
    val items: List<T>,
)
