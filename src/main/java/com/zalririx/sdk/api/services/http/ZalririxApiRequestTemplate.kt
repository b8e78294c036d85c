package com.zalririx.sdk.api.services.http

/**
 * A request the app sends itself: the full URL and the headers that authorize it.
 */
data class ZalririxApiRequestTemplate(
    val url: String,
    val headers: Map<String, String>,
)
