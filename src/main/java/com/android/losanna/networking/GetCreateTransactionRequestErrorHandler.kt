/*
 * Turns any HTTP error status into REQUEST_ERROR for the supplied onError callback.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

/**
 * Handle http error
 */
internal class GetCreateTransactionRequestErrorHandler(private val onError: (TplError)->Unit): (HttpStatusCode) -> Unit {
    /**
     * The code is ignored, so 400 and 503 report the same.
     */
    override fun invoke(code: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
