/*
 * One URL query parameter as a name and value pair; equality compares both.
 */
package com.zalririx.sdk.api.services.http

data class UrlQueryParam(
    val name: String,
    val value: String,
)
