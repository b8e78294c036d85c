package com.android.losanna.networking

import com.android.losanna.model.login.Customer
import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetCustomerResponseHandler(
    private val onSuccess: (customer: Customer?)->Unit
): (Response<Customer>) -> Unit {
    override fun invoke(response: Response<Customer>) {
        // body() can be null, e.g. on 204, and onSuccess still runs.
        onSuccess(response.body())
    }
}
