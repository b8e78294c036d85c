/*
 * Forwards a failed request to the error callback as REQUEST_ERROR, whatever status code arrived,
 * since the code is unused.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class RemoveOfferOnTransactionErrorHandler(
    private val onError: (TplError) -> Unit
) : (HttpStatusCode) -> Unit {
    override fun invoke(errorCode: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
