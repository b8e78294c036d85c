package com.zalririx.sdk.api.utils

/**
 * Result and failure callbacks of a request made on behalf of the signed-in user.
 */
interface DispatcherWithAuthedApiCall<T> : DispatcherWithApiCall {
    fun onResult(result: T)

    fun onAuthError()
}
