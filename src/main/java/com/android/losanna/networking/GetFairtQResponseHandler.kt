package com.android.losanna.networking

import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetFairtQResponseHandler(
    private val onSuccess: (fairtQ: String?)->Unit
): (Response<String>) -> Unit {
    override fun invoke(response: Response<String>) {
        // A null body, e.g. on 204, is forwarded to onSuccess as null.
        onSuccess(response.body())
    }
}
