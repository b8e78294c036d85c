/*
 * Implements UserService's payment-profile calls over HTTP by generating a PaymentProfileApi from
 * the given Retrofit instance. Each override converts typed ids to strings with value(), builds
 * any request body, and enqueues the resulting Call with the caller's callback. Each method
 * therefore returns at once, and the result arrives asynchronously through that callback. Nothing
 * is cached between calls, and every operation creates a new Call from the generated API.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Adapter for [Retrofit] service
 * This class implements [UserService] and delegates all calls to Retrofit instance.
 */
internal class RetrofitAdapter(authorized: Retrofit) : UserService {

    /**
     * Retrofit builds this implementation from the annotations once per adapter. The paths below
     * have no leading slash, so they resolve against the base URL configured on that Retrofit
     * instance.
     */
    private val api: PaymentProfileApi = authorized.create(PaymentProfileApi::class.java)

    override fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        api.getActivePaymentProfile().enqueue(callback)
    }

    override fun fetchAll(callback: HttpCallback<PaymentProfile>) {
        api.getPaymentProfile().enqueue(callback)
    }

    /**
     * POSTs an empty map as the body to the v1 paymentProfiles collection and hands the returned
     * profile to the callback.
     */
    override fun refresh(callback: HttpCallback<PaymentProfile>) {
        api.createEmptyPaymentProfile(emptyMap()).enqueue(callback)
    }

    /**
     * Issues a PUT with no body on the given profile's active path and passes the returned profile
     * to the callback.
     */
    override fun getPaymentMethods(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>,
    ) {
        api.activatePaymentProfile(paymentProfileId.value()).enqueue(callback)
    }

    /**
     * Wraps the name and tags in PaymentProfilesCreationRest and POSTs them to the v2 profiles
     * collection through createPaymentProfile.
     */
    override fun updateTags(name: String, tags: Set<String>, callback: HttpCallback<PaymentProfile>) {
        api.createPaymentProfile(PaymentProfilesCreationRest(name, tags)).enqueue(callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        api.getPaymentProfiles().enqueue(callback)
    }

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>,
    ) {
        api.addPaymentMethod(paymentProfileId.value(), paymentMethodDraft).enqueue(callback)
    }

    /**
     * Sends a DELETE for the given payment method under the given profile and hands the raw
     * ResponseBody to the callback instead of a typed model.
     */
    override fun updatePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
        api.deletePaymentMethod(paymentProfileId.value(), paymentMethodId.value()).enqueue(callback)
    }

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethod>>,
    ) {
        // The ordering is mapped element by element and keeps its order, so ids [a, b] become
        // [PaymentMethodIdRest(a), PaymentMethodIdRest(b)] inside PaymentMethodsOrderingRest,
        // which is then sent by PUT to the profile's paymentProcessingConfig path.
        api.updatePaymentMethodsOrdering(
            paymentProfileId.value(),
            PaymentMethodsOrderingRest(paymentMethodsOrdering.ordering.map {
                PaymentMethodIdRest(it.value())
            })
        ).enqueue(callback)
    }

    /**
     * Each method returns a Call that can be executed or enqueued only once, which is why the
     * adapter requests a new Call for every operation.
     */
    interface PaymentProfileApi {
        @GET("v1/users/me/paymentProfiles/active")
        fun getActivePaymentProfile(
        ): Call<PaymentProfile>

        /**
         * This uses the singular paymentProfile path, unlike the plural paths used by the other v1
         * profile endpoints.
         */
        @GET("v1/users/me/paymentProfile")
        fun getPaymentProfile(): Call<PaymentProfile>

        @POST("v1/users/me/paymentProfiles")
        fun createEmptyPaymentProfile(
            @Body draft: Map<String, String>,
        ): Call<PaymentProfile>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/active")
        fun activatePaymentProfile(@Path("paymentProfileId") paymentProfileId: String): Call<PaymentProfile>

        /**
         * This is the only endpoint with the v2 path prefix; every other endpoint here uses v1.
         */
        @POST("v2/users/me/paymentProfiles")
        fun createPaymentProfile(@Body paymentProfilesCreationRest: PaymentProfilesCreationRest): Call<PaymentProfile>

        @GET("v1/users/me/paymentProfiles")
        fun getPaymentProfiles(): Call<List<PaymentProfile>>

        @POST("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods")
        fun addPaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodDraft: PaymentMethodDraft,
        ): Call<PaymentMethod>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig")
        fun updatePaymentMethodsOrdering(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodsOrdering: PaymentMethodsOrderingRest,
        ): Call<List<PaymentMethod>>

        @DELETE("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}")
        fun deletePaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Path("paymentMethodId") paymentMethodId: String,
        ): Call<ResponseBody>
    }
}
