/*
 * Wraps each remote endpoint in a function that builds a Retrofit Call and passes it to callApi,
 * which enqueues it asynchronously. Calls come from ApiManager.baseApi, from ApiManager.calleoApi
 * for notifyLogin, and from a LoginManager created for each request, given a Context for the
 * user-info calls. Each function turns the outcome into two caller callbacks: onSuccess gets the
 * converted body, and onError gets a TplError. The same onError also serves as onFailure, so
 * status errors and transport failures reach one channel. The object holds no fields, so calls
 * share no state and need no particular order.
 */
package com.android.losanna.networking

import android.content.Context

import com.android.losanna.model.RestrictionTypes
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
import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode
import com.android.losanna.ui.zalririx.payment.CardUrlRequest
import com.android.losanna.ui.zalririx.payment.CardUrlResponse
import com.android.losanna.ui.zalririx.payment.PaymentMethods

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Facade of all communications with the external APIs
 */
object NetworkManager {

    //base function to trigger api the call and set the proper callback
    private fun <T> callApi(
        call: Call<T>,
        onSuccess: (Response<T>) -> Unit,
        onError: (HttpStatusCode) -> Unit,
        onFailure: (TplError) -> Unit
    ) {
        // enqueue returns at once and delivers the result later through one of the two overrides.
        // Each wrapper therefore returns before any callback has run.
        // Only 2xx counts as success; any other status goes to onError, and the error body is not
        // read. Transport errors (no connection, timeout) and bodies that cannot be converted to T
        // reach onFailure as NETWORK_ERROR.
        call.enqueue(CallApiCallback(onSuccess, onError, onFailure))
    }

    /**
     * Looks up lines for one operator reference. onError is wrapped by LineDiscoveryErrorHandler
     * for status codes and is also used unwrapped for transport failures.
     */
    fun lineDiscovery(
        operatorRef: Long,
        onSuccess: (LinesDiscoveryResp?) -> Unit = LineDiscoveryIgnoreSuccess,
        onError: (TplError) -> Unit = LineDiscoveryIgnoreError
    ) {
        // For a 2xx response whose body is null (for example a 204), the wrappers that use
        // `body()?.let` run neither callback, so the caller is never notified; the others pass
        // null on. getOffers reports that case as an error instead.
        callApi(
            call = ApiManager.baseApi.lineDiscovery(operatorRef),
            onSuccess = LineDiscoveryBodyHandler(onSuccess),
            onError = LineDiscoveryErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Searches locations by name, optionally near a point. The nullable latitude and longitude are
     * forwarded unchanged, so null reaches the API as null. restrictionTypes must hold at least
     * one entry (see the trimming step below).
     */
    fun locationInformation(
        locationName: String,
        latitude: Double? = null,
        longitude: Double? = null,
        restrictionTypes: List<RestrictionTypes>,
        onSuccess: (LocationInformationResp) -> Unit = LocationInformationIgnoreSuccess,
        onError: (TplError) -> Unit = {}
    ) {
        // Builds a comma-separated list of restriction values. For two types whose values are a
        // and b, the loop yields "a,b," and the next step trims it to "a,b".
        var restrictionTypesString = ""
        restrictionTypes.forEach { t -> restrictionTypesString += ("${t.value},") }
        // Drops the trailing comma. With an empty list the string is empty and substring(0, -1)
        // throws StringIndexOutOfBoundsException here, on the caller's thread, before any request
        // exists, so onError is not called.
        restrictionTypesString = restrictionTypesString.substring(0, restrictionTypesString.length - 1)

        // Only a non-null body reaches onSuccess. A non-2xx status is wrapped as
        // TplError(statusCode), so status and transport errors arrive as the same type.
        callApi(
            call = ApiManager.baseApi.getLocationInformation(locationName, latitude, longitude, restrictionTypesString),
            onSuccess = { response -> response.body()?.let(onSuccess) },
            onError = { statusCode -> onError(TplError(statusCode)) },
            onFailure = onError
        )
    }

    /**
     * Fetches events at one stop place. Every filter is nullable and defaults to null, and the
     * values map positionally onto getStopEvents.
     */
    fun stopEvents(
        stopPlaceRef: String,
        lineFilter: String? = null,
        timeStamp: String? = null,
        maxResults: Byte? = null,
        directionFilter: Byte? = null,
        timeWindow: Int? = null,
        onSuccess: (StopEvents) -> Unit = {},
        onError: (TplError) -> Unit = {}
    ) {
        // Same inline handling as locationInformation: an empty 2xx body is dropped, and a status
        // code becomes TplError(statusCode).
        callApi(
            call = ApiManager.baseApi.getStopEvents(stopPlaceRef, lineFilter, timeStamp, maxResults, directionFilter, timeWindow),
            onSuccess = { response -> response.body()?.let(onSuccess) },
            onError = { statusCode -> onError(TplError(statusCode)) },
            onFailure = onError
        )
    }

    /**
     * Finds stop places within radius of a point. The radius is sent as given, with no range
     * check, so zero or negative values reach the server unchanged.
     */
    fun stopPlaces(
        latitude: Double,
        longitude: Double,
        radius: Int,
        onSuccess: (StopPlacesResp) -> Unit = {},
        onError: (TplError) -> Unit = {}
    ) {
        callApi(
            call = ApiManager.baseApi.getStopPlaces(latitude, longitude, radius),
            onSuccess = { response -> response.body()?.let(onSuccess) },
            onError = { statusCode -> onError(TplError(statusCode)) },
            onFailure = onError
        )
    }

    /**
     * Plans trips. Only the origin coordinates and ptModeFilter are required; every destination
     * field and pageCursor is optional and forwarded as given.
     */
    fun getTrips(
        locationNameOrigin: String? = null,
        latitudeOrigin: Double,
        longitudeOrigin: Double,
        departTimeOrigin: String? = null,
        locationNameDestination: String? = null,
        latitudeDestination: Double? = null,
        longitudeDestination: Double? = null,
        arrivalTimeDestination: String? = null,
        destinationStopPlaceRef: String? = null,
        originStopPlaceRef: String? = null,
        ptModeFilter: String,
        pageCursor: String? = null,
        onSuccess: (Trips?) -> Unit = TripsIgnoreSuccess,
        onError: (TplError) -> Unit = TripsIgnoreError
    ) {
        // Arguments are positional and not in this function's parameter order. originStopPlaceRef
        // goes fourth, right after the origin coordinates, and destinationStopPlaceRef comes
        // before arrivalTimeDestination. Several neighbours are String? or Double?, so a swapped
        // position would still compile and send the wrong values.
        callApi(
            call = ApiManager.baseApi.getTrips(locationNameOrigin, latitudeOrigin, longitudeOrigin, originStopPlaceRef, departTimeOrigin, locationNameDestination, latitudeDestination, longitudeDestination, destinationStopPlaceRef, arrivalTimeDestination, ptModeFilter, pageCursor),
            onSuccess = TripsBodyHandler(onSuccess),
            onError = TripsErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Looks up lines by name. The result goes through GetLinesResponseHandler, and status errors
     * go through GetLinesRequestErrorHandler.
     */
    fun getLines(
        lineName: String,
        onSuccess: (GetLinesResp?) -> Unit = GetLinesNoOpSuccess,
        onError: (TplError) -> Unit = GetLinesIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getLines(lineName),
            onSuccess = GetLinesResponseHandler(onSuccess),
            onError = GetLinesRequestErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Fetches information on one line by its id, typed as String. The result arrives as
     * LineInformationResp?.
     */
    fun lineInformation(
        lineId: String,
        onSuccess: (LineInformationResp?) -> Unit = LineInformationIgnoreSuccess,
        onError: (TplError) -> Unit = LineInformationIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getLineInformation(lineId),
            onSuccess = LineInformationBodyHandler(onSuccess),
            onError = LineInformationErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Fetches the details of one trip by tripId. The result arrives as TripDetails?.
     */
    fun getTripDetails(
        tripId: String,
        onSuccess: (TripDetails?) -> Unit = TripDetailsIgnoreSuccess,
        onError: (TplError) -> Unit = TripDetailsIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getTripDetails(tripId),
            onSuccess = TripDetailsBodyHandler(onSuccess),
            onError = TripDetailsErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Lists the lines serving one stop, identified by stopId. The result arrives as
     * LinesOnStopResp?.
     */
    fun getLinesOnStop(
        stopId: String,
        onSuccess: (LinesOnStopResp?) -> Unit = NetworkManagerGetLinesOnStopIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetLinesOnStopIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getLinesOnStop(stopId),
            onSuccess = NetworkManagerGetLinesOnStopSuccess(onSuccess),
            onError = NetworkManagerGetLinesOnStopRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * lineName defaults to null and is forwarded as is. A null is passed to getGeneralMessages
     * rather than replaced.
     */
    fun getGeneralMessages(
        lineName: String? = null,
        onSuccess: (GeneralMessages?) -> Unit = GetGeneralMessagesNoOpSuccess,
        onError: (TplError) -> Unit = GetGeneralMessagesIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getGeneralMessages(lineName),
            onSuccess = GetGeneralMessagesResponseHandler(onSuccess),
            onError = GetGeneralMessagesRequestErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Goes through calleoApi rather than baseApi and has no default callbacks, so every caller
     * must supply both. onSuccess receives the raw OkHttp ResponseBody, which its receiver must
     * close.
     */
    fun notifyLogin(
        access_token: String,
        onSuccess: (ResponseBody) -> Unit,
        onError: (TplError) -> Unit
    ) {
        // Uses the inline lambda pattern, so a 2xx response with no body calls neither callback.
        callApi(
            call = ApiManager.calleoApi.notifyLogin(access_token),
            onSuccess = { response -> response.body()?.let(onSuccess) },
            onError = { statusCode -> onError(TplError(statusCode)) },
            onFailure = onError
        )
    }

    /**
     * Requests a token with the fixed grant type "password" plus the user's credentials. The
     * literal arguments are sent exactly as written.
     */
    fun getLogin(
        username: String,
        password: String,
        onSuccess: (Login?) -> Unit = NetworkManagerGetLoginIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetLoginIgnoreError
    ) {
        // A new LoginManager is built for each call, here without a Context, unlike the user-info
        // calls further down.
        callApi(
            call = LoginManager().loginApi.getLogin(
                "password",
                username,
                password,
                "1"
            ),
            onSuccess = NetworkManagerGetLoginSuccess(onSuccess),
            onError = NetworkManagerGetLoginRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * Also builds a fresh LoginManager without a Context. onSuccess is typed String?, so it must
     * accept null.
     */
    fun getRefreshToken(
        refresh_token: String,
        request_sso_cookie: Boolean? = false,
        onSuccess: (String?) -> Unit = RefreshTokenSuccessNoop,
        onError: (TplError) -> Unit = RefreshTokenErrorNoop
    ) {
        // Only an explicit true sets the flag. For example, true gives 1, while false and null
        // both give 0.
        val flag = if (request_sso_cookie == true) 1 else 0
        // The first argument is the fixed grant type "refresh_token"; the onSuccess callback
        // receives the new access token.
        callApi(
            call = LoginManager().loginApi.getRefreshToken(
                "refresh_token",
                refresh_token,
                flag
            ),
            onSuccess = RefreshTokenSuccessCallback(onSuccess),
            onError = RefreshTokenFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Ends a session for the given refresh token. It sends the literal "revoque_sso_cookie" as the
     * first argument, exactly as written.
     */
    fun getLogout(
        refresh_token: String,
        onSuccess: (LogoutResp?) -> Unit = NetworkManagerGetLogoutIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetLogoutIgnoreError
    ) {
        // Like getLogin and getRefreshToken, this call builds its own LoginManager with no
        // Context.
        callApi(
            call = LoginManager().loginApi.getLogout(
                "revoque_sso_cookie",
                refresh_token
            ),
            onSuccess = NetworkManagerGetLogoutSuccess(onSuccess),
            onError = NetworkManagerGetLogoutRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * Needs a Context because the call goes through LoginManager(context).infoUserApi. The access
     * token is passed straight to getCustomer.
     */
    fun getCustomer(
        access_token: String,
        context: Context,
        onSuccess: (Customer?) -> Unit = GetCustomerNoOpSuccess,
        onError: (TplError) -> Unit = GetCustomerIgnoreError
    ) {
        callApi(
            call = LoginManager(context).infoUserApi.getCustomer(access_token),
            onSuccess = GetCustomerResponseHandler(onSuccess),
            onError = GetCustomerLoginErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Same route as getCustomer: LoginManager(context).infoUserApi, with the access token
     * forwarded unchanged. The result arrives as Alias?.
     */
    fun getAlias(
        access_token: String,
        context: Context,
        onSuccess: (Alias?) -> Unit = GetAliasNoOpSuccess,
        onError: (TplError) -> Unit = GetAliasIgnoreError
    ) {
        callApi(
            call = LoginManager(context).infoUserApi.getAlias(access_token),
            onSuccess = GetAliasResponseHandler(onSuccess),
            onError = GetAliasLogoutErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Fetches the available payment methods from baseApi. The result reaches onSuccess through
     * PaymentMethodsSuccessCallback.
     */
    fun getPaymentMethods(
        access_token: String,
        onSuccess: (PaymentMethods?) -> Unit = PaymentMethodsSuccessNoop,
        onError: (TplError) -> Unit = PaymentMethodsErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getPaymentMethods(),
            onSuccess = PaymentMethodsSuccessCallback(onSuccess),
            onError = PaymentMethodsFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * The path request is nullable and defaults to null. It is forwarded unchanged, and no
     * validation happens here.
     */
    fun getOffersPath(
        requestPath: RequestPath? = null,
        onSuccess: (OffersResp?) -> Unit = NetworkManagerGetOffersPathIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetOffersPathIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getOffersPath(requestPath),
            onSuccess = NetworkManagerGetOffersPathSuccess(onSuccess),
            onError = NetworkManagerGetOffersPathRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * Same pattern for zone offers: a nullable RequestZone is forwarded unchanged, and the result
     * arrives as OffersResp?.
     */
    fun getOffersZone(
        requestZone: RequestZone? = null,
        onSuccess: (OffersResp?) -> Unit = NetworkManagerGetOffersZoneIgnoreResp,
        onError: (TplError) -> Unit = OffersZoneErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getOffersZone(requestZone),
            onSuccess = OffersZoneSuccessCallback(onSuccess),
            onError = OffersZoneFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Same pattern for timetable offers: a nullable RequestTimetable is forwarded unchanged.
     */
    fun getOffersTimetable(
        requestTimetable: RequestTimetable? = null,
        onSuccess: (OffersResp?) -> Unit = NetworkManagerGetOffersTimetableIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetOffersTimetableIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getOffersTimetable(requestTimetable),
            onSuccess = NetworkManagerGetOffersTimetableSuccess(onSuccess),
            onError = NetworkManagerGetOffersTimetableRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * Unlike the other offer lookups, the OfferRequest is required and onSuccess takes a non-null
     * OffersResp.
     */
    fun getOffers(
        offerRequest: OfferRequest,
        onSuccess: (OffersResp) -> Unit = NetworkManagerGetOffersIgnoreResp,
        onError: (TplError) -> Unit = NetworkManagerGetOffersIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getOffers(offerRequest),
            // a successful response without a body is reported as GENERIC_ERROR; the zones of
            // each offer are sorted by code
            onSuccess = NetworkManagerGetOffers(onError, onSuccess),
            onError = NetworkManagerGetOffersRequestError(onError),
            onFailure = onError
        )
    }

    /**
     * Fetches best prices for a nullable Prices request, which is forwarded unchanged. The result
     * arrives as BestPrices?.
     */
    fun getPrices(
        prices: Prices? = null,
        onSuccess: (BestPrices?) -> Unit = PricesSuccessNoop,
        onError: (TplError) -> Unit = PricesErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getPrices(prices),
            onSuccess = PricesSuccessCallback(onSuccess),
            onError = PricesFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Takes no request data; getTransaction is called with no arguments. The new transaction
     * arrives as Transaction?.
     */
    fun getCreateTransaction(
        onSuccess: (Transaction?) -> Unit = GetCreateTransactionNoOpSuccess,
        onError: (TplError) -> Unit = GetCreateTransactionIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getTransaction(),
            onSuccess = GetCreateTransactionResponseHandler(onSuccess),
            onError = GetCreateTransactionRequestErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * size defaults to null and is forwarded as is, so a null value is passed on rather than
     * replaced.
     */
    fun getSalesTop(
        size: Int? = null,
        onSuccess: (SalesTop?) -> Unit = SalesTopIgnoreSuccess,
        onError: (TplError) -> Unit = SalesTopIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getSalesTop(size),
            onSuccess = SalesTopBodyHandler(onSuccess),
            onError = SalesTopErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Both the transaction id and the offers are nullable and forwarded unchanged. onSuccess takes
     * a non-null OffersOnTransaction and uses the inline lambda pattern.
     */
    fun putAddOfferOnTransaction(
        transactionId: Int? = null,
        addOffers: AddOffers? = null,
        onSuccess: (OffersOnTransaction) -> Unit = {},
        onError: (TplError) -> Unit = {}
    ) {
        // A 2xx response with no body is dropped. Any other status is wrapped as
        // TplError(statusCode).
        callApi(
            call = ApiManager.baseApi.putAddOfferOnTransaction(transactionId, addOffers),
            onSuccess = { response -> response.body()?.let(onSuccess) },
            onError = { statusCode -> onError(TplError(statusCode)) },
            onFailure = onError
        )
    }

    /**
     * Removes an offer identified by transactionId and techIdTransactionLines. Both are nullable
     * and forwarded unchanged.
     */
    fun getRemoveOfferOnTransaction(
        transactionId: Int? = null,
        techIdTransactionLines: Int? = null,
        onSuccess: (OffersOnTransaction?) -> Unit = RemoveOfferSuccessNoop,
        onError: (TplError) -> Unit = RemoveOfferErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getRemoveOfferOnTransaction( transactionId, techIdTransactionLines),
            onSuccess = RemoveOfferOnTransactionBodyHandler(onSuccess),
            onError = RemoveOfferOnTransactionErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Submits a nullable RequestPayment unchanged. The result arrives as ResponsePayment? through
     * PaymentSuccessCallback.
     */
    fun getPayment(
        payment: RequestPayment? = null,
        onSuccess: (ResponsePayment?) -> Unit = PaymentSuccessNoop,
        onError: (TplError) -> Unit = PaymentErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getPayment(payment),
            onSuccess = PaymentSuccessCallback(onSuccess),
            onError = PaymentFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Queries a payment by its nullable paymentId. The result arrives as
     * ResponseInformationPayment?.
     */
    fun getPaymentInformation(
        paymentId: Int? = null,
        onSuccess: (ResponseInformationPayment?) -> Unit = PaymentInformationSuccessNoop,
        onError: (TplError) -> Unit = PaymentInformationErrorNoop
    ) {
        callApi(
            call = ApiManager.baseApi.getPaymentInformation(paymentId),
            onSuccess = PaymentInformationSuccessCallback(onSuccess),
            onError = PaymentInformationFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Fetches a travel pass by its nullable travelPassId. The result arrives as TravelPassResp?.
     */
    fun getTicket(
        travelPassId: Int? = null,
        onSuccess: (TravelPassResp?) -> Unit = TicketIgnoreSuccess,
        onError: (TplError) -> Unit = TicketIgnoreError
    ) {
        callApi(
            call = ApiManager.baseApi.getTicket(travelPassId),
            onSuccess = TicketBodyHandler(onSuccess),
            onError = TicketErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * access_token is nullable here, unlike in getCustomer and getAlias, and is forwarded through
     * LoginManager(context).infoUserApi. The result arrives as String?.
     */
    fun getFairtQ(
        access_token: String? = null,
        context: Context,
        onSuccess: (String?) -> Unit = GetFairtQNoOpSuccess,
        onError: (TplError) -> Unit = GetFairtQIgnoreError
    ) {
        callApi(
            call = LoginManager(context).infoUserApi.getFairtQ(access_token),
            onSuccess = GetFairtQResponseHandler(onSuccess),
            onError = GetFairtQLogoutErrorHandler(onError),
            onFailure = onError
        )
    }

    /**
     * Neither callback has a default, so callers must supply both. onSuccess is typed with a
     * non-null CardUrlResponse.
     */
    fun getPaymentCardUrl(card: CardUrlRequest, onSuccess: (CardUrlResponse) -> Unit, onError: (TplError) -> Unit) {
        // The card request goes to baseApi unchanged. Status errors pass through
        // PaymentCardUrlFailureCallback before reaching onError.
        callApi(
            call = ApiManager.baseApi.getPaymentCardUrl(card),
            onSuccess = PaymentCardUrlSuccessCallback(onSuccess),
            onError = PaymentCardUrlFailureCallback(onError),
            onFailure = onError
        )
    }

    /**
     * Takes no request data and has no default callbacks. onSuccess is typed with a non-null
     * CguResponse.
     */
    fun getCgu(onSuccess: (CguResponse)-> Unit, onError: (TplError) -> Unit) {
        // Status errors are adapted by GetCguRequestErrorHandler, while transport failures reach
        // onError directly.
        callApi(
            call = ApiManager.baseApi.getCgu(),
            onSuccess = GetCguResponseHandler(onSuccess),
            onError = GetCguRequestErrorHandler(onError),
            onFailure = onError
        )
    }
}
