/*
 * Passes the parsed body of a Retrofit response on to the success callback, or null when Retrofit
 * has none.
 */
package com.android.losanna.networking

import com.android.losanna.model.salestop.SalesTop
import retrofit2.Response

internal class SalesTopBodyHandler(
    private val onSuccess: (SalesTop?) -> Unit
) : (Response<SalesTop>) -> Unit {
    override fun invoke(response: Response<SalesTop>) {
        onSuccess(response.body())
    }
}
