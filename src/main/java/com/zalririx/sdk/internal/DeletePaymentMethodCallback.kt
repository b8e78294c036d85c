/*
 * Reports the result of a delete-payment-method request to a DeletePaymentMethodDispatcher. Once
 * ErrorDispatch.dispatchError has declined an error, the failure callback is picked by numeric
 * error code, not by error kind.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import okhttp3.ResponseBody

internal class DeletePaymentMethodCallback(
    private val dispatcher: UserPayments.DeletePaymentMethodDispatcher,
) : HttpCallbackNullable<ResponseBody>() {

    /**
     * The body is nullable and never read, so every successful reply, empty or not, is reported as
     * onResult(Unit).
     */
    override fun onSuccess(body: ResponseBody?) {
        dispatcher.onResult(Unit)
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        if (!ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
            when {
                // Two different codes both lead to onNotFound. Any code not listed in these
                // branches falls through to onUnknownError.
                errorResponse.code == 50462720 ||
                errorResponse.code == 50397184 ->
                    dispatcher.onNotFound()

                errorResponse.code == 67371524 ->
                    dispatcher.onUsedByUnsettledTransactions()

                errorResponse.code == 67371521 ->
                    dispatcher.onUserHasActiveTracker()

                else ->
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }
    }
}
