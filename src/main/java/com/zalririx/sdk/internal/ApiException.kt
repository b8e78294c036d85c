/*
 * Carries an API failure as an exception: a numeric code, optional JSON data, and an ApiErrorType
 * derived from the code. The public constructor builds it from a code and message alone, with no
 * data. The internal one copies code, message, data and cause from an ErrorResponseInternal. It
 * can also turn an unrecognised code into NO_CONNECTION when the response was a network error.
 * Reading message returns the stored errorMessage.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import kotlinx.serialization.json.JsonObject

/**
 * [Exception] that contains API Error Data
 */
class ApiException : Exception {

    val errorCode: Int

    override val message: String?
        get() = errorMessage

    val data: JsonObject?

    val errorType: ApiErrorType

    enum class ApiErrorType {
        UNKNOWN_API_ERROR, ALREADY_EXISTS, NOT_FOUND, USER_INSOLVENT, ENTITY_NOT_FOUND, UNABLE_TO_DISPLAY, USER_INFO_REQUIRED, STATION_NOT_FOUND, COMMUNITY_MISMATCH, TRACKER_NOT_ACTIVE, TRACKING_ELSEWHERE, TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION, NO_CONNECTION, CONNECTION_TIMEOUT, INTERNAL;

        companion object {
            /**
             * Unlisted codes fall to UNKNOWN_API_ERROR: for example 503 gives NO_CONNECTION, -1
             * gives INTERNAL and 0 gives UNKNOWN_API_ERROR.
             */
            fun fromCode(value: Int) = when (value) {
                33652737 -> ALREADY_EXISTS
                50397184 -> NOT_FOUND
                67207172 -> USER_INSOLVENT
                50528256 -> ENTITY_NOT_FOUND
                294913 -> UNABLE_TO_DISPLAY
                67174656 -> USER_INFO_REQUIRED
                50561027 -> STATION_NOT_FOUND
                67207170 -> COMMUNITY_MISMATCH
                67207169 -> TRACKER_NOT_ACTIVE
                67207185 -> TRACKING_ELSEWHERE
                67207184 -> TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION
                503 -> NO_CONNECTION
                504 -> CONNECTION_TIMEOUT
                -1 -> INTERNAL
                else -> UNKNOWN_API_ERROR
            }
        }
    }

    /**
     * Constructs internal instance of api exception
     */
    constructor(code: Int, message: String) : super(message) {
        errorCode = code
        errorMessage = message
        data = null
        errorType = ApiErrorType.fromCode(code)
    }

    private val errorMessage: String?

    /**
     * Constructs internal instance of api exception
     */
    internal constructor(errorResponse: ErrorResponseInternal) : super(
        errorResponse.message,
        errorResponse.throwable
    ) {
        errorCode = errorResponse.code
        errorMessage = errorResponse.message
        data = errorResponse.data
        val type = ApiErrorType.fromCode(errorCode)
        // Only an unknown code is overridden: a NETWORK_ERROR response with code 0 becomes
        // NO_CONNECTION, while one with code 504 keeps CONNECTION_TIMEOUT.
        errorType =
            if (ApiErrorType.UNKNOWN_API_ERROR == type && ErrorResponseInternal.Kind.NETWORK_ERROR == errorResponse.kind) ApiErrorType.NO_CONNECTION else type
    }
}

/** The same exception under the name the tracker code gives it. */
typealias ApiException2 = ApiException
