/*
 * Forwards each User call to the user HTTP adapter and turns the adapter's success or failure
 * callback into the matching dispatcher method. Every failure goes through dispatchFailure, where
 * the shared authed-error handling runs first, then a per-call mapping lambda, then a not-found
 * case, and anything else ends as an unknown error. Profile fetches and updates that succeed pass
 * through onUserDetails, which caches the profile and pushes its client options and additional
 * communities to the listeners; localLogout resets that same state. updateUserDetails depends on
 * the cache: it applies the update to the cached profile, or fetches the profile first when none
 * is cached.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.ResponseBody

/**
 * The signed-in user: profile, settings and passes over [userHttpAdapter], payments through
 * [UserPaymentsAdapter]. Each fetched profile hands its client options to [clientOptionsListener]
 * and its additional communities to [additionalCommunityListeners].
 */
internal class UserRepositoryImpl(
    private val userHttpAdapter: UserRemote,
    private val tokenStorage: AuthorizationTokenNotifier,
    private val clientOptionsListener: StringSetStore,
    private val additionalCommunityListeners: List<ListConsumer<AdditionalCommunity>>,
) : User, UserPayments by UserPaymentsAdapter(userHttpAdapter) {

    /** The last profile the server returned; updates are applied on top of it. */
    @Volatile
    private var userDetails: UserDetailsImpl? = null

    /**
     * onUserDetails runs before dispatcher.onResult, so the cache is already filled when the
     * caller continues. For example, a caller that calls updateUserDetails from inside onResult
     * finds a cached profile and skips the second fetch.
     */
    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) {
        userHttpAdapter.fetchProfile(object : HttpCallback<UserDetailsImpl>() {
            override fun onSuccess(response: UserDetailsImpl) {
                onUserDetails(response)
                dispatcher.onResult(response)
            }

            // Passing the dispatcher as the not-found target means a NOT_FOUND_ERROR reaches
            // onNotFound rather than onUnknownError.
            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher)
        })
    }

    override fun updateUserDetails(update: UserDetails.Update, dispatcher: User.SetUserDetailsDispatcher) {
        // The volatile field is read once into a local, so the null check and the applying call
        // see the same snapshot even if localLogout clears the field in between.
        val current = userDetails
        if (current != null) {
            // The cast requires applying to return a UserDetailsImpl; any other type throws
            // ClassCastException.
            putUserDetails(current.applying(update) as UserDetailsImpl, dispatcher)
        } else {
            // Nothing to apply the update to yet: fetch the profile first.
            userHttpAdapter.fetchProfile(object : HttpCallback<UserDetailsImpl>() {
                override fun onSuccess(response: UserDetailsImpl) {
                    onUserDetails(response)
                    // If this fetch fails, the failure goes to the dispatcher and no update is
                    // sent.
                    putUserDetails(response.applying(update) as UserDetailsImpl, dispatcher)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) =
                    dispatchFailure(errorResponse, dispatcher, dispatcher)
            })
        }
    }

    @Deprecated("This method is deprecated", replaceWith = ReplaceWith("updateUserDetails"))
    override fun setUserDetails(userDetails: UserDetails, dispatcher: User.SetUserDetailsDispatcher) {
        // The given details are sent whole, without merging them onto the cached profile. The cast
        // requires callers to pass the SDK's own UserDetailsImpl.
        putUserDetails(userDetails as UserDetailsImpl, dispatcher)
    }

    private fun putUserDetails(details: UserDetailsImpl, dispatcher: User.SetUserDetailsDispatcher) {
        // On success the server's response, not the details that were sent, becomes the cached
        // profile.
        userHttpAdapter.updateUserDetails(details, object : HttpCallback<UserDetailsImpl>() {
            override fun onSuccess(response: UserDetailsImpl) {
                onUserDetails(response)
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher) {
                    // The server refuses a profile without first and last name.
                    if (it.kind == Kind.BAD_REQUEST_ERROR || it.kind == Kind.WORKFLOW_ERROR) {
                        // The lambda returns true once it has reported the error, which stops the
                        // chain in dispatchFailure. Other kinds return false and go on to the
                        // not-found and unknown branches.
                        dispatcher.onFirstOrLastNameMissing()
                        true
                    } else {
                        false
                    }
                }
        })
    }

    /**
     * A null clientOptions or additionalCommunityIds becomes an empty collection. Listeners
     * therefore always receive a value, and a profile without options clears whatever an earlier
     * profile had set.
     */
    private fun onUserDetails(details: UserDetailsImpl) {
        userDetails = details
        clientOptionsListener.store(details.clientOptions.orEmpty())
        val additionalCommunities = details.additionalCommunityIds.orEmpty()
        additionalCommunityListeners.forEach { it.onItems(additionalCommunities) }
    }

    /**
     * The token is read from tokenStorage on every access and is not cached here.
     */
    override val authorizationToken: ZalririxAuthorizationToken?
        get() = tokenStorage.token

    override fun createPass(pass: Pass, dispatcher: User.CreatePassDispatcher) {
        // Creation goes through the adapter's updatePass with the pass in its wire form. The pass
        // the server returns is mapped back and handed to the caller.
        userHttpAdapter.updatePass(PassMapper.toRest(pass), object : HttpCallback<PassRest>() {
            override fun onSuccess(response: PassRest) {
                dispatcher.onResult(PassRestMapper.mapPass(response))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher) {
                    // CONFLICT_ERROR means the pass already exists, and BAD_REQUEST_ERROR or
                    // WORKFLOW_ERROR means it cannot be created. The else branch returns false
                    // from the lambda, so the shared not-found and unknown handling still runs.
                    when (it.kind) {
                        Kind.CONFLICT_ERROR -> dispatcher.onAlreadyExists()
                        Kind.BAD_REQUEST_ERROR, Kind.WORKFLOW_ERROR -> dispatcher.onPassCannotBeCreated()
                        else -> return@dispatchFailure false
                    }
                    true
                }
        })
    }

    override fun getPasses(page: Page, dispatcher: User.GetPassesDispatcher) {
        userHttpAdapter.fetchPage(page, object : PagedHttpCallback<PassRest>() {
            override fun onSuccess(response: PagedContainer<PassRest>) {
                // The page is rebuilt with the server's nextPage kept as it is and each item
                // mapped to the domain pass.
                dispatcher.onResult(PagedContainer(response.nextPage, PassRestMapper.mapPasses(response.items)))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher)
        })
    }

    override fun deletePass(passId: String, dispatcher: User.DeletePassDispatcher) {
        // The pass id is sent through setStringValue. Success with or without a body reports Unit.
        userHttpAdapter.setStringValue(passId, object : HttpCallbackNullable<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                dispatcher.onResult(Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher)
        })
    }

    override fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, dispatcher: User.SetAcceptedGtcsDispatcher) {
        userHttpAdapter.acceptGtcs(acceptedGtcs, object : HttpCallback<AcceptedGtcs>() {
            override fun onSuccess(response: AcceptedGtcs) {
                dispatcher.onResult(Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher) {
                    // A conflict or workflow error means the user sent an older GTC version than
                    // the server holds. Other kinds fall through.
                    isRefused(it).also { refused -> if (refused) dispatcher.onLessRecentVersionOfGtcs() }
                }
        })
    }

    override fun setAcceptedPp(acceptedPp: AcceptedPp, dispatcher: User.SetAcceptedPpDispatcher) {
        userHttpAdapter.acceptPp(acceptedPp, object : HttpCallback<AcceptedPp>() {
            override fun onSuccess(response: AcceptedPp) {
                dispatcher.onResult(Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher) {
                    // This is the same refusal rule as for the GTCs, reported as an older
                    // privacy-policy version.
                    isRefused(it).also { refused -> if (refused) dispatcher.onLessRecentVersionOfPp() }
                }
        })
    }

    override fun updatePushNotificationToken(pushToken: PushToken, dispatcher: DispatcherWithAuthedApiCall<Unit>) {
        // The server may answer without a body (204).
        userHttpAdapter.registerPushToken(pushToken, object : HttpCallbackNullable<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                dispatcher.onResult(Unit)
            }

            // No not-found target is given, so a NOT_FOUND_ERROR here ends in onUnknownError.
            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, null)
        })
    }

    override fun setOriginalCommunity(
        originalCommunityId: CommunityId,
        dispatcher: User.SetOriginalCommunityDispatcher
    ) {
        // The id's value is wrapped as the request body. The community in the response is turned
        // back into a CommunityId, so the caller receives what the server stored.
        userHttpAdapter.updateOriginalCommunity(
            OriginalCommunityId(originalCommunityId.value()),
            object : HttpCallback<OriginalCommunityId>() {
                override fun onSuccess(response: OriginalCommunityId) {
                    dispatcher.onResult(CommunityId.create(response.originalCommunity))
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) =
                    dispatchFailure(errorResponse, dispatcher, dispatcher) {
                        // A conflict or workflow error is reported as an original community that
                        // is already set. Other kinds fall through.
                        isRefused(it).also { refused -> if (refused) dispatcher.onOriginalCommunityAlreadyExist() }
                    }
            }
        )
    }

    override fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: User.UpdateNotificationSettingsDispatcher
    ) {
        // The SDK's own settings class is sent as it is. Any other implementation is copied field
        // by field into a NotificationSettingsImpl, which is the type the adapter takes.
        val settings = notificationSettings as? NotificationSettingsImpl ?: NotificationSettingsImpl(
            zalririxBonusIncentive = notificationSettings.zalririxBonusIncentive(),
            zalririxBonusReward = notificationSettings.zalririxBonusReward(),
            receiptEmail = notificationSettings.receiptEmail(),
            newsletterEmail = notificationSettings.newsletterEmail(),
        )
        userHttpAdapter.updateNotificationSettings(settings, object : HttpCallback<NotificationSettingsImpl>() {
            override fun onSuccess(response: NotificationSettingsImpl) {
                // The caller receives the settings the server returns, not the ones that were
                // sent.
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher)
        })
    }

    override fun getNotificationSettings(dispatcher: User.GetNotificationSettingsDispatcher) {
        userHttpAdapter.fetchSettings(object : HttpCallback<NotificationSettingsImpl>() {
            override fun onSuccess(response: NotificationSettingsImpl) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, dispatcher)
        })
    }

    override fun enterPromoCode(promoCodeEntry: PromoCodeEntry, dispatcher: User.EnterPromoCodeDispatcher) {
        userHttpAdapter.submitPromoCode(promoCodeEntry, object : HttpCallback<PromoCodeEntry>() {
            override fun onSuccess(response: PromoCodeEntry) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) =
                dispatchFailure(errorResponse, dispatcher, null) {
                    when (it.kind) {
                        Kind.NOT_FOUND_ERROR -> dispatcher.onPromoCodeDoesNotExist()
                        Kind.CONFLICT_ERROR -> dispatcher.onPromoCodeAlreadyUsed()
                        Kind.BAD_REQUEST_ERROR, Kind.WORKFLOW_ERROR -> dispatcher.onPromoCodeRejected()
                        else -> return@dispatchFailure false
                    }
                    true
                }
        })
    }

    /**
     * Forgets the stored token (telling its listeners) and the user's cached profile and options.
     */
    override fun localLogout() {
        // With the cache cleared, the next updateUserDetails fetches the profile again before
        // applying its update.
        userDetails = null
        clientOptionsListener.store(emptySet())
        // Listeners receive an empty list, the same as for a profile with no additional
        // communities.
        additionalCommunityListeners.forEach { it.onItems(emptyList()) }
        tokenStorage.clearToken(true)
    }

    /** A request the server refused as conflicting with what it holds (409 or 422). */
    private fun isRefused(errorResponse: ErrorResponseInternal) =
        errorResponse.kind == Kind.CONFLICT_ERROR || errorResponse.kind == Kind.WORKFLOW_ERROR

    /**
     * Shared failure mapping: network, server, auth and unknown errors first, then [specific],
     * then a not-found, and anything left as an unknown error.
     */
    private inline fun dispatchFailure(
        errorResponse: ErrorResponseInternal,
        dispatcher: DispatcherWithAuthedApiCall<*>,
        notFound: Dispatcher.NotFound?,
        specific: (ErrorResponseInternal) -> Boolean = { false },
    ) {
        when {
            // Only the first branch that matches runs. When dispatchAuthedError returns true, the
            // error has already been reported, and neither the specific lambda nor the not-found
            // branch runs. For example, a CONFLICT_ERROR from createPass that this check does not
            // handle reaches the lambda and ends in onAlreadyExists.
            ErrorDispatch.dispatchAuthedError(errorResponse, dispatcher) -> Unit
            specific(errorResponse) -> Unit
            // A null notFound skips this branch, so a not-found error that is still unhandled
            // falls to the unknown-error case.
            notFound != null && errorResponse.kind == Kind.NOT_FOUND_ERROR -> notFound.onNotFound()
            else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
        }
    }
}
