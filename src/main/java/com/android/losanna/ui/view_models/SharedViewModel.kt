/*
 * Holds the origin, destination, address and selected trip as LiveData, so several screens can
 * hand values to one another through one shared ViewModel.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.losanna.model.LocationResult
import com.android.losanna.model.trips.Trip

class SharedViewModel : ViewModel() {

    var positionActuelle = false
    var origin = MutableLiveData<LocationResult>()
    var destination = MutableLiveData<LocationResult>()
    var address = MutableLiveData<LocationResult>()
    val trip = MutableLiveData<Trip>()

    /**
     * The send methods use LiveData's value setter, so they must be called on the main thread.
     */
    fun sendOrigin(location: LocationResult) {
        origin.value = location
    }

    fun sendDestination(location: LocationResult) {
        destination.value = location
    }

    fun sendAddress(location: LocationResult) {
        address.value = location
    }

    fun sendTrip(trip: Trip?) {
        this.trip.value = trip
    }

    /**
     * Swaps in fresh, empty LiveData for origin and destination only, while address and trip keep
     * their values. Observers attached to the old instances stop receiving updates.
     */
    public override fun onCleared() {
        super.onCleared()
        origin = MutableLiveData()
        destination = MutableLiveData()
    }
}
