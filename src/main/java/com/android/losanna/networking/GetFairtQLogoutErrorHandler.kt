/*
 * Turns any HTTP error status into LOGOUT_FAILED for the supplied onError callback.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

/**
 * Handle http error
 */
internal class GetFairtQLogoutErrorHandler(private val onError: (TplError)->Unit): (HttpStatusCode) -> Unit {
    /**
     * The code is ignored, so 401 and 500 report the same.
     */
    override fun invoke(code: HttpStatusCode) {
        onError(TplError.LOGOUT_FAILED)
    }
}
