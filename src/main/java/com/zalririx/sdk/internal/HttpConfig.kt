/*
 * Holds a mutable header map and an authorization style that starts as PlainAuthorizationStyle.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

@Suppress("Unused")
internal class HttpConfig {
    private val _headers = mutableMapOf<String, String>()
    val headers: MutableMap<String, String> get() = _headers
    var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle()

    /**
     * The clear and putAll run under the map's lock as one step, but the headers getter hands out
     * the same map without locking.
     */
    fun setHeaders(map: Map<String, String>) {
        synchronized(_headers) {
            _headers.clear()
            _headers.putAll(map)
        }
    }
}
