/*
 * Carries out user account operations over HTTP with Retrofit. Calls take one of two routes.
 * Payment profile, payment method, tag, fetchAll and refresh calls are forwarded to a
 * RetrofitAdapter built from the constructor's Retrofit instance. Profile, settings, pass,
 * consent, promo code and push token calls go through the UserApi interface declared below, and
 * each of those methods creates a new Call and enqueues it with the caller's callback. No method
 * returns a result; every outcome reaches the caller through its callback. The pass listing is the
 * only call that wraps the callback to decode the response itself.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

import kotlinx.serialization.json.JsonElement

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A single class implements both UserRemote and UserService, and both of its collaborators are
 * created from the one Retrofit instance passed in.
 */
internal class RetrofitUserApi(authorized: Retrofit) : UserRemote, UserService {
    private val adapter = RetrofitAdapter(authorized)
    /**
     * Retrofit's create returns a proxy for UserApi once. Each call to one of its methods then
     * yields a fresh Call that can be enqueued only once, so every request below builds its own
     * Call.
     */
    private val api = authorized.create(UserApi::class.java)

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    ) {
        // Forwarded with the same arguments. Nothing is done here before or after the adapter
        // call.
        adapter.addPaymentMethod(paymentProfileId, paymentMethodDraft, callback)
    }

    override fun fetchProfile(callback: HttpCallback<UserDetailsImpl>) {
        // enqueue returns at once. The callback later receives either the UserDetailsImpl decoded
        // from the response or the failure.
        api.getUser().enqueue(callback)
    }

    override fun fetchSettings(callback: HttpCallback<NotificationSettingsImpl>) {
        api.getNotificationSettings().enqueue(callback)
    }

    override fun updateTags(name: String, tags: Set<String>, callback: HttpCallback<PaymentProfile>) {
       adapter.updateTags(name, tags, callback)
    }

    override fun updatePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
       adapter.updatePaymentMethod(paymentProfileId, paymentMethodId, callback)
    }

    override fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        adapter.getActivePaymentProfile(callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        adapter.getPaymentProfiles(callback)
    }

    override fun updateNotificationSettings(
        notificationSettings: NotificationSettingsImpl,
        callback: HttpCallback<NotificationSettingsImpl>
    ) {
        // The settings are sent as the PUT body. The callback gets the settings decoded from the
        // response, not the object that was sent.
        api.putNotificationSettings(notificationSettings).enqueue(callback)
    }

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethod>>
    ) {
        adapter.reorderPaymentMethods(paymentProfileId, paymentMethodsOrdering, callback)
    }

    override fun getPaymentMethods(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>
    ) {
        adapter.getPaymentMethods(paymentProfileId, callback)
    }

    override fun updateUserDetails(userDetails: UserDetailsImpl, callback: HttpCallback<UserDetailsImpl>) {
        api.putUserDetails(userDetails).enqueue(callback)
    }

    /**
     * A null after is left out of the query string by Retrofit, so only items is sent in that
     * case.
     */
    override fun fetchPage(page: Page, callback: PagedHttpCallback<PassRest>) {
        // page.items() and page.after() become the items and after query parameters. The callback
        // is wrapped in a PagedCallbackAdapter that decodes the pass list.
        api.getPasses(page.items(), page.after())
            .enqueue(PagedCallbackAdapter(callback, PassRestListSerializer))
    }

    override fun updatePass(pass: PassRest, callback: HttpCallback<PassRest>) {
        // The pass is POSTed to the pass collection, and the callback receives the PassRest
        // decoded from the reply.
        api.postPass(pass).enqueue(callback)
    }

    override fun updateOriginalCommunity(
        originalCommunityId: OriginalCommunityId,
        callback: HttpCallback<OriginalCommunityId>
    ) {
        api.postOriginalCommunity(originalCommunityId).enqueue(callback)
    }

    override fun setStringValue(passId: String, callback: HttpCallbackNullable<ResponseBody>) {
        // Sends DELETE v1/users/me/passes/{passId}. Retrofit URL-encodes passId into the path
        // segment, and the callback's type allows a null body.
        api.deletePassById(passId).enqueue(callback)
    }

    override fun acceptGtcs(acceptedGtcs: AcceptedGtcs, callback: HttpCallback<AcceptedGtcs>) {
        api.putAcceptedGtcs(acceptedGtcs).enqueue(callback)
    }

    override fun acceptPp(acceptedPp: AcceptedPp, callback: HttpCallback<AcceptedPp>) {
        api.putAcceptedPp(acceptedPp).enqueue(callback)
    }

    override fun submitPromoCode(promoCodeEntry: PromoCodeEntry, callback: HttpCallback<PromoCodeEntry>) {
        api.postPromoCodeEntry(promoCodeEntry).enqueue(callback)
    }

    override fun registerPushToken(pushToken: PushToken, callback: HttpCallbackNullable<ResponseBody>) {
        // The reply is passed on as an undecoded ResponseBody, which may be null, rather than as a
        // typed model.
        api.putPushToken(pushToken).enqueue(callback)
    }

    override fun fetchAll(callback: HttpCallback<PaymentProfile>) {
        adapter.fetchAll(callback)
    }

    override fun refresh(callback: HttpCallback<PaymentProfile>) {
        adapter.refresh(callback)
    }

    /**
     * Every path is relative, resolved against the base URL of the Retrofit instance given to the
     * constructor, and every path addresses users/me.
     */
    interface UserApi {
        @GET("v1/users/me")
        fun getUser(): Call<UserDetailsImpl>

        @GET("v1/users/me/notificationSettings")
        fun getNotificationSettings(): Call<NotificationSettingsImpl>

        /**
         * Returns raw JSON rather than a typed list, because fetchPage decodes it with
         * PassRestListSerializer inside PagedCallbackAdapter.
         */
        @GET("v1/users/me/passes")
        fun getPasses(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<JsonElement>

        @PUT("v1/users/me/notificationSettings")
        fun putNotificationSettings(
            @Body notificationSettings: NotificationSettingsImpl
        ): Call<NotificationSettingsImpl>

        @DELETE("v1/users/me/passes/{passId}")
        fun deletePassById(@Path("passId") passId: String): Call<ResponseBody>

        @POST("v1/users/me/passes")
        fun postPass(@Body pass: PassRest): Call<PassRest>

        @POST("v1/users/me/originalCommunity")
        fun postOriginalCommunity(@Body originalCommunityId: OriginalCommunityId): Call<OriginalCommunityId>

        /**
         * This is the only endpoint on v2; every other path in this interface uses v1.
         */
        @PUT("v2/users/me")
        fun putUserDetails(@Body userDetails: UserDetailsImpl): Call<UserDetailsImpl>

        @PUT("v1/users/me/acceptedGtcs")
        fun putAcceptedGtcs(@Body acceptedGtcs: AcceptedGtcs): Call<AcceptedGtcs>

        @PUT("v1/users/me/acceptedPp")
        fun putAcceptedPp(@Body acceptedPp: AcceptedPp): Call<AcceptedPp>

        @POST("v1/users/me/promoCodeEntries")
        fun postPromoCodeEntry(@Body promoCodeEntry: PromoCodeEntry): Call<PromoCodeEntry>

        @PUT("v1/users/me/pushToken")
        fun putPushToken(@Body pushToken: PushToken): Call<ResponseBody>
    }
}
