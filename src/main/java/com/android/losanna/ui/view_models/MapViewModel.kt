/*
 * Holds map state for a screen: the last latitude and longitude, the stop places found around a
 * point, and the departures for those stops. getStopPlacesAround fills stopPlaces.
 * getAllNextStopEvents then requests up to five events per stop place, collects each reply in
 * _mStopEventsList, and sets isUpdatedMStopEventsList once every request has finished or been
 * skipped. updateMStopEventsList merges the collected replies into _stopEvents and empties the
 * collector, so it belongs after that flag turns true. Network failures go to setError.
 */
package com.android.losanna.ui.view_models

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.stopplaces.StopPlacesResp
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapViewModel: ParentViewModel() {

    private val _lastLat                = MutableLiveData<Double>()
    private val _lastLgt                = MutableLiveData<Double>()

    val lastLat: LiveData<Double>                               get()   = _lastLat
    val lastLgt: LiveData<Double>                               get()   = _lastLgt

    fun setLastLat(lat: Double){
        _lastLat.value = lat
    }

    fun setLastLgt(lgt: Double){
        _lastLgt.value = lgt
    }

    val _stopPlaces                     = MutableLiveData<StopPlacesResp>()
    private val _isUpdatedMStopEventsList   = MutableLiveData<Boolean>(false)
    val _mStopEventsList                    = MutableLiveData<MutableList<StopEvents?>>(mutableListOf())

    val stopPlaces: LiveData<StopPlacesResp>
        get() = _stopPlaces
    val isUpdatedMStopEventsList: LiveData<Boolean>
        get() = _isUpdatedMStopEventsList

    var isDepartVisible = true

    private fun unsetIsUpdatedStopEvents(){
        _isUpdatedMStopEventsList.value = false
    }

    /**
     * Concatenates the events of every non-null reply and sums their calcTime values, so replies
     * with 120 and 80 give 200. Entries that are null or have a null stopEvents add nothing.
     * Clearing the collector afterwards keeps the next batch from including these replies.
     */
    fun updateMStopEventsList() = viewModelScope.launch {
        var mergedCalcTime =0
        val mergedList = mutableListOf<StopEvent>()
        val eventsList = _mStopEventsList.value ?: return@launch
        eventsList.forEach {
            if (null != it?.stopEvents) {
                mergedList.addAll(it.stopEvents)
                mergedCalcTime += it.calcTime
            }
        }

        _stopEvents.value = StopEvents(mergedCalcTime, mergedList)
        Log.d("SearchDepartures", "StopEvents Updated!")
        _mStopEventsList.value = mutableListOf()
    }

    fun getNextStopEvents( stopPlaceRef: String, maxResults: Byte = 10)
    = viewModelScope.launch {
        NetworkManager.stopEvents(
            stopPlaceRef = stopPlaceRef,
            maxResults = maxResults,
            onSuccess = { _stopEvents.value = it },
            onError = { setError(it) }
        )
    }

    fun getAllNextStopEvents(stopPlaces: StopPlacesResp)
    = viewModelScope.launch {
        // Resets the flag first so observers do not act on a previous batch's true value.
        unsetIsUpdatedStopEvents()

        val singleResults: Byte = 5
        // Goes up by one per stop place, whether it is skipped here or answered through onSuccess
        // or onError. With three places where one lacks a ref, it starts at 1 and the two
        // callbacks bring it to 3.
        var counter = 0 // finished or skipped requests


        stopPlaces.stopPlaces?.forEach {
            if(null == it.stopPlace || null == it.stopPlace.stopPlaceRef) {
                counter++
                return@forEach // continue
            }

            NetworkManager
                .stopEvents(
                    stopPlaceRef = it.stopPlace.stopPlaceRef,
                    maxResults = singleResults,
                    onSuccess = {
                        _mStopEventsList.value?.add(it)
                        counter++
                    },
                    onError = {
                        setError(it)
                        counter++
                    }
                )

        }?: kotlin.run {
            // Reached only when stopPlaces.stopPlaces is null, because forEach otherwise returns
            // Unit. The flag is still set so observers are not left waiting.
            _isUpdatedMStopEventsList.value = true
            return@launch
        }

        // Wait until all Networking calls will be done
        while(counter < stopPlaces.stopPlaces.size) {
            // Polls every 200 ms. An empty list ends the loop at once, and if a callback never
            // fires, the loop keeps running until viewModelScope is cancelled.
            delay(200)
        }

        _isUpdatedMStopEventsList.value = true
    }

    fun getStopPlacesAround(latitude: Double, longitude: Double, radius: Int)
    = viewModelScope.launch {
        NetworkManager.stopPlaces(
            latitude=latitude,
            longitude=longitude,
            radius=radius,
            onSuccess = { _stopPlaces.value = it },
            onError = { setError(it) }
        )
    }
}
