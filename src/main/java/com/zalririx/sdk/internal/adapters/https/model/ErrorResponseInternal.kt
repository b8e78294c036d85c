/*
 * Adds to ErrorResponse what callers use to classify an error: its Kind, the throwable it may
 * wrap, and whether it was built from one.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject

abstract class ErrorResponseInternal(
status: Int,
code: Int,
message: String?,
data: JsonObject?,
) : ErrorResponse(status, code, message, data) {
    abstract fun isMadeFromThrowable(): Boolean
    abstract val kind: Kind
    abstract val throwable: Throwable?
    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR,
    }
}
