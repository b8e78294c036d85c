/*
 * Declares the account operations for a signed-in user, on top of those inherited from
 * UserPayments. Each call takes its input plus a dispatcher and returns nothing, so results and
 * refusals reach the caller only through that dispatcher's callbacks. Every nested dispatcher
 * interface adds Dispatcher.NotFound to the authed-call callbacks, and several add one method per
 * specific refusal, such as a promo code already used.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

interface User : UserPayments {

    /**
     * Takes a partial UserDetails.Update and shares SetUserDetailsDispatcher with the deprecated
     * setUserDetails, so a handler written for one fits the other.
     */
    fun updateUserDetails(
        update: UserDetails.Update,
        dispatcher: SetUserDetailsDispatcher
    )

    @Deprecated(
        message = "This method is deprecated",
        replaceWith = ReplaceWith("updateUserDetails")
    )
    fun setUserDetails(
        userDetails: UserDetails,
        dispatcher: SetUserDetailsDispatcher
    )

    fun getUserDetails(
        dispatcher: GetUserDetailsDispatcher
    )

    /**
     * Read at once, unlike the others here, which answer through a dispatcher; null when no token is
     * stored.
     */
    val authorizationToken: ZalririxAuthorizationToken?

    fun createPass(
        pass: Pass,
        dispatcher: CreatePassDispatcher
    )

    /**
     * Paged by the given Page; the dispatcher receives a PagedContainer of Pass.
     */
    fun getPasses(
        page: Page,
        dispatcher: GetPassesDispatcher
    )

    fun deletePass(
        passId: String,
        dispatcher: DeletePassDispatcher
    )

    fun setAcceptedGtcs(
        acceptedGtcs: AcceptedGtcs,
        dispatcher: SetAcceptedGtcsDispatcher
    )

    fun setAcceptedPp(
        acceptedPp: AcceptedPp,
        dispatcher: SetAcceptedPpDispatcher
    )

    /**
     * Unlike the other calls here it takes the generic DispatcherWithAuthedApiCall of Unit, so
     * there is no NotFound callback or method for a specific refusal.
     */
    fun updatePushNotificationToken(
        pushToken: PushToken,
        dispatcher: DispatcherWithAuthedApiCall<Unit>
    )

    fun setOriginalCommunity(
        originalCommunityId: CommunityId,
        dispatcher: SetOriginalCommunityDispatcher
    )

    fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: UpdateNotificationSettingsDispatcher
    )

    fun getNotificationSettings(
        dispatcher: GetNotificationSettingsDispatcher
    )

    fun enterPromoCode(
        promoCodeEntry: PromoCodeEntry,
        dispatcher: EnterPromoCodeDispatcher
    )

    /**
     * Takes no dispatcher and returns nothing, so callers get no result or error back from it.
     */
    fun localLogout()

    /**
     * Success delivers the created Pass; each extra method names one distinct refusal, letting
     * callers react to each case without inspecting a generic error.
     */
    interface CreatePassDispatcher: DispatcherWithAuthedApiCall<Pass>, Dispatcher.NotFound {

        fun onPassCannotBeCreated()

        fun onZoneNotFound()

        fun onPassActiveOnAnotherDevice()

        fun onPersonalDataNotMatchingCardData()

        fun onAlreadyExists()
    }

    interface DeletePassDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound

    /**
     * Success hands back a PromoCodeEntry; the six extra callbacks split rejection by cause, such
     * as a code that does not exist versus one already used.
     */
    interface EnterPromoCodeDispatcher : DispatcherWithAuthedApiCall<PromoCodeEntry>, Dispatcher.NotFound {

        fun onInvalidInCurrentCommunity()

        fun onInvalidInThisContext()

        fun onPromoCodeAlreadyUsed()

        fun onPromoCodeDoesNotExist()

        fun onPromoCodeRejected()

        fun onPromoCodeUsedMoreThanOnce()
    }

    interface GetNotificationSettingsDispatcher : DispatcherWithAuthedApiCall<NotificationSettings>, Dispatcher.NotFound

    interface GetPassesDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Pass>>, Dispatcher.NotFound

    interface GetUserDetailsDispatcher : DispatcherWithAuthedApiCall<UserDetails>, Dispatcher.NotFound

    interface SetAcceptedGtcsDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {

        fun onLessRecentVersionOfGtcs()
    }

    interface SetAcceptedPpDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {

        fun onLessRecentVersionOfPp()
    }

    /**
     * Success carries the stored CommunityId, and onOriginalCommunityAlreadyExist reports that one
     * was set before.
     */
    interface SetOriginalCommunityDispatcher : DispatcherWithAuthedApiCall<CommunityId>, Dispatcher.NotFound {

        fun onOriginalCommunityAlreadyExist()
    }

    interface SetUserDetailsDispatcher : DispatcherWithAuthedApiCall<UserDetails>, Dispatcher.NotFound {

        fun onFirstOrLastNameMissing()
    }

    interface UpdateNotificationSettingsDispatcher : DispatcherWithAuthedApiCall<NotificationSettings>, Dispatcher.NotFound
}
