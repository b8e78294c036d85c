/*
 * Maps any failing HTTP status to the error callback; the code itself is ignored, so only
 * REQUEST_ERROR is reported.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class LineInformationErrorHandler(
    private val onError: (TplError) -> Unit
) : (HttpStatusCode) -> Unit {
    override fun invoke(errorCode: HttpStatusCode) {
        onError(TplError.REQUEST_ERROR)
    }
}
