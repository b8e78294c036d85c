package com.android.losanna.networking

import com.android.losanna.model.login.Alias
import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetAliasResponseHandler(
    private val onSuccess: (alias: Alias?)->Unit
): (Response<Alias>) -> Unit {
    override fun invoke(response: Response<Alias>) {
        // body() can be null, e.g. on 204, and is passed on unchanged.
        onSuccess(response.body())
    }
}
