package com.android.losanna.networking

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.losanna.R
import com.android.losanna.login.AuthenticationInterceptorRefreshToken
import com.android.losanna.networking.api.NetworkApi
import com.android.losanna.ui.zalririx.library.ServiceLocator
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Builds the Retrofit clients of the backends. The base URLs are settings (string resources):
 * the gateway (timetable, information, sales) and the login host (login, customer, loyalty).
 */
object NetworkProvider {

    private val context: Context
        get() = ServiceLocator.context!!

    private val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    // A String result (the SDK token) is the plain body; everything else is JSON read by Gson.
    private object PlainStringConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    // Results are handed over on the main thread, where the callers set their LiveData values
    // (Retrofit only does so by itself on a device's runtime).
    private val mainThread = Handler(Looper.getMainLooper())

    private fun create(baseUrl: String, httpClient: OkHttpClient = client): NetworkApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .callbackExecutor { mainThread.post(it) }
            .addConverterFactory(PlainStringConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NetworkApi::class.java)

    val baseApi: NetworkApi by lazy { create(context.getString(R.string.tl_api_base_url)) }

    // Images are fetched by absolute URL, so the base only has to be valid.
    val imageApi: NetworkApi by lazy { create(context.getString(R.string.tl_api_base_url)) }

    val calleoApi: NetworkApi by lazy { create(context.getString(R.string.tl_api_login_url)) }

    /**
     * The user-information API (given a Context) refreshes an expired access token and retries
     * the call once; the plain login API does not, so the refresh call itself is never retried.
     */
    fun getLoginApi(isInfoUser: Boolean, context: Context? = null): NetworkApi {
        val httpClient = if (isInfoUser && context != null) {
            client.newBuilder().addInterceptor(AuthenticationInterceptorRefreshToken(context)).build()
        } else {
            client
        }
        return create(this.context.getString(R.string.tl_api_login_url), httpClient)
    }
}
