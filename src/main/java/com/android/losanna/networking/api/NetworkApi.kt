/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so a Retrofit instance built
 * elsewhere can generate the requests from the annotations. Each method sets the verb, a path
 * relative to the base URL, and how each argument is sent: as a query, form field, path segment or
 * serialized body. Most methods return a Call that does nothing until the caller executes or
 * enqueues it. The exception is getImageFromUrl, which suspends and gives back the raw Response.
 */
package com.android.losanna.networking.api

import com.android.losanna.model.addoffers.request.AddOffers
import com.android.losanna.model.addoffers.response.OffersOnTransaction
import com.android.losanna.model.cgu.CguResponse
import com.android.losanna.model.eticket.TravelPassResp
import com.android.losanna.model.lines.GetLinesResp
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.lines.LinesDiscoveryResp
import com.android.losanna.model.lines.LinesOnStopResp
import com.android.losanna.model.locations.LocationInformationResp
import com.android.losanna.model.login.Alias
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import com.android.losanna.model.login.LogoutResp
import com.android.losanna.model.message.GeneralMessages
import com.android.losanna.model.offers.OfferRequest
import com.android.losanna.model.offers.request_path.RequestPath
import com.android.losanna.model.offers.request_timetable.RequestTimetable
import com.android.losanna.model.offers.request_zone.RequestZone
import com.android.losanna.model.offers.respose.OffersResp
import com.android.losanna.model.payment.request.RequestPayment
import com.android.losanna.model.payment.responseInformationPayment.ResponseInformationPayment
import com.android.losanna.model.payment.responsePayment.ResponsePayment
import com.android.losanna.model.prices.request.Prices
import com.android.losanna.model.prices.response.BestPrices
import com.android.losanna.model.salestop.SalesTop
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.stopplaces.StopPlacesResp
import com.android.losanna.model.transaction.Transaction
import com.android.losanna.model.trips.TripDetails
import com.android.losanna.model.trips.Trips
import com.android.losanna.ui.zalririx.payment.CardUrlRequest
import com.android.losanna.ui.zalririx.payment.CardUrlResponse
import com.android.losanna.ui.zalririx.payment.PaymentMethods
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths that start with a slash resolve from the host root and drop any path in the base URL. A
 * path without the leading slash, such as the one on getCgu, is appended to the base URL's own
 * path instead.
 */
interface NetworkApi {

    /**
     * This login notification sends its token only as a query parameter and has no request body.
     */
    @POST("/api/loyalty/notify-login")
    fun notifyLogin(
        @Query("access_token") access_token: String
    ): Call<ResponseBody>


    /**
     * getLogin, getLogout and getRefreshToken all post form-encoded fields to the same token path,
     * and the server tells them apart by grantType and the other fields sent. If
     * request_sso_cookie is left null, the field is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/oauth2/token")
    fun getLogin(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("request_sso_cookie") request_sso_cookie: String? = null,
    ): Call<Login>

    @FormUrlEncoded
    @POST("/api/oauth2/token")
    fun getLogout(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refresh_token: String
    ): Call<LogoutResp>


    /**
     * Unlike getLogin, this sends request_sso_cookie as a required Int, so the field is always
     * present in the body.
     */
    @FormUrlEncoded
    @POST("/api/oauth2/token")
    fun getRefreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refresh_token: String,
        @Field("request_sso_cookie") request_sso_cookie: Int
    ): Call<Login>

    @GET("/api/customer")
    fun getCustomer(@Query("access_token") access_token: String): Call<Customer>

    /**
     * getFairtQ takes a nullable token; when it is null, Retrofit sends no access_token parameter
     * at all.
     */
    @GET("/api/customer/get-zalririx-token")
    fun getFairtQ(@Query("access_token") access_token: String?): Call<String>


    @GET("/api/card-alias/card-aliases")
    fun getAlias(@Query("access_token") access_token: String): Call<Alias>

    /**
     * The fixed passengerEquipmentType parameter is written into the path. Retrofit appends
     * lineName after it, or leaves lineName out when it is null.
     */
    @GET("/gateway/services/generalMessages?passengerEquipmentType=APPTL")
    fun getGeneralMessages(@Query("lineName") lineName: String? = null): Call<GeneralMessages>

    @GET("/gateway/services/sales-top")
    fun getSalesTop(@Query("size") size: Int?): Call<SalesTop>
    @GET("/gateway/services/linesDiscovery")
    fun getLines(@Query("lineName") lineName: String): Call<GetLinesResp>
    @GET("/gateway/services/lineInformation")
    fun getLineInformation(@Query("lineId") lineId: String): Call<LineInformationResp>
    @GET("/gateway/services/linesOnStop")
    fun getLinesOnStop(@Query("stopId") stopId: String): Call<LinesOnStopResp>

    /**
     * The latitude and longitude default to null, so a search by name alone sends only
     * locationName and restrictionTypes.
     */
    @GET("/gateway/services/locationInformation")
    fun getLocationInformation(
        @Query("locationName") locationName: String,
        @Query("geoPosition.latitude") latitude: Double? = null,
        @Query("geoPosition.longitude") longitude: Double? = null,
        @Query("restrictionTypes") restrictionTypes: String
    ): Call<LocationInformationResp>
    @GET("/gateway/services/tripDetails")
    fun getTripDetails(@Query("tripId") tripId: String): Call<TripDetails>

    @GET("gateway/services/cgu")
    fun getCgu(): Call<CguResponse>
    @GET
    suspend fun getImageFromUrl(@Url url: String): Response<ResponseBody>


    /**
     * stopPlaceRef is sent under the plural name stopPlaceRefs, and timeStamp under startTime. The
     * Byte and Int values go out as their decimal text, and any null filter is omitted.
     * TripsStopsRepository.getNextStops reaches this endpoint through NetworkManager.
     */
    @GET("/gateway/services/stopEvents")
    fun getStopEvents(
        @Query("stopPlaceRefs") stopPlaceRef: String,
        @Query("lineFilter") lineFilter: String? = null,
        @Query("startTime") timeStamp : String? = null,
        @Query("maxResults") maxResults: Byte? = null,
        @Query("directionFilter") directionFilter: Byte? = null,
        @Query("timeWindow") timeWindow: Int? = null
    ): Call<StopEvents>

    /**
     * getOffers, getOffersPath, getOffersTimetable and getOffersZone all post to one offers path.
     * Only the body type differs, so the server must tell the request kind apart from the JSON it
     * receives.
     */
    @POST("/gateway/services/offers")
    fun getOffers(
        @Body request: OfferRequest
    ): Call<OffersResp>

    @POST("/gateway/services/offers")
    fun getOffersPath(
        @Body path : RequestPath?
    ):Call<OffersResp>

    @POST("/gateway/services/offers")
    fun getOffersTimetable(
        @Body timetable : RequestTimetable?
    ):Call<OffersResp>

    @POST("/gateway/services/offers")
    fun getOffersZone(
        @Body zone : RequestZone?
    ):Call<OffersResp>

    @POST("/gateway/services/payment")
    fun getPayment(
        @Body payment:RequestPayment?
    ): Call<ResponsePayment>

    /**
     * Takes no arguments, so the request carries only what the shared client adds.
     */
    @GET("/gateway/services/paymentMethods")
    fun getPaymentMethods(
    ): Call<PaymentMethods>

    @POST("/gateway/services/card")
    fun getPaymentCardUrl(
        @Body card: CardUrlRequest
    ): Call<CardUrlResponse>

    @POST("/gateway/services/prices")
    fun getPrices(
        @Body prices: Prices?
    ): Call<BestPrices>

    @GET("/gateway/services/transactions")
    fun getTransaction(): Call<Transaction>



    /**
     * The id is placed into the {id} segment, so paymentId 42 requests
     * /gateway/services/payment/42.
     */
    @GET("/gateway/services/payment/{id}")
    fun getPaymentInformation(
        @Path("id") paymentId:Int?
    ): Call<ResponseInformationPayment>

    /**
     * Overloaded by arity: this form sends only position and radius. The four-argument form below
     * adds ptModeFilter to restrict the stop types.
     */
    @GET("/gateway/services/stopPlaces")
    fun getStopPlaces(
        @Query("geoPosition.latitude") latitude: Double,
        @Query("geoPosition.longitude") longitude: Double,
        @Query("geoPosition.radius") radius: Int,
    ): Call<StopPlacesResp>

    @GET("/gateway/services/stopPlaces")
    fun getStopPlaces(
        @Query("geoPosition.latitude") latitude: Double,
        @Query("geoPosition.longitude") longitude: Double,
        @Query("geoPosition.radius") radius: Int,
        @Query("ptModeFilter") filters: String
    ): Call<StopPlacesResp>

    /**
     * ptModeFilter is the only required string. TripsStopsRepository defaults it to a comma list
     * of modes such as "bus,rail,tram,metro,water,other". Every other null argument is dropped, so
     * a trip can be given by name, coordinates or stop reference, and pageCursor asks for the next
     * page.
     */
    @GET("/gateway/services/trip")
    fun getTrips(
        @Query("origin.locationName") locationNameOrigin: String? = null,
        @Query("origin.geoPosition.latitude") latitudeOrigin: Double,
        @Query("origin.geoPosition.longitude") longitudeOrigin: Double,
        @Query("origin.stopPlaceRef") originStopPlaceRef: String? = null,
        @Query("origin.depArrTime") departTimeOrigin: String? = null,
        @Query("destination.locationName") locationNameDestination: String? = null,
        @Query("destination.geoPosition.latitude") latitudeDestination: Double? = null,
        @Query("destination.geoPosition.longitude") longitudeDestination: Double? = null,
        @Query("destination.stopPlaceRef") destinationStopPlaceRef: String? = null,
        @Query("destination.depArrTime") arrivalTimeDestination: String? = null,
        @Query("params.ptModeFilter") ptModeFilter: String,
        @Query("pageCursor") pageCursor: String? = null,
    ): Call<Trips>

    /**
     * Although this is a POST, operatorRef travels in the query string and there is no body. The
     * path also sits under travelerInformation/v1 rather than the gateway services prefix.
     */
    @POST("/travelerInformation/v1/linesDiscovery")
    fun lineDiscovery(
        @Query("operatorRef") operatorRef: Long
    ): Call<LinesDiscoveryResp>

    @GET("/gateway/services/eticket/{travelPassId}")
    fun getTicket(
        @Path("travelPassId") travelPassId: Int?
    ): Call<TravelPassResp>


    /**
     * Both the transaction id in the path and the AddOffers body are needed to attach offers to an
     * existing transaction.
     */
    @PUT("/gateway/services/transactions/{transactionId}/offers")
    fun putAddOfferOnTransaction(
        @Path("transactionId") transactionId:Int?,
        @Body addOffers: AddOffers?
    ): Call<OffersOnTransaction>

    @DELETE("/gateway/services/transactions/{transactionId}/offers/{transactionLineIdToRemove}")
    fun getRemoveOfferOnTransaction(
        @Path("transactionId") transactionId:Int?,
        @Path("transactionLineIdToRemove") techIdTransactionLines:Int?,
    ): Call<OffersOnTransaction>
}
