/*
 * Runs a two-step SwissPass login as soon as an instance is constructed. It first posts a
 * user-creation request with the SwissPass token and language tag. On success it requests an
 * access token, using the returned user id and an authorization string derived from the token. A
 * successful token response is passed to tokenStorage, and then listener.onSuccess is called. A
 * failure at either step is mapped from ErrorResponseInternal to an AuthenticationError and passed
 * to listener.onFailure, while state records which phase the flow has reached.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails

class SwissPassAuthenticatorImpl internal constructor(
    swissPassToken: SwissPassToken,
    language: Language,
    private val listener: SwissPassAuthenticator.Listener,
    private val anonymousHttpAdapter: UserCreationApi,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenNotifier
) : SwissPassAuthenticator {

    enum class AuthState {
        REQUESTING, SUCCESS, FAILURE
    }

    /**
     * Public and mutable. It is REQUESTING while calls are in flight, SUCCESS only after the token
     * has been stored, and FAILURE after either error handler runs. It is written from the HTTP
     * callbacks, not from the constructing thread.
     */
    var state: AuthState = AuthState.REQUESTING

    companion object {
        private val TAG = "ff"
    }

    /**
     * Because the flow starts inside construction, listener.onRequesting fires before the
     * constructor returns, so the listener must be usable by then.
     */
    init {
        Log.d(
            TAG,
            "new SwissPassAuthenticatorImpl() swissPassAuthenticatorListeners=${listener.hashCode()}"
        )
        requestUserCreation(swissPassToken, language)
    }

    /**
     * The state is reset and the listener notified before the network call is issued, so
     * onRequesting always precedes onSuccess or onFailure.
     */
    private fun requestUserCreation(swissPassToken: SwissPassToken, language: Language) {
        state = AuthState.REQUESTING
        listener.onRequesting(swissPassToken)

        anonymousHttpAdapter.createSwissPassUser(
            SwissPassUserCreationDetails.Draft(
                swissPassToken,
                language.languageTag
            ),
            object : HttpCallback<SwissPassUserCreationDetails>() {

                override fun onSuccess(swissPassUserCreationResponse: SwissPassUserCreationDetails) {
                    onUserCreated(swissPassUserCreationResponse as SwissPassUserCreationDetails)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationError(errorResponse)
                }


                // Chains the second step. For a token whose value() is "abc", the template becomes
                // "EXT:swissPass-abc", and the server-assigned userId becomes the path identifier.
                fun onUserCreated(response: SwissPassUserCreationDetails) {
                    requestAccessToken(
                        authorizationTemplate = "EXT:swissPass-${swissPassToken.value()}",
                        userIdentifier = response.userId
                    )

                }
            }
        )
    }

    /**
     * Uses the deviceId given at construction, so the token is tied to that device path.
     */
    private fun requestAccessToken(authorizationTemplate: String, userIdentifier: String) {
        Log.d(TAG, "SwissPassAuthenticatorImpl.getAccessToken() ")

        anonymousHttpAdapter.loginWithToken(
            authorizationTemplate, userIdentifier, deviceId,

            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(authResponse: AuthResponse) {
                    onAccessTokenReceived(authResponse as AuthResponse)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenError(errorResponse)
                }

                fun onAccessTokenReceived(response: AuthResponse) {
                    Log.d(TAG, "SwissPassAuthenticatorImpl.getAccessToken() SUCCESS!")
                    // The token is stored before state and listener are updated, so code reacting
                    // to onSuccess can already find the new token.
                    tokenStorage.onTokenUpdated(response.token, response.expiresAt)
                    state = AuthState.SUCCESS
                    listener.onSuccess()
                }
            }
        )
    }


    /**
     * Maps user-creation failures: SERVER_ERROR and unmatched kinds give ApiError with the server
     * message, and NETWORK_ERROR gives Connectivity.
     */
    private fun handleUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "SwissPassAuthenticatorImpl.handleSwissPassUserCreationError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        state = AuthState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(
                AuthenticationError.ApiError(errorResponse.message)
            )

            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                // Only these two workflow codes count as bad credentials. Every other workflow
                // code is reported as an ApiError.
                when (errorResponse.code) {
                    17072129 -> listener.onFailure(
                        AuthenticationError.InvalidCredentials
                    )


                    67240960 -> listener.onFailure(
                        AuthenticationError.InvalidCredentials
                    )

                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }

            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    /**
     * Covers more kinds than user creation: AUTH_ERROR and NOT_FOUND_ERROR get their own errors
     * here, while user creation sends them to the ApiError fallback.
     */
    private fun handleAccessTokenError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "SwissPassAuthenticatorImpl.handleAccessTokenResponseError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        state = AuthState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(
                AuthenticationError.ApiError(
                    errorResponse.message
                )
            )

            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                // As in user creation, workflow codes other than these two fall back to ApiError
                // here.
                when (errorResponse.code) {
                    // 17072129 appears in both handlers. 17072130 is treated as bad credentials
                    // only at this step.
                    17072129, 17072130 -> listener.onFailure(AuthenticationError.InvalidCredentials)
                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }

            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                // Inside AUTH_ERROR only this code means a blocked user. Any other auth code, e.g.
                // 67207172, becomes InvalidCredentials.
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }

            // A missing resource at the token step is reported as DoesNotExist rather than a
            // generic ApiError.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }
}
