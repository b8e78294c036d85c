/*
 * Wraps a Retrofit instance that carries no authorization and exposes the UserCreationApi calls:
 * an SMS one-time-password request, an access-token PUT, and three user-creation POSTs. Each
 * method builds its request, enqueues it and returns at once, so the result arrives later on the
 * caller's HttpCallback. Apart from the api proxy, no state is kept between calls.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * This class is responsible for creating (anonymous) users and obtaining access tokens.
 */
internal class RetrofitAnonymousHttpAdapter(unauthorized: Retrofit) : UserCreationApi {

    /**
     * Retrofit turns these annotated declarations into HTTP calls whose paths are resolved against
     * the base URL of the Retrofit passed to the constructor. The OTP path always adds type=sms as
     * a query parameter.
     */
    interface RetrofitApi {

        @POST("v1/auth/{phoneNumber}/otps?type=sms")
        fun postOtp(
            @Path("phoneNumber") phoneNumber: String,
            @Body requestBody: RequestBody
        ): Call<OTPResponse>

        @POST("v1/users")
        fun postUser(
            @Body userDetailsDraft: UserDetailsImpl.Draft
        ): Call<UserDetailsImpl>

        @POST("v1/userCreation/swissPass")
        fun postSwissPassUserCreation(
            @Body swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft
        ): Call<SwissPassUserCreationDetails>

        @POST("v1/userCreation/rmvSmart")
        fun postRmvSmartUserCreation(
            @Body rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft
        ): Call<RmvSmartUserCreationDetails>

        /**
         * The Authorization header value is sent exactly as the caller supplies it. userIdentifier
         * and deviceId fill the two path segments.
         */
        @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
        fun putAccessToken(
            @Header("Authorization") authorizationTemplate: String,
            @Path("userIdentifier") userIdentifier: String,
            @Path("deviceId") deviceId: String,
            @Body requestBody: RequestBody
        ): Call<AuthResponse>
    }

    /**
     * Created once per adapter, and every method below goes through this same generated proxy.
     */
    private val api: RetrofitApi = unauthorized.create(RetrofitApi::class.java)

    override fun loginWithCredentials(
        phoneNumber: String,
        deviceId: String,
        callback: HttpCallback<OTPResponse>
    ) {
        // Built as a JSON object so the device id is escaped properly
        val json = buildJsonObject { put("deviceId", deviceId) }.toString()
        // If the media type string does not parse, toMediaTypeOrNull yields null and the body is
        // sent without a content type.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // enqueue runs the call asynchronously, so this method returns before the OTP response
        // exists.
        api.postOtp(phoneNumber, body).enqueue(callback)
    }

    override fun loginWithToken(
        authorizationTemplate: String,
        userIdentifier: String, deviceId: String, callback: HttpCallback<AuthResponse>
    ) {
        // The same fixed JSON body is sent on every token request. Only the header and path values
        // differ between calls.
        val ackJson = "{\"expireAt\": 0}"
        val ackBody = ackJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        api.putAccessToken(authorizationTemplate, userIdentifier, deviceId, ackBody).enqueue(callback)
    }


    /**
     * The draft is serialized by whatever converter the injected Retrofit was built with, and the
     * response is decoded the same way.
     */
    override fun createUser(userDetailsDraft: UserDetailsImpl.Draft, callback: HttpCallback<UserDetailsImpl>) {
        api.postUser(userDetailsDraft).enqueue(callback)
    }

    override fun createSwissPassUser(swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft, callback: HttpCallback<SwissPassUserCreationDetails>) {
        api.postSwissPassUserCreation(swissPassUserCreationDraft).enqueue(callback)
    }

    override fun createRmvSmartUser(rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft, callback: HttpCallback<RmvSmartUserCreationDetails>) {
        api.postRmvSmartUserCreation(rmvSmartUserCreationDraft).enqueue(callback)
    }
}
