/*
 * Looks up the stop places around a coordinate within a radius and publishes them through
 * stopPlaces, while failures go to the parent's setError.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.model.stopplaces.StopPlacesResp
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchFavoritesViewModel : ParentViewModel() {

    private val _stopPlaces = MutableLiveData<StopPlacesResp>()
    val stopPlaces: LiveData<StopPlacesResp>
        get() = _stopPlaces

    var isArretVisible = true

    /**
     * Returns the launched Job so callers can cancel or join the lookup. On failure, stopPlaces is
     * not touched and keeps whatever value it last held.
     */
    fun getStopPlacesAround(latitude: Double, longitude: Double, radius: Int): Job =
        viewModelScope.launch {
            NetworkManager.stopPlaces(latitude, longitude, radius, {
                _stopPlaces.value = it
            }, {
                setError(it)
            })

        }
}
