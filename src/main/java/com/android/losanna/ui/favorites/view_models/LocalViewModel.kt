package com.android.losanna.ui.favorites.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.lines.GetLinesResp
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.locations.LocationInformationResp
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.trips.TripDetails
import com.android.losanna.model.trips.Trips
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.error.TplError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Open, with internal mutable fields, so subclasses and code in this module can post values
 * directly.
 */
open class LocalViewModel : ViewModel() {
    /**
     * MutableLiveData objects to hold and manage different types of data.
     * They are updated by the network callbacks launched from this ViewModel.
     */
    internal val _lines = MutableLiveData<GetLinesResp>()
    internal val _lineInformation = MutableLiveData<LineInformationResp>()
    internal val _locationInformation = MutableLiveData<LocationInformationResp>()
    internal val _stopEvents = MutableLiveData<StopEvents>()
    private val _trips = MutableLiveData<Trips>()
    /**
     * Declared var, and tripDetails reads this field on each access, so replacing the instance
     * leaves observers attached earlier on the old one.
     */
    internal var _tripDetails = MutableLiveData<TripDetails>()
    /**
     * Every request below reports failures here, so this holds only the latest failure and does
     * not say which call produced it.
     */
    internal val _error = MutableLiveData<TplError>()

    /**
     * Public LiveData objects to expose the data for observation by UI components.
     * These are read-only views of the mutable data above.
     */
    val lines: LiveData<GetLinesResp> get() = _lines
    /**
     * These getters return the same mutable instances typed as LiveData, so they are read-only
     * only through the declared type.
     */
    val lineInformation: LiveData<LineInformationResp> get() = _lineInformation
    val locationInformation: LiveData<LocationInformationResp> get() = _locationInformation
    val stopEvents: LiveData<StopEvents> get() = _stopEvents
    val trips: LiveData<Trips> get() = _trips
    val tripDetails: LiveData<TripDetails> get() = _tripDetails
    val error: LiveData<TplError> get() = _error

    /**
     * Fetches location information based on the provided parameters and updates the corresponding
     * LiveData object.
     */
    fun locationInformation(
        locationName: String,
        latitude: Double? = null,
        longitude: Double? = null,
        restrictionTypes: List<RestrictionTypes>
    ): Job = viewModelScope.launch {
        // The listeners assign .value, which LiveData accepts only on the main thread, so each
        // fetch here relies on its callbacks arriving there. Whichever response is delivered last
        // overwrites the value, whatever order the requests were made in.
        NetworkManager.locationInformation(
                locationName,
                latitude,
                longitude,
                restrictionTypes,
                onSuccess = {
                    _locationInformation.value = it
                },
                onError = {
                    _error.value = it
                }
            )
    }

    /**
     * Fetches lines matching the provided line name and updates the corresponding LiveData object.
     */
    fun getLines(lineName: String): Job = viewModelScope.launch {
        NetworkManager.getLines(
                lineName,
                onSuccess = {
                    _lines.value = it
                },
                onError = {
                    _error.value = it
                }
            )
    }

    /**
     * Fetches detailed information about a specific line using the line ID
     * and updates the corresponding LiveData object.
     */
    fun lineInformation(lineId: String): Job = viewModelScope.launch {
        NetworkManager.lineInformation(
                lineId,
                onSuccess = {
                    _lineInformation.value = it
                },
                onError = {
                    _error.value = it
                }
            )
    }

    /**
     * Fetches stop events for a specific stop place reference and updates the corresponding
     * LiveData object.
     */
    fun getNextStops(
        stopPlaceRef: String,
        maxResults: Byte? = null,
        lineFilter: String? = null,
        directionFilter: Byte? = null
    ) = viewModelScope.launch {
        // lineFilter is passed by position as the second argument. maxResults and directionFilter
        // are Byte, so they range from -128 to 127, and null is passed through unchanged.
        NetworkManager.stopEvents(
                stopPlaceRef,
                lineFilter,
                maxResults = maxResults,
                directionFilter = directionFilter,
                onSuccess = {
                    _stopEvents.value = it
                },
                onError = {
                    _error.value = it
                }
            )
    }

    /**
     * Fetches detailed information about a specific trip using the trip ID
     * and updates the corresponding LiveData object.
     */
    fun getTripDetail(tripId: String): Job {
        // The returned Job lets a caller cancel the launch, and viewModelScope also cancels it
        // when the ViewModel is cleared.
        return viewModelScope.launch {
            NetworkManager.getTripDetails(
                    tripId,
                    onSuccess = {
                        _tripDetails.value = it
                    },
                    onError = {
                        _error.value = it
                    }
                )
        }
    }
}
