package com.android.losanna.networking.utils

/**
 * HTTP status of a response that was not successful (or an unexpected 2xx one).
 */
enum class HttpStatusCode(val code: Int) {
    OK(200),
    CREATED(201),
    NO_CONTENT(204),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    INTERNAL_SERVER_ERROR(500),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504),
    UNKNOWN(-1);

    companion object {
        fun fromCode(code: Int): HttpStatusCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
