/*
 * Forwards the result of fetching one community to the dispatcher; a failure goes first to
 * ErrorDispatch.dispatchError, then becomes not-found or an unknown error.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class CommunityCallback(
    private val dispatcher: TransitDataProvider.GetCommunityDispatcher
) : HttpCallback<Community>() {
  override fun onSuccess(response: Community) {
    dispatcher.onResult(response)
  }

  override fun onFailure(errorResponse: ErrorResponseInternal) {
    if (ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
      return
    }
    when {
      // Checked only when ErrorDispatch.dispatchError returned false, so any kind it handles never
      // reaches onNotFound.
      errorResponse.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
        dispatcher.onNotFound()
      }
      else -> {
        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
      }
    }
  }
}
