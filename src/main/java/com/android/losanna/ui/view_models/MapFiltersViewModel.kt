/*
 * Keeps the current MapFiltersData in the SavedStateHandle under the key "MapFiltersData". The
 * mapFiltersState setter and setMapFiltersState both write that key, and reads come from LiveData
 * bound to the same key.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.losanna.model.MapFiltersData

class MapFiltersViewModel(private val state: SavedStateHandle) : ViewModel() {

    private var mapFiltersSwitchesSaved: LiveData<MapFiltersData> = state.getLiveData("MapFiltersData")

    /**
     * The JvmName annotations stop the accessors from clashing on the JVM with getMapFiltersState
     * and setMapFiltersState.
     */
    var mapFiltersState: MapFiltersData?
        @JvmName("mapFiltersStateValue") get() = getMapFiltersState()
        @JvmName("mapFiltersStateUpdate") set(value) { state["MapFiltersData"] = value }

    fun setMapFiltersState(mapFiltersSwitches: MapFiltersData) {
        state["MapFiltersData"] = mapFiltersSwitches
    }

    /**
     * Null until a value has been stored under the key.
     */
    fun getMapFiltersState(): MapFiltersData? = mapFiltersSwitchesSaved.value
}
