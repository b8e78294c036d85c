/*
 * Implements CompanionApi on top of a Retrofit proxy and turns each HTTP call into an Either of
 * ErrorResponse or a result. Each call runs inside Either.catch, so thrown exceptions and
 * unsuccessful responses both end up on the left side. Apart from delete, a successful reply with
 * a null body is also turned into an error, and the DTO is converted to a Companion by the mapper.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class CompanionApiClient(
    authorized: Retrofit,
    private val mapper: CompanionMapper
) : CompanionApi {

    /**
     * Retrofit builds this proxy once, at construction, from the annotations in
     * CompanionRetrofitApi, and resolves the relative paths there against the base URL of the
     * given Retrofit.
     */
    private val api: CompanionRetrofitApi = authorized.create(CompanionRetrofitApi::class.java)

    override suspend fun listCompanions(): Either<ErrorResponse, Set<Companion>> =
        Either.catch {
            val response = api.getCompanions()
            // Either.catch wraps the call, so the value is Either<Throwable, Either<ErrorResponse,
            // body?>>. mapLeft turns the Throwable into an ErrorResponseImpl, and flatten merges
            // both failure sources into a single left.
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            // A successful response without a body is reported as an error
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .map {
                // Entries decoded as UnknownType are dropped instead of failing the whole list.
                // For example, three DTOs with one unknown give a set of at most two, because
                // toSet also merges equal Companions.
                it.filter { dto -> dto !is CompanionRest.UnknownType }
                    .map { dto -> mapper.toCompanion(dto) }
                    .toSet()
            }

    override suspend fun getCompanion(id: String): Either<ErrorResponse, Companion> =
        Either.catch {
            val response = api.getCompanion(id)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .let { toCompanionResult(it) }

    override suspend fun createCompanion(draft: CompanionDraft): Either<ErrorResponse, Companion> =
        Either.catch {
            val response = api.createCompanion(mapper.toCreateRest(draft))
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .let { toCompanionResult(it) }

    override suspend fun deleteCompanion(id: String): Either<ErrorResponse, Unit> =
        Either.catch {
            val response = api.deleteCompanion(id)
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { }

    override suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft
    ): Either<ErrorResponse, Companion> =
        Either.catch {
            // The id is sent in the path and is also passed to toUpdateRest.
            val response = api.updateCompanion(id, mapper.toUpdateRest(id, draft))
            if (response.isSuccessful) response.body().right() else response.toErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap { it?.right() ?: ErrorResponseImpl(204, -1, "Empty body").left() }
            .let { toCompanionResult(it) }

    /**
     * A left passes through unchanged. On a right, an exception thrown by mapper.toCompanion
     * becomes an ErrorResponseImpl left instead of escaping the suspend call.
     */
    private fun toCompanionResult(either: Either<ErrorResponse, CompanionRest>): Either<ErrorResponse, Companion> =
        either.flatMap { dto ->
            Either.catch { mapper.toCompanion(dto) }
                .mapLeft { ErrorResponseImpl(it) }
        }

    /**
     * Every method returns Response, so Retrofit does not throw on HTTP error codes and the client
     * checks isSuccessful itself.
     */
    interface CompanionRetrofitApi {
        @GET("v1/users/me/companions")
        suspend fun getCompanions(): Response<List<CompanionRest>>

        @GET("v1/users/me/companions/{id}")
        suspend fun getCompanion(@Path("id") id: String): Response<CompanionRest>

        @POST("v1/users/me/companions")
        suspend fun createCompanion(@Body draft: CreateCompanionRest): Response<CompanionRest>

        @PUT("v1/users/me/companions/{id}")
        suspend fun updateCompanion(
            @Path("id") id: String,
            @Body draft: UpdateCompanionRest,
        ): Response<CompanionRest>

        @DELETE("v1/users/me/companions/{id}")
        suspend fun deleteCompanion(@Path("id") id: String): Response<ResponseBody>
    }
}
