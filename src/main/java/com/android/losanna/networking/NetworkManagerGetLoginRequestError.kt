/*
 * Maps every HTTP status code to TplError.LOGIN_FAILED and forwards it to onError; the code itself
 * is never inspected.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

class NetworkManagerGetLoginRequestError(
    private val onError: (TplError) -> Unit
): (HttpStatusCode) -> Unit {
    override fun invoke(code: HttpStatusCode) {
        onError.invoke(TplError.LOGIN_FAILED)
    }
}
