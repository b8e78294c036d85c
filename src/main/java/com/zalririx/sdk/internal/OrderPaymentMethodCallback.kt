/*
 * Maps a payment-method reordering response onto an OrderPaymentMethodDispatcher. The reordered
 * list goes to onResult. Errors that ErrorDispatch.dispatchError leaves unhandled go to one of
 * three not-found callbacks, or else to onUnknownError.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class OrderPaymentMethodCallback(
    private val dispatcher: UserPayments.OrderPaymentMethodDispatcher,
) : HttpCallback<List<PaymentMethod>>() {

    override fun onSuccess(response: List<PaymentMethod>) {
        dispatcher.onResult(response)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                // Either the NOT_FOUND_ERROR kind or this exact code gives the generic onNotFound.
                // Because when stops at the first match, the code checks below only apply to
                // errors not caught here.
                errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR ||
                errorResponse.code == 50397184 ->
                    dispatcher.onNotFound()

                errorResponse.code == 50561031 ->
                    dispatcher.onPaymentMethodNotFound()

                errorResponse.code == 50462720 ->
                    dispatcher.onPaymentProfileDoesNotExist()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
