/*
 * Converts any HTTP status code into TplError.LOGOUT_FAILED for onError, so callers never see
 * which status actually came back.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

class NetworkManagerGetLogoutRequestError(
    private val onError: (TplError) -> Unit
): (HttpStatusCode) -> Unit {
    override fun invoke(code: HttpStatusCode) {
        onError.invoke(TplError.LOGOUT_FAILED)
    }
}
