/*
 * Declares two ways to build a request template from a relative path, optional query parameters
 * and optional app headers: a deprecated non-suspending one and a suspending one named for valid
 * credentials.
 */
package com.zalririx.sdk.api.services.http

interface ZalririxApiRequestBuilder {
    /**
     * This method makes no attempt to refresh credentials if needed.
     * Use [buildWithValidCredentials] instead!
     **/
    @Deprecated(
        "This method makes no attempt to refresh credentials if needed.",
        ReplaceWith("buildWithValidCredentials"),
    )
    fun build(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null,
    ): ZalririxApiRequestTemplate

    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null,
    ): ZalririxApiRequestTemplate
}
