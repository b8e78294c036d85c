/*
 * Sends REQUEST_ERROR to the error callback for every failed request; the incoming HTTP status
 * code plays no part.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class TripDetailsErrorHandler(
    private val onError: (TplError) -> Unit
) : (HttpStatusCode) -> Unit {
    override fun invoke(errorCode: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
