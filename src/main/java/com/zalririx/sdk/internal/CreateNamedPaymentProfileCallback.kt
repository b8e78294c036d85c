/*
 * Maps the result of a named payment-profile request onto a CreatePaymentProfileDispatcher. A
 * returned PaymentProfile goes to onResult, and a failure is first offered to
 * ErrorDispatch.dispatchError.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class CreateNamedPaymentProfileCallback(
    private val dispatcher: UserPayments.CreatePaymentProfileDispatcher,
) : HttpCallback<PaymentProfile>() {

    override fun onSuccess(response: PaymentProfile) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                // Runs only when dispatchError returned false. CONFLICT_ERROR leads to
                // onAlreadyExists; any other error becomes an Exception that carries the response
                // message and throwable.
                errorResponse.kind == ErrorResponseInternal.Kind.CONFLICT_ERROR ->
                    dispatcher.onAlreadyExists()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
