/*
 * Declares addLogging on OkHttpClient.Builder, which accepts an interceptor but changes nothing.
 */
package com.zalririx.sdk.internal

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.addLogging(httpLoggingInterceptor: HttpLoggingInterceptor) {
    // Intentionally adds no interceptor.
}
