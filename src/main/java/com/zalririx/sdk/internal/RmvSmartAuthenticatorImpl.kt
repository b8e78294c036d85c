/*
 * Construction starts a two-step chain. init calls requestUserCreation, whose success callback
 * passes the returned userId to requestAccessToken. That request's success stores the token in
 * tokenStorage and then reports success. Each step has its own failure handler, which maps the
 * ErrorResponseInternal kind and code to an AuthenticationError. The public state field is shared
 * by both steps: it is REQUESTING while the chain runs, then SUCCESS or FAILURE.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails

/**
 * Authenticates with a RmvSmart token in two requests. First it creates the user, then it fetches
 * an access token for the user id that comes back. The flow starts as soon as the object is
 * constructed.
 */
class RmvSmartAuthenticatorImpl internal constructor(
    rmvSmartToken: RmvSmartToken,
    language: Language,
    private val listener: RmvSmartAuthenticator.Listener,
    private val anonymousHttpAdapter: UserCreationApi,
    private val deviceId: String,
    private val tokenStorage: AuthorizationTokenNotifier
) : RmvSmartAuthenticator {

    /**
     * SUCCESS is set only after the access token is stored. FAILURE is set by either error
     * handler, whichever step failed.
     */
    enum class AuthState {
        REQUESTING, SUCCESS, FAILURE
    }

    /**
     * Publicly readable and writable; it starts as REQUESTING and is changed only by the request
     * chain below.
     */
    var state: AuthState = AuthState.REQUESTING

    companion object {
        /**
         * Tag shared by every log call of this class.
         */
        private val TAG = "ff"
    }

    /**
     * The listener's onRequesting is called synchronously here, before the constructor returns;
     * the later callbacks depend on when the adapter answers.
     */
    init {
        Log.d(
            TAG,
            "new RmvSmartAuthenticatorImpl() rmvSmartAuthenticatorListeners=${listener.hashCode()}"
        )
        requestUserCreation(rmvSmartToken, language)
    }

    /**
     * Called only from init, so state is already REQUESTING; it is set again before the listener
     * is told.
     */
    private fun requestUserCreation(rmvSmartToken: RmvSmartToken, language: Language) {
        state = AuthState.REQUESTING
        listener.onRequesting(rmvSmartToken)

        anonymousHttpAdapter.createRmvSmartUser(
            RmvSmartUserCreationDetails.Draft(
                rmvSmartToken,
                language.languageTag
            ),
            object : HttpCallback<RmvSmartUserCreationDetails>() {

                override fun onSuccess(rmvSmartUserCreationResponse: RmvSmartUserCreationDetails) {
                    // The cast throws ClassCastException if the adapter delivers any type other
                    // than RmvSmartUserCreationDetails.
                    onUserCreated(rmvSmartUserCreationResponse as RmvSmartUserCreationDetails)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationError(errorResponse)
                }


                fun onUserCreated(response: RmvSmartUserCreationDetails) {
                    // The Authorization header is the raw token value behind a fixed prefix; a
                    // token value "abc" gives "EXT:rmvSmart-abc".
                    requestAccessToken(
                        authorizationTemplate = "EXT:rmvSmart-${rmvSmartToken.value()}",
                        userIdentifier = response.userId
                    )

                }
            }
        )
    }

    /**
     * Reached only after user creation succeeded; its result decides the final state.
     */
    private fun requestAccessToken(authorizationTemplate: String, userIdentifier: String) {
        Log.d(TAG, "RmvSmartAuthenticatorImpl.getAccessToken() ")

        anonymousHttpAdapter.loginWithToken(
            authorizationTemplate, userIdentifier, deviceId,

            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(authResponse: AuthResponse) {
                    onAccessTokenReceived(authResponse as AuthResponse)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleAccessTokenError(errorResponse)
                }

                // The token is handed to tokenStorage before state and the listener change. A
                // listener that reacts to onSuccess can therefore already rely on the stored
                // token.
                fun onAccessTokenReceived(response: AuthResponse) {
                    Log.d(TAG, "RmvSmartAuthenticatorImpl.getAccessToken() SUCCESS!")
                    tokenStorage.onTokenUpdated(response.token, response.expiresAt)
                    state = AuthState.SUCCESS
                    listener.onSuccess()
                }
            }
        )
    }


    /**
     * Only SERVER_ERROR, NETWORK_ERROR and WORKFLOW_ERROR get their own mapping here. Any other
     * kind, AUTH_ERROR and NOT_FOUND_ERROR included, becomes ApiError with the server message.
     */
    private fun handleUserCreationError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "RmvSmartAuthenticatorImpl.handleRmvSmartUserCreationError errorResponse.getKind()=${errorResponse.kind.name}"
        )
        // State changes before the listener call, so a listener that reads state sees FAILURE.
        state = AuthState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(
                AuthenticationError.ApiError(errorResponse.message)
            )

            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    // For example, workflow code 17072129 gives InvalidCredentials, while 17072130
                    // in this step falls to ApiError.
                    17072129 -> listener.onFailure(
                        AuthenticationError.InvalidCredentials
                    )


                    // Second workflow code that also gives InvalidCredentials in user creation; in
                    // the access token step it gives ApiError.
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
     * Maps more kinds than the user creation handler does: AUTH_ERROR and NOT_FOUND_ERROR have
     * their own errors only in this step.
     */
    private fun handleAccessTokenError(errorResponse: ErrorResponseInternal) {
        Log.d(
            TAG,
            "RmvSmartAuthenticatorImpl.handleAccessTokenResponseError errorResponse.getKind()=${errorResponse.kind.name}"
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
                    // Shares 17072129 with user creation; 17072130 gives InvalidCredentials only
                    // in this step.
                    17072129, 17072130 -> listener.onFailure(AuthenticationError.InvalidCredentials)
                    else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }
            }

            // Code 67207173 gives BlockedUser; an AUTH_ERROR with any other code gives
            // InvalidCredentials.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }

            // Only this step reports DoesNotExist; the same kind during user creation becomes
            // ApiError.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }
}
