/*
 * Fetches server info with a GET to the info endpoint, sending a User-Agent built from the context
 * and SDK parameters. The request is queued asynchronously, and its result goes to whatever
 * callback handleCallback receives.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

/** Repository for fetching app server info. */
internal class InfoRepository(
    private val context: Context,
    authorizedV1WithoutClock: Retrofit,
    private val zalririxSdkParameters: ZalririxSdkParameters
) : HttpCallbackHandler {

    internal interface InfoApi {
        @GET("info")
        fun getInfo(@Header("User-Agent") userAgent: String): Call<InfoRest>
    }

    private val api: InfoApi = authorizedV1WithoutClock.create(InfoApi::class.java)

    /**
     * The cast is unchecked: the callback is used as an InfoRest callback whatever T the caller
     * supplied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> handleCallback(callback: HttpCallback<T>) {
        api.getInfo(UserAgentFactory.userAgent(context, zalririxSdkParameters).value)
            .enqueue(callback as HttpCallback<InfoRest>)
    }

}
