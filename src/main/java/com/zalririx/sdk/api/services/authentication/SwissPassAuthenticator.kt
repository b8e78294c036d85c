package com.zalririx.sdk.api.services.authentication

/**
 * Sign-in with a SwissPass token; the flow reports through its Listener.
 */
interface SwissPassAuthenticator {
    interface Listener {
        fun onRequesting(swissPassToken: SwissPassToken)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
