package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.utils.DispatcherWithApiCall

/**
 * Server information such as the links to the current terms.
 */
interface Info {
    fun getInfo(dispatcher: GetInfoDispatcher)

    interface GetInfoDispatcher : DispatcherWithApiCall {
        fun onResult(info: com.zalririx.sdk.api.domains.Info)
    }
}
