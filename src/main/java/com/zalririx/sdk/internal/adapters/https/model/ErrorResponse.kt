package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
open class ErrorResponse(
    // The response status code when the server responded with an error; -1 for errors raised inside the SDK.
    open val status: Int,
    open val code: Int,
    open val message: String?,
    // Optional JSON payload of the error response.
    open val data: JsonObject?,
) {
    companion object {
        /**
         * Shared fallback using -1 for both status and code, the marker for errors raised inside
         * the SDK.
         */
        val unknownError = ErrorResponse(status = -1, code = -1, message = "unknown error", data = null)
    }
}
