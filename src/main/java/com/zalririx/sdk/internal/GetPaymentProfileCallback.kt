/*
 * Maps a single payment-profile response onto a GetPaymentProfileDispatcher: the profile goes to
 * onResult, NOT_FOUND_ERROR to onNotFound and other errors to onUnknownError. Each failure branch
 * runs only after ErrorDispatch.dispatchError returns false.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class GetPaymentProfileCallback(
    private val dispatcher: UserPayments.GetPaymentProfileDispatcher,
) : HttpCallback<PaymentProfile>() {

    override fun onSuccess(response: PaymentProfile) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        // The Exception built in the else branch keeps the response message and chains the
        // original throwable as its cause.
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                    dispatcher.onNotFound()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
