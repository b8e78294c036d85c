/*
 * Turns any HTTP error status into REQUEST_ERROR for the supplied handleError callback.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

/**
 * Handle http error
 */
internal class GetLinesRequestErrorHandler(private val handleError: (TplError)->Unit): (HttpStatusCode) -> Unit {
    /**
     * The code is ignored, so 404 and 500 report the same.
     */
    override fun invoke(code: HttpStatusCode) {
        handleError(TplError.REQUEST_ERROR)
    }
}
