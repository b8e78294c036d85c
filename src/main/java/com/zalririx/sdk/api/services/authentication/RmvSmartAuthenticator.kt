package com.zalririx.sdk.api.services.authentication

/**
 * Sign-in with an RMV smart token; the flow reports through its Listener.
 */
interface RmvSmartAuthenticator {
    interface Listener {
        fun onRequesting(rmvSmartToken: RmvSmartToken)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
