/*
 * Turns any HTTP error status into LOGIN_ERROR for the supplied onError callback.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

/**
 * Handle http error
 */
internal class GetCustomerLoginErrorHandler(private val onError: (TplError)->Unit): (HttpStatusCode) -> Unit {
    /**
     * The status is ignored, so every error code reports alike.
     */
    override fun invoke(it: HttpStatusCode) {
        onError(TplError.LOGIN_ERROR)
    }
}
