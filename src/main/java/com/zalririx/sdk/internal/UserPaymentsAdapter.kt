/*
 * Implements UserPayments by wrapping each caller's dispatcher in a response callback and passing
 * it, along with any ids or drafts, to a single UserService call. Results and errors reach the
 * dispatcher only through that callback. The class itself holds no state besides the UserService.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.UserPayments

internal class UserPaymentsAdapter(private val adapter: UserService) :
    UserPayments {

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher,
    ) {
        // CreatePaymentMethodCallback reports onPaymentMethodRejected, for one specific error
        // code, separately from onNotFound.
        adapter.addPaymentMethod(
            paymentProfileId,
            paymentMethodDraft,
            CreatePaymentMethodCallback(dispatcher),
        )
    }

    override fun createPaymentProfile(
        dispatcher: UserPayments.CreatePaymentProfileDispatcher,
    ) {
        adapter.refresh(CreatePaymentProfileCallback(dispatcher))
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher,
    ) {
        // DeletePaymentMethodCallback takes a nullable ResponseBody and reports onResult(Unit), so
        // the reply body is never parsed.
        adapter.updatePaymentMethod(
            paymentProfileId,
            paymentMethodId,
            DeletePaymentMethodCallback(deletePaymentMethodDispatcher),
        )
    }

    override fun getActivePaymentProfile(
        dispatcher: UserPayments.ActivePaymentProfileDispatcher,
    ) {
        // getActivePaymentProfile and setActivePaymentProfile both wrap their dispatcher in
        // PaymentProfileCallback, so both report through the same dispatcher methods.
        adapter.getActivePaymentProfile(PaymentProfileCallback(dispatcher))
    }

    override fun getPaymentProfile(
        dispatcher: UserPayments.GetPaymentProfileDispatcher,
    ) {
        adapter.fetchAll(GetPaymentProfileCallback(dispatcher))
    }

    override fun getPaymentProfiles(
        dispatcher: UserPayments.GetPaymentProfilesDispatcher,
    ) {
        // Unlike the single-profile call above, this one uses GetPaymentProfilesCallback, which
        // hands over the whole list, empty lists included.
        adapter.getPaymentProfiles(GetPaymentProfilesCallback(dispatcher))
    }

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher,
    ) {
        // OrderPaymentMethodCallback tells apart a generic not-found, a missing payment method and
        // a missing payment profile by error kind and code.
        adapter.reorderPaymentMethods(
            paymentProfileId,
            paymentMethodsOrdering,
            OrderPaymentMethodCallback(dispatcher),
        )
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher,
    ) {
      adapter.getPaymentMethods(paymentProfileId, PaymentProfileCallback(dispatcher))
    }

    /**
     * This overload takes a name and tags and uses CreateNamedPaymentProfileCallback. That
     * callback's error mapping currently matches the one used by the parameterless
     * createPaymentProfile.
     */
    override fun createPaymentProfile(
        name: String,
        tags:  Set<PaymentProfileTag>,
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) {
        adapter.updateTags(name,tags,CreateNamedPaymentProfileCallback(dispatcher))
    }
}
