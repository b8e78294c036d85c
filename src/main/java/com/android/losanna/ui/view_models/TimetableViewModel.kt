/*
 * Fetches stop places around a coordinate and radius via NetworkManager, publishes the response
 * through read-only LiveData and routes failures to the parent's setError. Two plain flags hold
 * screen state alongside it, and onCleared restores the LiveData and both flags to their initial
 * values.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.stopplaces.StopPlacesResp
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import kotlinx.coroutines.launch

class TimetableViewModel : ParentViewModel() {

    private val _stopPlaces = MutableLiveData<StopPlacesResp?>()
    val stopPlaces : LiveData<StopPlacesResp?> get() = _stopPlaces

    var isAllPermissionForLocalizationGranted = false
    var isArretVisible = true

    /**
     * Latitude, longitude and radius pass through unchanged, with no range check here.
     */
    fun getStopPlacesAround(latitude: Double, longitude: Double, radius: Int) = viewModelScope.launch {
        NetworkManager.stopPlaces(latitude, longitude, radius, onSuccess = { result ->
            _stopPlaces.value = result
        }, onError = { t ->
            setError(t)
        })
    }

    override fun onCleared() {
        super.onCleared()
        _stopPlaces.value = null
        isAllPermissionForLocalizationGranted = false
        isArretVisible = true
    }
}
