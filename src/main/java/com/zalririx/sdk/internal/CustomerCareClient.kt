/*
 * Sends customer care requests through an authorized Retrofit instance to a single POST endpoint.
 * Each of the three request variants is mapped to its own body type, and the HTTP outcome is
 * folded into an Either whose right side carries no payload beyond success.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal class CustomerCareClient(authorized: Retrofit) : CustomerCareApi {

    private val service: CustomerCareService = authorized.create(CustomerCareService::class.java)

    /**
     * Either.catch turns any thrown exception, including one from parseErrorResponse, into a Left,
     * which mapLeft wraps in ErrorResponseImpl. Inside, a successful response gives Right(body)
     * and any other response gives Left of the parsed error, so catch yields a nested Either.
     * flatten merges both error sources into one Left. map then drops the body, which may be null,
     * and returns Success. For example, a 400 reply ends as the parsed error on the Left, and a
     * timeout ends as a wrapped exception on the Left.
     */
    override suspend fun sendCustomerCareRequest(request: CustomerCareRequest): Either<ErrorResponseImpl, CustomerCareResult.Success> =
        Either
            .catch {
                service.postRequest(toRequestBody(request))
                    .let {
                        if (it.isSuccessful) {
                            it.body().right()
                        } else {
                            parseErrorResponse(it).left()
                        }
                    }
            }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { CustomerCareResult.Success }

    /**
     * The journey-related and forgotten-checkout bodies also carry the journeyId; the generic body
     * has no journey field.
     */
    private fun toRequestBody(request: CustomerCareRequest): CustomerCareRequestBody =
        when (request) {
            is CustomerCareRequest.Generic -> toGenericBody(request)
            is CustomerCareRequest.JourneyRelated -> toJourneyRelatedBody(request)
            is CustomerCareRequest.ForgottenCheckout -> toForgottenCheckoutBody(request)
        }

    private fun toGenericBody(generic: CustomerCareRequest.Generic): CustomerCareRequestBody.GenericBody =
        CustomerCareRequestBody.GenericBody(
            subject = generic.subject,
            email = generic.email.value,
            comment = generic.comment,
            partnerData = generic.partnerData,
        )

    private fun toJourneyRelatedBody(related: CustomerCareRequest.JourneyRelated): CustomerCareRequestBody.JourneyRelatedBody =
        CustomerCareRequestBody.JourneyRelatedBody(
            subject = related.subject,
            journeyId = related.journeyId,
            email = related.email.value,
            comment = related.comment,
            partnerData = related.partnerData
        )

    /**
     * stationIdsToKeep is sent under the journeyEndStop field, and no subject is included.
     */
    private fun toForgottenCheckoutBody(checkout: CustomerCareRequest.ForgottenCheckout): CustomerCareRequestBody.ForgottenCheckoutBody =
        CustomerCareRequestBody.ForgottenCheckoutBody(
            journeyId = checkout.journeyId,
            journeyEndStop = checkout.stationIdsToKeep,
            email = checkout.email.value,
            comment = checkout.comment,
            partnerData = checkout.partnerData
        )

    /**
     * The call returns Response rather than the body, so Retrofit does not throw on non-2xx status
     * codes; isSuccessful decides the branch instead.
     */
    internal interface CustomerCareService {
        @POST("v1/customerCare/requests")
        suspend fun postRequest(
            @Body request: CustomerCareRequestBody
        ): Response<ResponseBody>
    }
}
