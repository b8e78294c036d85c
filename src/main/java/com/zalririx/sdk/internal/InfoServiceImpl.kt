/*
 * Fetches info through the HTTP callback handler and reports it to the caller's dispatcher. A
 * successful InfoRest response is mapped with InfoMapper and passed to onResult, while a failure
 * goes through ErrorDispatch with the same dispatcher, so results arrive only from inside the
 * callback.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest

class InfoServiceImpl(private val infoHttpAdapter: HttpCallbackHandler) :
    Info {
    override fun getInfo(dispatcher: Info.GetInfoDispatcher) {
        infoHttpAdapter.handleCallback<InfoRest>(object : HttpCallback<InfoRest>() {
            override fun onSuccess(response: InfoRest) {
                dispatcher.onResult(InfoMapper.toInfo(response))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                ErrorDispatch.dispatchError(errorResponse, dispatcher)
            }
        })
    }
}
