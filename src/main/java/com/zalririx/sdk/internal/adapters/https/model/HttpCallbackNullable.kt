/*
 * Routes responses as HttpCallback does, except a successful response passes its body to onSuccess
 * even when that body is null.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.parseErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class HttpCallbackNullable<T> : Callback<T>, HttpErrorCallback {
    override fun onFailure(call: Call<T>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    override fun onResponse(call: Call<T>?, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body())
            } else {
                onFailure(parseErrorResponse(response))
            }
        } catch (e: Exception) {
            // catch any exception to avoid crashing the app
            e.printStackTrace()
            // Exceptions from error parsing or from onSuccess land here, reported with the HTTP
            // status and code -1.
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    abstract fun onSuccess(response: T?)
}
