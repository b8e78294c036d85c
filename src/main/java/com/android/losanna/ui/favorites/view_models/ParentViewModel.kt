/*
 * Turns callback-based NetworkManager requests into observable state for the screens that share
 * this view model. Each request method either launches in viewModelScope and returns the Job, or
 * wraps the callback in suspendCoroutine. A success is written into one private MutableLiveData,
 * which is exposed through a read-only LiveData. Failures go to the single error stream, except in
 * getNextStopsSuspend. Stop events have two separate streams, so a main list and a one-hour list
 * do not overwrite each other. onCleared resets most of the cached results.
 */
package com.android.losanna.ui.favorites.view_models

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.lines.GetLinesResp
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.lines.LinesOnStopResp
import com.android.losanna.model.locations.LocationInformationResp
import com.android.losanna.model.login.Alias
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.trips.Trips
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.error.TplError
import com.android.losanna.ui.view_models.SingleLiveEvent
import com.android.losanna.utils.UserManagerTL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public open class ParentViewModel : ViewModel() {
    private val TAG = "ParentViewModel"
    public var currentMaxResultStopDetail: Int = 10
    /**
     * Read-only view of _lines, so observers cannot post values; only getLines and onCleared write
     * the backing field.
     */
    public val lines: LiveData<GetLinesResp?>
        get() = _lines


    private val _lines = MutableLiveData<GetLinesResp?>()

    public val lineInformation: LiveData<LineInformationResp?>
        get() = _lineInformation


    private val _lineInformation = MutableLiveData<LineInformationResp?>()

    public val locationInformation: LiveData<LocationInformationResp?>
        get() = _locationInformation


    private val _locationInformation = MutableLiveData<LocationInformationResp?>()

    public val stopEvents: LiveData<StopEvents?>
        get() = _stopEvents

    /**
     * Internal rather than private, so other classes in the module can write stop events directly;
     * here only getNextStops and onCleared set it.
     */
    internal val _stopEvents = MutableLiveData<StopEvents?>()
    /**
     * Filled only by getNextStopsOneHour, so this list and the _stopEvents list can be shown at
     * the same time.
     */
    private val _stopEventsOneHour = MutableLiveData<StopEvents?>()
    public val stopEventsOneHour: LiveData<StopEvents?> = _stopEventsOneHour
    public val trips: LiveData<Trips?>
        get() = _trips

    private val _trips = MutableLiveData<Trips?>()

    public val linesOnStop: LiveData<LinesOnStopResp?>
        get() = _linesOnStop

    private val _linesOnStop = MutableLiveData<LinesOnStopResp?>()


    public val error: LiveData<TplError?>
        get() = _error

    /**
     * Every failure from the request methods lands here except getNextStopsSuspend; setError also
     * lets callers push a value or clear it with null.
     */
    private val _error = SingleLiveEvent<TplError?>()

    public val zalririxTokenFromTL: LiveData<String?>
        get() = _zalririxTokenFromTL

    /**
     * Public and mutable, so code outside this class can set the token as well as getFairtQToken.
     */
    public val _zalririxTokenFromTL = MutableLiveData<String?>()

    //region PAYMENT CARDS
    private var _paymentCardsList: MutableLiveData<Alias?>   = MutableLiveData()
    public var paymentCardsList:LiveData<Alias?>   = _paymentCardsList
    //endregion

    public fun locationInformation(
        locationName: String,
        latitude: Double? = null,
        longitude: Double? = null,
        restrictionTypes: List<RestrictionTypes>
    ): Job {
        // The launch ties the request to viewModelScope, so the coroutine is cancelled when the
        // view model is cleared; the returned Job lets the caller cancel or join it.
        return viewModelScope.launch {
            NetworkManager.locationInformation(
                locationName, latitude, longitude, restrictionTypes,
                onSuccess = { locationInformationResp ->
                    _locationInformation.value = locationInformationResp
                },
                onError = { error ->
                    _error.value = error
                }
            )
        }
    }

    public fun getLines(lineName: String): Job {
        return viewModelScope.launch {
            NetworkManager.getLines(lineName,onSuccess = {
                _lines.value = it
            }, onError = {
                _error.value = it
            })
        }
    }

    public fun lineInformation(lineId: String): Job {
        return viewModelScope.launch {
            NetworkManager.lineInformation(lineId, onSuccess = {
                _lineInformation.value = it
            }, onError = {
                _error.value = it
            })
        }
    }

    public fun getNextStops(
        stopPlaceRef: String, maxResults: Byte? = null, lineFilter: String? = null,
        directionFilter: Byte? = null, timeWindow: Int? = null, timeStamp: String? = null
    ): Job {
        // NetworkManager.stopEvents is also called inside suspendCoroutine's non-suspending block,
        // so it does not suspend; this Job can finish before onSuccess runs, and joining it does
        // not wait for the data.
        return viewModelScope.launch {
            // The arguments are passed in a different order from this method's parameters:
            // lineFilter and timeStamp come before maxResults. Keep this order if either signature
            // changes.
            NetworkManager.stopEvents(
                stopPlaceRef, lineFilter, timeStamp, maxResults, directionFilter, timeWindow, onSuccess = {
                    _stopEvents.value = it
                }, onError = {
                    _error.value = it
                }
            )
        }
    }

    /**
     * Resumes with the result on success and with null on error, so a null return cannot tell a
     * failure from a null payload. Neither _error nor _stopEvents is touched.
     */
    public suspend fun getNextStopsSuspend(
        stopPlaceRef: String, maxResults: Byte? = null, lineFilter: String? = null,
        directionFilter: Byte? = null, timeWindow: Int? = null, timeStamp: String? = null
    ): StopEvents? = suspendCoroutine { continuation ->
        NetworkManager.stopEvents(
            stopPlaceRef, lineFilter, timeStamp, maxResults, directionFilter, timeWindow, onSuccess = {
                continuation.resume(it)
            }, onError = {
                continuation.resume(null)
            }
        )
    }


    /**
     * Differs from getNextStops only in the stream it fills; no one-hour window is applied here,
     * so the caller must pass timeWindow itself.
     */
    public fun getNextStopsOneHour(
        stopPlaceRef: String,
        maxResults: Byte? = null,
        lineFilter: String? = null,
        directionFilter: Byte? = null,
        timeWindow: Int? = null,
        timeStamp: String? = null,
    ): Job {
        return viewModelScope.launch {
            NetworkManager.stopEvents(
                stopPlaceRef,
                lineFilter,
                timeStamp,
                maxResults,
                directionFilter,
                timeWindow,
                onSuccess = {
                    _stopEventsOneHour.value = it
                },
                onError = {
                    _error.value = it
                })
        }
    }

    /**
     * Each response replaces _trips rather than appending to it, so fetching the next page by
     * pageCursor drops the previous page from this stream.
     */
    public fun getTrips(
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
        ptModeFilter: String = "bus,rail,tram,metro,water,other",
        pageCursor: String? = null
    ): Job {
        return viewModelScope.launch {
            NetworkManager.getTrips(
                locationNameOrigin,
                latitudeOrigin,
                longitudeOrigin,
                departTimeOrigin,
                locationNameDestination,
                latitudeDestination,
                longitudeDestination,
                arrivalTimeDestination,
                destinationStopPlaceRef,
                originStopPlaceRef,
                ptModeFilter,
                pageCursor,
                onSuccess = {
                    _trips.value = it
                }, onError = {
                    _error.value = it
                }
            )
        }
    }

    /**
     * Unlike getNextStopsSuspend, this also updates _trips and _error. On error the caller is
     * resumed with null before the error is posted.
     */
    public suspend fun getTripsSuspend(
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
        ptModeFilter: String = "bus,rail,tram,metro,water,other",
        pageCursor: String? = null
    ): Trips? = suspendCoroutine { continuation ->
        NetworkManager.getTrips(
            locationNameOrigin,
            latitudeOrigin,
            longitudeOrigin,
            departTimeOrigin,
            locationNameDestination,
            latitudeDestination,
            longitudeDestination,
            arrivalTimeDestination,
            destinationStopPlaceRef,
            originStopPlaceRef,
            ptModeFilter,
            pageCursor,
            onSuccess = {
                _trips.value = it
                continuation.resume(it)
            }, onError = {
                continuation.resume(null)
                _error.value = it
            }
        )
    }


    public fun getLinesOnStop(stopId: String): Job {
        return viewModelScope.launch {
            NetworkManager.getLinesOnStop(
                stopId,
                onSuccess = {
                    _linesOnStop.value = it
                },
                onError = {
                    _error.value = it
                })
        }
    }

    /**
     * Also used by getCardAlias, so card-alias failures reach the same observers as transit-data
     * failures.
     */
    public fun setError(error: TplError?) {
        _error.value = error
    }

    /**
     * Does nothing, and posts no error, when there is no TL user or the user has no access token.
     * Inside onSuccess, it is the response value, not the outer access token.
     */
    public fun getFairtQToken(context: Context): Job {
        return viewModelScope.launch {
            UserManagerTL.getUserTL()?.loginInfo?.access_token?.let {
                NetworkManager.getFairtQ(
                    it,context,
                    onSuccess = {
                        _zalririxTokenFromTL.value = it
                    }, onError = {
                        _error.value = it
                    }
                )
            }
        }
    }

    //region PAYMENT CARDS
    //Funzione per la chiamata degli alias delle carte
    public fun getCardAlias(access_token:String,context: Context)  {
        // Unlike the other requests, this call is not wrapped in viewModelScope.launch. It runs on
        // the caller's thread and returns no Job to cancel.
        NetworkManager.getAlias(
            access_token,context,
            onSuccess = {
                _paymentCardsList.value = it
            }, onError = {
                setError(it)
            }
        )
    }
    //endregion

    public override fun onCleared() {
        super.onCleared()
        // lines, locationInformation and trips are reset to null. lineInformation, both stop-event
        // streams and linesOnStop get fresh empty instances instead. Code reading .value
        // afterwards must handle both shapes. error, the token and payment cards are not reset.
        _lines.value = null
        _lineInformation.value = LineInformationResp()
        _locationInformation.value = null
        _stopEvents.value = StopEvents()
        _stopEventsOneHour.value = StopEvents()
        _trips.value = null
        _linesOnStop.value = LinesOnStopResp()
    }
}
