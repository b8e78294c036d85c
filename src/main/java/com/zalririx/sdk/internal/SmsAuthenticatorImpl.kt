/*
 * Runs an SMS one-time-code login as a small state machine reported through a Listener. The
 * secondary constructor starts it at once by requesting a code for the phone number; on success it
 * stores the OTPResponse and moves to AWAITING_CODE. sendAuthRequest then builds a token from that
 * response and the entered code and validates it. Success hands the token to the token notifier,
 * clears the stored response and ends in SUCCESS. Each failure sets FAILURE and maps the
 * response's kind and code to an AuthenticationError, though some cases return to waiting for a
 * code or create the user and request again.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator.Listener
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator.PhoneNumber
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator.SmsCode
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

internal class SmsAuthenticatorImpl(
    private val phoneNumber: PhoneNumber,
    private val listener: Listener,
    private val tokenStorage: AuthorizationTokenNotifier,
    private val anonymousHttpAdapter: UserCreationApi,
    private val deviceId: String,
    initialSmsAuthenticationState: SmsAuthenticationState
) : SmsAuthenticator {

    companion object {
        private const val TAG = "me"
    }

    /**
     * FAILURE is not final: a validation retry moves back to AWAITING_CODE, and a successful
     * re-registration does the same.
     */
    enum class SmsAuthenticationState {
        REQUESTING, AWAITING_CODE, VALIDATING_CODE, SUCCESS, FAILURE
    }

    constructor(
        phoneNumber: PhoneNumber,
        listener: Listener,
        anonymousHttpAdapter: UserCreationApi,
        deviceId: String,
        tokenStorage: AuthorizationTokenNotifier,
        isReRegistration: Boolean,
        language: Language
    ) : this(
        phoneNumber,
        listener,
        tokenStorage,
        anonymousHttpAdapter,
        deviceId,
        SmsAuthenticationState.REQUESTING
    ) {
        // Kotlin runs the property initializers before this body, so this replaces the default
        // English language, and the registration request goes out only after every field is set.
        this.language = language
        sendRegistrationRequest(isReRegistration)
    }

    internal var state: SmsAuthenticationState
    private var retryRequested: Boolean = false
    /**
     * Counts rejected codes across the whole life of the instance and is never reset.
     */
    internal var failedAuthAttempts = 0
    private var language = Language.of("en")
    internal var otpResponse: OTPResponse? = null

    init {
        state = initialSmsAuthenticationState
        Log.d(TAG, "SmsAuthenticatorImpl() listener=${listener.hashCode()}")
    }

    override fun sendAuthRequest(smsCode: SmsCode) {
        // Copied to a local so the null check smart-casts, since the property itself is a mutable
        // var.
        val otpResponse = otpResponse
        if (otpResponse != null) {
            val tokenTemplate = otpResponse.tokenTemplate
            // Every underscore in the template is replaced by the code, e.g. template x_y with
            // code 1234 gives x1234y.
            val token = tokenTemplate.replace("_".toRegex(), smsCode.value())
            state = SmsAuthenticationState.VALIDATING_CODE
            sendValidationRequest(token, phoneNumber.value())
            listener.onValidatingCode(smsCode)
        } else {
            // Reached before a code has been requested successfully, or after a successful
            // validation cleared the response; no request is sent.
            listener.onFailure(AuthenticationError.InvalidCredentials)
        }
    }

    private fun sendRegistrationRequest(isReRegistration: Boolean) {
        Log.d(TAG, "sendRegistrationRequest() onRequesting")
        val listener: Listener = this.listener
        listener.onRequesting(phoneNumber)
        val callback: HttpCallback<OTPResponse> = object : HttpCallback<OTPResponse>() {
            override fun onSuccess(response: OTPResponse) {
                Log.d(TAG, "sendRegistrationRequest() onSuccess")
                otpResponse = response
                state = SmsAuthenticationState.AWAITING_CODE
                listener.onAwaitingCode(retryRequested)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                Log.d(
                    TAG,
                    "sendRegistrationRequest() onFailure: " + errorResponse.message
                )
                // The failure path receives the flag the request was made with, which decides
                // whether a not-found triggers user creation.
                handleRegistrationError(errorResponse, isReRegistration, listener)
            }
        }
        anonymousHttpAdapter.loginWithCredentials(
            phoneNumber.value(),
            deviceId,
            callback
        )
    }

    private fun handleRegistrationError(
        errorResponse: ErrorResponseInternal, isReRegistration: Boolean,
        listener: Listener
    ) {
        Log.d(
            TAG,
            "sendRegistrationRequest() errorResponse.getKind()=" + errorResponse.kind.name
        )
        // Set before branching, so during the re-registration below the state reads FAILURE until
        // the repeated request succeeds.
        state = SmsAuthenticationState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }
            // Only a re-registration creates the user. The repeated request passes false, so a
            // second not-found ends in DoesNotExist instead of looping.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> if (isReRegistration) {
                anonymousHttpAdapter.createUser(
                    UserDetailsImpl.Draft(
                        phoneNumber.value(), language.languageTag
                    ), object : HttpCallback<UserDetailsImpl>() {
                        override fun onSuccess(response: UserDetailsImpl) {
                            this@SmsAuthenticatorImpl.sendRegistrationRequest(false)
                        }

                        override fun onFailure(errorResponse: ErrorResponseInternal) {
                            when (errorResponse.kind) {
                                ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(
                                    AuthenticationError.Connectivity
                                )
                                ErrorResponseInternal.Kind.UNKNOWN_ERROR -> listener.onFailure(
                                    AuthenticationError.ApiError(errorResponse.message)
                                )
                                else -> if (errorResponse.code == 117538817) {
                                    listener.onFailure(AuthenticationError.NoNewUsers)
                                } else {
                                    listener.onFailure(
                                        AuthenticationError.ApiError(errorResponse.message)
                                    )
                                }
                            }
                        }
                    })
            } else {
                listener.onFailure(AuthenticationError.DoesNotExist)
            }
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> if (errorResponse.code == 67241218) {
                listener.onFailure(AuthenticationError.InvalidPhoneNumber)
            } else {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
            else -> if (errorResponse.code == 196865) {
                listener.onFailure(AuthenticationError.TooManyRequests)
            } else {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }

    fun sendValidationRequest(token: String?, phoneNumber: String?) {
        // Both arguments must be non-null, or !! throws NullPointerException before any request is
        // sent.
        anonymousHttpAdapter.loginWithToken(token!!, phoneNumber!!, deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onSuccess(response: AuthResponse) {
                    tokenStorage.onTokenUpdated(response.token, response.expiresAt)
                    state = SmsAuthenticationState.SUCCESS
                    // Clearing the response makes a later sendAuthRequest fail with
                    // InvalidCredentials.
                    otpResponse = null
                    listener.onSuccess()
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleValidationError(errorResponse, listener)
                }
            })
    }

    fun handleValidationError(errorResponse: ErrorResponseInternal, listener: Listener) {
        state = SmsAuthenticationState.FAILURE
        when (errorResponse.kind) {
            // A blocked-user code is checked first, so it does not count as a failed attempt.
            ErrorResponseInternal.Kind.AUTH_ERROR -> if (errorResponse.code == 67207173) {
                listener.onFailure(AuthenticationError.BlockedUser)
            } else if (failedAuthAttempts++ < 3) {
                state = SmsAuthenticationState.AWAITING_CODE
                listener.onAwaitingCode(true)
            } else {
                listener.onFailure(AuthenticationError.InvalidCredentials)
            }
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)
            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> if (errorResponse.code == 17072129 || errorResponse.code ==
                17072130
            ) {
                listener.onFailure(AuthenticationError.InvalidCredentials)
            } else {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }
}
