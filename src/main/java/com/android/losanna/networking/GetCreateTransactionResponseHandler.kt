package com.android.losanna.networking

import com.android.losanna.model.transaction.Transaction
import retrofit2.Response

/**
 * Callback to transform http response to a domain object
 */
internal class GetCreateTransactionResponseHandler(
    private val onSuccess: (transaction: Transaction?)->Unit
): (Response<Transaction>) -> Unit {
    override fun invoke(response: Response<Transaction>) {
        // A null body, e.g. from a 204 response, still reaches onSuccess as null.
        onSuccess(response.body())
    }
}
