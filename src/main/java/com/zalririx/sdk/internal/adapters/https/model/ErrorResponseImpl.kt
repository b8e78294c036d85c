/*
 * Wraps an HTTP call's error, whether a non-success response or a thrown exception, and sorts it
 * into a Kind. Errors built from an exception have status and code -1 and keep the throwable,
 * which is left out of the serialized form. Errors decoded through Serializer have a null
 * throwable.
 */
package com.zalririx.sdk.internal.adapters.https.model

import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Transient

@Serializable(with = ErrorResponseImpl.Serializer::class)
internal class ErrorResponseImpl(
    status: Int,
    code: Int,
    message: String?,
    data: JsonObject? = null,
) : ErrorResponseInternal(status, code, message, data) {
    @Transient
    override var throwable: Throwable? = null
        private set

    constructor(throwable: Throwable) : this(-1, -1, throwable.message) {
        this.throwable = throwable
    }

    /**
     * Only an IOException or one of its subclasses counts, and a null throwable gives false.
     */
    private fun isIoError() = throwable?.let { it is IOException } ?: false

    override fun isMadeFromThrowable(): Boolean {
        return throwable != null
    }

    override val kind: Kind
        get() {
            // Status checks run before the throwable check, so an error built from an exception
            // (status -1) can only become NETWORK_ERROR or UNKNOWN_ERROR. For example, 503 gives
            // SERVER_ERROR and 418 gives UNKNOWN_ERROR.
            return when {
                status == 401 || status == 403 -> Kind.AUTH_ERROR
                status in 500..511 -> Kind.SERVER_ERROR
                status == 404 -> Kind.NOT_FOUND_ERROR
                status == 400 -> Kind.BAD_REQUEST_ERROR
                status == 409 -> Kind.CONFLICT_ERROR
                status == 422 -> Kind.WORKFLOW_ERROR
                isIoError() -> Kind.NETWORK_ERROR
                else -> Kind.UNKNOWN_ERROR
            }
        }

    override fun toString(): String = "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"

    /** Reads and writes the error body in [ErrorResponse]'s shape (status, code, message, data). */
    object Serializer : KSerializer<ErrorResponseImpl> {
        private val delegate = ErrorResponse.serializer()
        override val descriptor: SerialDescriptor = delegate.descriptor
        /**
         * Decodes with ErrorResponse's generated serializer, then copies its four fields into a
         * new instance whose throwable is null.
         */
        override fun deserialize(decoder: Decoder): ErrorResponseImpl =
            delegate.deserialize(decoder).let { ErrorResponseImpl(it.status, it.code, it.message, it.data) }
        override fun serialize(encoder: Encoder, value: ErrorResponseImpl) = delegate.serialize(encoder, value)
    }

}
