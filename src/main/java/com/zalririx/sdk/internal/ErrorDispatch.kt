package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.DispatcherWithApiCall
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import java.io.IOException

/** Dispatches API errors to an API call object. */
object ErrorDispatch {
    /**
     * Dispatches the given error to an API call object.
     *
     * @return true if the error has been processed by the call, false otherwise.
     */
    fun dispatchError(errorResponse: ErrorResponseInternal, dispatcher: DispatcherWithApiCall): Boolean {
        // Starts true; only kinds this dispatcher has no callback for reset it, and the caller
        // must then handle the error itself.
        var handled = true
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                // A network error without an IOException cause still reaches onNetworkError, as an
                // IOException with an empty message.
                dispatcher.onNetworkError(errorResponse.throwable as? IOException ?: IOException(""))
            }
            ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                // Keeps the response message and the original throwable as the cause.
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            ErrorResponseInternal.Kind.BAD_REQUEST_ERROR,
            ErrorResponseInternal.Kind.CONFLICT_ERROR,
            ErrorResponseInternal.Kind.AUTH_ERROR,
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR,
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> handled = false
        }
        return handled
    }

    /**
     * Dispatches the given error to an authed API call object.
     *
     * @return true if the error has been processed by the call, false otherwise.
     */
    @JvmStatic
    fun dispatchAuthedError(errorResponse: ErrorResponseInternal, dispatcher: DispatcherWithAuthedApiCall<*>): Boolean {
        var handled = true
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                dispatcher.onServerError()
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                dispatcher.onNetworkError(errorResponse.throwable as? IOException ?: IOException(""))
            }
            ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
            // Unlike dispatchError, AUTH_ERROR counts as handled here, because the authed
            // dispatcher has onAuthError.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                dispatcher.onAuthError()
            }
            ErrorResponseInternal.Kind.BAD_REQUEST_ERROR,
            ErrorResponseInternal.Kind.CONFLICT_ERROR,
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR,
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> handled = false
        }
        return handled
    }
}
