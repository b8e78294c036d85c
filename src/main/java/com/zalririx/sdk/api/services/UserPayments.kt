/*
 * Declares the operations on the user's payment profiles and the payment methods inside them, each
 * reporting through its own dispatcher instead of a return value. Creating, deleting and ordering
 * methods all take a profile id, so a profile is needed first. Beyond the shared authed-call
 * callbacks, several dispatchers add their own refusals: a rejected method, an existing profile,
 * unsettled transactions, an active tracker, or a missing method or profile.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * The user's payment profiles and the payment methods in them.
 */
interface UserPayments {

    fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: CreatePaymentMethodDispatcher,
    )

    /**
     * Takes no name or tags, unlike the overload below; a refusal because a profile already exists
     * arrives through onAlreadyExists.
     */
    fun createPaymentProfile(
        dispatcher: CreatePaymentProfileDispatcher,
    )

    /**
     * Creates a profile with a name and tags.
     */
    fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: CreatePaymentProfileDispatcher
    )

    /**
     * Deletion can be refused when unsettled transactions still use the method or the user has an
     * active tracker, and each case has its own callback.
     */
    fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher,
    )

    fun getActivePaymentProfile(
        dispatcher: ActivePaymentProfileDispatcher,
    )

    fun getPaymentProfile(
        dispatcher: GetPaymentProfileDispatcher,
    )

    fun getPaymentProfiles(
        dispatcher: GetPaymentProfilesDispatcher,
    )

    /**
     * Reorders the methods within one profile; on success the dispatcher receives a list of
     * payment methods.
     */
    fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: OrderPaymentMethodDispatcher,
    )

    /**
     * Shares ActivePaymentProfileDispatcher with getActivePaymentProfile, so one dispatcher type
     * handles both reading and changing the active profile.
     */
    fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: ActivePaymentProfileDispatcher,
    )

    interface CreatePaymentMethodDispatcher : DispatcherWithAuthedApiCall<PaymentMethod>, Dispatcher.NotFound {
        fun onPaymentMethodRejected()
    }

    interface CreatePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile> {
        fun onAlreadyExists()
    }

    interface DeletePaymentMethodDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onUsedByUnsettledTransactions()

        fun onUserHasActiveTracker()
    }

    interface ActivePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfilesDispatcher : DispatcherWithAuthedApiCall<List<PaymentProfile>>, Dispatcher.NotFound

    interface OrderPaymentMethodDispatcher : DispatcherWithAuthedApiCall<List<PaymentMethod>>, Dispatcher.NotFound {
        fun onPaymentMethodNotFound()

        fun onPaymentProfileDoesNotExist()
    }
}
