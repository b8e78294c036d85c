/*
 * Implements pass storage over a REST API scoped to the signed-in user's companion, returning an
 * Either from every call instead of throwing. Each request goes through execute, which turns HTTP
 * failures and non-fatal exceptions into ErrorResponseImpl. Reads and saves then reject a missing
 * body. Single passes are converted with linkToPass, while the list call drops passes of unknown
 * type before mapping.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.PassRestMapper.mapPass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Remote source for accessing passes. */
internal class PassRemoteSource(authorized: Retrofit) : PassService {

    interface PassApi {
        @POST("v1/users/me/companions/{companionId}/passes")
        suspend fun postPass(
            @Path("companionId") companionId: String,
            @Body pass: PassRest,
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun getPass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String,
        ): Response<PassRest>

        @GET("v1/users/me/companions/{companionId}/passes")
        suspend fun getPasses(
            @Path("companionId") companionId: String,
        ): Response<List<PassRest>>

        @DELETE("v1/users/me/companions/{companionId}/passes/{passId}")
        suspend fun deletePass(
            @Path("companionId") companionId: String,
            @Path("passId") passId: String,
        ): Response<Unit>
    }

    private val api = authorized.create(PassApi::class.java)

    // Fetches all passes of the companion, skipping passes of unknown type
    override suspend fun getPasses(companionId: String): Either<ErrorResponseImpl, List<Pass>> =
        execute { api.getPasses(companionId) }
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .map { list ->
                list
                    .filter { it !is UnknownPassTypeRest }
                    .map { mapPass(it) }
            }

    /**
     * Only success or failure matters here; any body of a successful delete is discarded.
     */
    override suspend fun deletePass(companionId: String, passId: String): Either<ErrorResponseImpl, Unit> =
        execute { api.deletePass(companionId, passId) }.map { Unit }

    /**
     * A successful response with no body, such as an HTTP 204, becomes a Left built from 204, -1
     * and "Empty body", so callers never receive a null pass.
     */
    override suspend fun fetchPass(companionId: String, passId: String): Either<ErrorResponseImpl, Pass> =
        execute { api.getPass(companionId, passId) }
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .linkToPass()

    override suspend fun savePass(companionId: String, pass: Pass): Either<ErrorResponseImpl, Pass> =
        execute { api.postPass(companionId, PassMapper.toRest(pass)) }
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .linkToPass()

    /**
     * The outer Either holds a thrown exception, and the inner one holds the HTTP outcome. mapLeft
     * wraps the exception as ErrorResponseImpl, and flatten merges both into one Either. A 2xx
     * response yields Right with the possibly null body, and any other status yields Left from
     * parseErrorResponse.
     */
    private suspend fun <T> execute(call: suspend () -> Response<T>): Either<ErrorResponseImpl, T?> {
        val result: Either<Throwable, Either<ErrorResponseImpl, T?>> = try {
            val response = call()

            Either.Right(
                if (response.isSuccessful) {
                    Either.Right(response.body())
                } else {
                    Either.Left(parseErrorResponse(response))
                }
            )
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, including coroutine cancellation, so only
            // recoverable errors become a Left.
            Either.Left(e.nonFatalOrThrow())
        }
        return result.mapLeft { ErrorResponseImpl(it) }
            .flatten()
    }

    private fun Either<ErrorResponseImpl, PassRest>.linkToPass(): Either<ErrorResponseImpl, Pass> =
        when (this) {
            is Either.Right -> {
                // If mapPass throws, a non-fatal error becomes a Left, which keeps fetchPass and
                // savePass returning an Either instead of throwing.
                try {
                    Either.Right(mapPass(value))
                } catch (ex: Throwable) {
                    Either.Left(ErrorResponseImpl(ex.nonFatalOrThrow()))
                }
            }
            is Either.Left -> this
        }

}
