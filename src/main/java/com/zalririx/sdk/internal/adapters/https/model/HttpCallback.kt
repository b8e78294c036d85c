/*
 * Turns Retrofit's callback into HttpErrorCallback calls. A successful response's body goes to
 * onSuccess, an error response is parsed into an error object, and a transport failure is wrapped
 * with its throwable.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.parseErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class HttpCallback<T> : Callback<T>, HttpErrorCallback {
    override fun onFailure(call: Call<T>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }
    
    override fun onResponse(call: Call<T>?, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                onSuccess(response.body()!!)
            } else {
                onFailure(parseErrorResponse(response))
            }
        } catch (e: Exception) {
            // catch any exception to avoid crashing the app
            e.printStackTrace()
            // Any exception from a null success body, error parsing or onSuccess itself lands
            // here, reported with the HTTP status and code -1 so kind still classifies it.
            onFailure(ErrorResponseImpl(response.code(), -1, response.message()))
        }
    }

    abstract fun onSuccess(response: T)
}
