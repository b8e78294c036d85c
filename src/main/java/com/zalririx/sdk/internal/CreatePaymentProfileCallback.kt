/*
 * Maps a payment-profile response onto a CreatePaymentProfileDispatcher. A PaymentProfile goes to
 * onResult; a failure that ErrorDispatch.dispatchError leaves unhandled becomes onAlreadyExists on
 * CONFLICT_ERROR and onUnknownError otherwise.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class CreatePaymentProfileCallback(
    private val dispatcher: UserPayments.CreatePaymentProfileDispatcher,
) : HttpCallback<PaymentProfile>() {

    override fun onSuccess(response: PaymentProfile) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        // When dispatchError returns true, handling ends here and no branch below runs.
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                errorResponse.kind == ErrorResponseInternal.Kind.CONFLICT_ERROR ->
                    dispatcher.onAlreadyExists()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
