/*
 * Holds small internal helpers used across the SDK. They cover Instant arithmetic in milliseconds,
 * turning Retrofit error bodies into ErrorResponseImpl, and converting Either into Kotlin Result.
 * They also bridge a Play services Task into a suspending Either, look up the LocationManager, add
 * ANSI colour codes to strings, and pick a maximum with a default.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.google.android.gms.tasks.Task
import kotlinx.serialization.builtins.nullable
import retrofit2.Response
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal fun Instant.plusDuration(duration: Duration): Instant = add(duration)

internal fun Instant.plusMillis(plus: Long): Instant {
    return add(Duration.ofMillis(plus))
}

internal fun Instant.minusMillis(minus: Long): Instant {
    return subtract(Duration.ofMillis(minus))
}

/**
 * The argument is passed as the start and the receiver as the end.
 */
internal fun Instant.durationBetween(instant: Instant): Duration {
    return Duration.between(instant, this)
}

// 7 days in milliseconds
private const val ONE_WEEK_DURATION = 604_800_000L

internal val Instant.minusOneWeek: Instant
    get() = minusMillis(ONE_WEEK_DURATION)

/**
 * A null or blank body gives "Empty error body". A body that fails to decode gives the exception's
 * message. A body that decodes to null, such as the JSON literal null, also falls through to
 * "Empty error body". Every fallback keeps the HTTP status and uses code -1.
 */
internal fun Response<*>.parseErrorResponse(): ErrorResponseImpl {
    return errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
        try {
            json.decodeFromString(ErrorResponseImpl.serializer().nullable, it)
        } catch (exception: Exception) {
            ErrorResponseImpl(
                status = code(),
                code = -1,
                message = exception.message ?: "Error body does not contain a well formed error",
            )
        }
    } ?: run {
        ErrorResponseImpl(status = code(), code = -1, message = "Empty error body")
    }
}

/** The same parse, called with the response as argument. */
@JvmName("parseErrorResponseOf")
internal fun parseErrorResponse(response: Response<*>): ErrorResponseImpl = response.parseErrorResponse()

/** The same parse, under the name some clients call it. */
internal fun Response<*>.toErrorResponse(): ErrorResponseImpl = parseErrorResponse()

/**
 * The identity converter never returns null, because T is non-null, so a Right always becomes
 * success.
 */
internal fun <T : Any> Either<Any, T>.toResult(): Result<T> = mapEither { it }

/**
 * If the converter returns null on a Right, the result is a failure with IllegalArgumentException.
 * A Left must hold an ErrorResponseImpl, otherwise the cast throws. A stored throwable is
 * preferred over building an ApiException from the code and message.
 */
internal fun <T : Any, R : Any> Either<Any, T>.mapEither(converter: (T) -> R?): Result<R> =
    when (this) {
        is Either.Right -> {
            val value = value
            converter(value)
                ?.let { Result.success(it) }
                ?: Result.failure(IllegalArgumentException("Couldn't map $value"))
        } // Including null case.
        is Either.Left -> {
            val value = value as ErrorResponseImpl
            Result.failure(value.throwable ?: ApiException(value.code, value.message.orEmpty()))
        }
    }

/**
 * Awaits the completion of the task, returning a successful [arrow.core.Right] result if the task completed
 * successfully and a failure [arrow.core.Left] otherwise.
 */
internal suspend fun <T> Task<T>.awaitTask(): Either<Exception, T> = suspendCoroutine { cont ->
    addOnFailureListener { exception ->
        cont.resume(exception.left())
    }.addOnSuccessListener { result ->
        cont.resume(result.right())
    }.addOnCanceledListener {
        // Cancellation is returned as a Left instead of being thrown, so the caller sees each
        // outcome through the same Either.
        cont.resume(CancellationException("Task was cancelled").left())
    }
}

/**
 * Returns null when the system service is not a LocationManager.
 */
internal inline val Context.locationManager: LocationManager?
    get() = getSystemService(Context.LOCATION_SERVICE) as? LocationManager

internal fun String.ansiGreen(): String = "\u001B[32m$this\u001B[0m"

internal fun String.ansiYellow(): String = "\u001B[33m$this\u001B[0m"

internal fun String.ansiRed(): String = "\u001B[31m$this\u001B[0m"

/**
 * The default is the starting candidate and is returned for an empty iterable. Only a strictly
 * greater element replaces it, so ties keep the earlier one. For [3, 7, 5], a default of 0 gives
 * 7, while a default of 9 gives 9.
 */
internal inline fun <T, R : Comparable<R>> Iterable<T>.maxBy(`default`: T, selector: (T) -> R): T {
    var maxElem = `default`
    for (e in this) {
        if (selector(e) > selector(maxElem)) {
            maxElem = e
        }
    }
    return maxElem
}
