/*
 * Maps the result of an add-payment-method request onto a CreatePaymentMethodDispatcher. The
 * returned PaymentMethod goes to onResult, and a failure reaches the branches below only when
 * ErrorDispatch.dispatchError returns false.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class CreatePaymentMethodCallback(
    private val dispatcher: UserPayments.CreatePaymentMethodDispatcher,
) : HttpCallback<PaymentMethod>() {

    override fun onSuccess(response: PaymentMethod) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR ->
                    dispatcher.onNotFound()

                // This check comes after the NOT_FOUND_ERROR kind, so a not-found response that
                // carries this code still ends in onNotFound, not onPaymentMethodRejected.
                errorResponse.code == 67240704 ->
                    dispatcher.onPaymentMethodRejected()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
