/*
 * Splits a Retrofit call result across three handlers: 2xx responses reach onSuccess unchanged,
 * other HTTP codes are mapped to HttpStatusCode for onError, and transport failures such as a lost
 * connection become NETWORK_ERROR for onFailure.
 */
package com.android.losanna.networking

import android.util.Log
import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the result of an HTTP call to the API
 */
class CallApiCallback<T>(
    private val onSuccess: (Response<T>) -> Unit,
    private val onError: (HttpStatusCode) -> Unit,
    private val onFailure: (TplError) -> Unit
): Callback<T> {

    // Handle call response
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // Round-trip time comes from OkHttp's send and receive timestamps, e.g. sent at 1000
            // and received at 1250 logs 250ms.
            Log.d("NetworkManager@callApi", "${response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis}ms for ${response.raw().request.url}")
            onSuccess(response)
        } else {
            val code: HttpStatusCode = HttpStatusCode.fromCode(response.code())
            onError(code)
        }
    }

    // Hanle call errors (network errors for example)
    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d("NetworkManager", t.toString())
        // The Throwable only reaches the log; handlers see the generic error.
        onFailure(TplError.NETWORK_ERROR)
    }

}
