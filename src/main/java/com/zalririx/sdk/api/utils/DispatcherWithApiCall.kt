package com.zalririx.sdk.api.utils

import java.io.IOException

/**
 * The failure callbacks of any API request.
 */
interface DispatcherWithApiCall {
    fun onNetworkError(cause: IOException)

    fun onServerError()

    fun onUnknownError(cause: Exception)
}
