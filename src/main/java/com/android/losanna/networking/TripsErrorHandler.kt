/*
 * Wraps the error callback so any HTTP failure becomes REQUEST_ERROR; the status code passed in is
 * ignored.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class TripsErrorHandler(
    private val onError: (TplError) -> Unit
) : (HttpStatusCode) -> Unit {
    override fun invoke(errorCode: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
