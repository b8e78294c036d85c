/*
 * Lists the ways authentication can fail; only ApiError carries data, a nullable message, while
 * every other case is a singleton object matched by identity or with is.
 */
package com.zalririx.sdk.api.services.authentication

sealed class AuthenticationError {
    data class ApiError(val message: String?) : AuthenticationError()
    object DoesNotExist : AuthenticationError()
    object TooManyRequests : AuthenticationError()
    object NoNewUsers : AuthenticationError()
    object InvalidPhoneNumber : AuthenticationError()
    object InvalidCredentials : AuthenticationError()
    object Connectivity : AuthenticationError()
    object BlockedUser : AuthenticationError()
}
