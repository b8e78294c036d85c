/*
 * Turns a list of query parameters into the query-string suffix of a URL.
 */
package com.zalririx.sdk.api.services.http

data class UrlQueryParams(
    val queryParams: List<UrlQueryParam>,
) {
    /**
     * An empty list yields "" with no ?; params a=1 and b=2 yield "?a=1&b=2".
     */
    fun toQueryString(): String =
        if (queryParams.isEmpty()) {
            ""
        } else {
            queryParams.joinToString(
                separator = "&",
                prefix = "?",
                transform = UrlQueryParamEncoder::encodeQueryParam,
            )
        }
}
