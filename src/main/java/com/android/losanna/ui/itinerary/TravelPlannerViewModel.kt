/*
 * Holds the device location for the travel planner, fetched through a shared
 * LocationManagerWrapper instance.
 */
package com.android.losanna.ui.itinerary

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.losanna.utils.LocationManagerWrapper

class TravelPlannerViewModel(application: Application) :
    AndroidViewModel(application) {

    private val locationManagerWrapper = LocationManagerWrapper.getInstance(application)

    var location: MutableLiveData<Location?> = MutableLiveData()

    fun requestLocation() {
        // postValue lets the callback deliver its result from any thread.
        locationManagerWrapper.getLocation { newLocation ->
            location.postValue(newLocation)
        }
    }

    fun clearLocation() {
        // Swaps in a fresh LiveData; observers of the previous one receive nothing further.
        location = MutableLiveData()
    }

}
