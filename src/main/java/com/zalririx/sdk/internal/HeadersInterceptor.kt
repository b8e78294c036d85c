/*
 * Adds User-Agent and X-App-Domain headers to each outgoing OkHttp request, built from the current
 * SDK parameters. setParameters may swap those parameters or set them to null. While they are
 * null, requests pass through unchanged.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeadersInterceptor(
    private val context: Context,
    zalririxSdkParameters: ZalririxSdkParameters
) : Interceptor {
    private var zalririxSdkParameters: ZalririxSdkParameters? = zalririxSdkParameters

    fun setParameters(zalririxSdkParameters: ZalririxSdkParameters?) {
        this.zalririxSdkParameters = zalririxSdkParameters
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithHeaders(chain, chain.request().newBuilder())
    }

    fun proceedWithHeaders(
        chain: Interceptor.Chain,
        builder: Request.Builder
    ): Response {
        var response: Response? = null
        // addHeader appends, so a header already on the request is kept alongside the added one.
        zalririxSdkParameters?.let { zalririxSdkParameters ->
            builder.addHeader(
                "User-Agent", UserAgentFactory.userAgent(context, zalririxSdkParameters).value
            )
            builder.addHeader("X-App-Domain", zalririxSdkParameters.appDomain.value)

            response = chain.proceed(
                builder.build()
            )
        }
        // With no parameters, the unused builder is dropped and the original request proceeds.
        return response ?: chain.proceed(
            chain.request()
        )
    }
}
