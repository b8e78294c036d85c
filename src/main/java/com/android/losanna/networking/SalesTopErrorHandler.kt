/*
 * Reports any HTTP failure through the error callback as REQUEST_ERROR; the received status code
 * does not affect the result.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class SalesTopErrorHandler(
    private val onError: (TplError) -> Unit
) : (HttpStatusCode) -> Unit {
    override fun invoke(errorCode: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
