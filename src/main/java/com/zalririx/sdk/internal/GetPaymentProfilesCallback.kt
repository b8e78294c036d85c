/*
 * Maps a payment-profile list response onto a GetPaymentProfilesDispatcher. Failures go through
 * ErrorDispatch.dispatchError first, then to onNotFound or onUnknownError depending on the error
 * kind.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

/*Handles the response mapping for fetching payment profiles.*/

internal class GetPaymentProfilesCallback(
    private val dispatcher: UserPayments.GetPaymentProfilesDispatcher,
) : HttpCallback<List<PaymentProfile>>() {

    /**
     * The list is passed on as received, so an empty list counts as a success, not as onNotFound.
     */
    override fun onSuccess(response: List<PaymentProfile>) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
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
