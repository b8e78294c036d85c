/*
 * Adds a replaceable set of headers to each outgoing OkHttp request. The map is copied when the
 * interceptor is built and swapped whole by setHeaders, and intercept reads it under the instance
 * lock.
 */
package com.zalririx.sdk.internal

import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(private val configuration: HttpConfig) : Interceptor {


    private var headers = synchronized(this) {
        configuration.headers.toMap()
    }

    fun setHeaders(headers: Map<String, String>) {
        this.headers = synchronized(this) {
            headers.toMap()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        synchronized(this) {
            for ((key, value) in headers) {
                // addHeader appends, so a header already on the request keeps its value next to
                // this one.
                newRequest.addHeader(key, value)
            }
        }
        return chain.proceed(newRequest.build())
    }
}
