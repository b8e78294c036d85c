/*
 * Routes the result of an HTTP call for a payment profile to an active-payment-profile dispatcher.
 * A non-null profile goes to onResult. A null profile and every failure go through onFailure,
 * where ErrorDispatch gets the first chance and otherwise the dispatcher hears onNotFound or
 * onUnknownError.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable

internal class PaymentProfileCallback(private val dispatcher: UserPayments.ActivePaymentProfileDispatcher)
    : HttpCallbackNullable<PaymentProfile>() {

    fun dispatchProfile(profile: PaymentProfile?) {
        if (profile != null) {
            dispatcher.onResult(profile)
        } else {
            // A null profile is turned into a failure, so onResult is never called with null.
            onFailure(ErrorResponseImpl(204, 204, "Empty PaymentProfile."))
        }
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                dispatcher.onNotFound();
            } else {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable));
            }
        }
    }

    override fun onSuccess(o: PaymentProfile?) {
        dispatchProfile(o)
    }

}
