/*
 * Maps every HTTP status code to TplError.REQUEST_ERROR and forwards it to onError, so the status
 * code itself is lost.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

class NetworkManagerGetOffersRequestError(
    private val onError: (TplError) -> Unit
): (HttpStatusCode) -> Unit {
    override fun invoke(code: HttpStatusCode) {
        onError.invoke(TplError.REQUEST_ERROR)
    }
}
