package com.zalririx.sdk.internal.adapters.https.model

/**
 * The failure side shared by [HttpCallback], [HttpCallbackNullable] and [PagedHttpCallback]: a
 * transport failure or an error response, both as an [ErrorResponseInternal].
 */
interface HttpErrorCallback {
    fun onFailure(errorResponse: ErrorResponseInternal)
}
