/*
 * Keeps the current FiltersData in the SavedStateHandle under the key "FiltersData"; the property
 * setter and setFiltersState both write that key, and reads come from LiveData bound to it.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.losanna.model.FiltersData

class FiltersViewModel(private val state: SavedStateHandle) : ViewModel() {

    private var filtersSwitchesSaved: LiveData<FiltersData> = state.getLiveData("FiltersData")

    /**
     * The JvmName annotations stop the accessors from clashing on the JVM with getFiltersState and
     * setFiltersState below.
     */
    var filtersState: FiltersData?
        @JvmName("filtersStateValue") get() = getFiltersState()
        @JvmName("filtersStateUpdate") set(value) { state["FiltersData"] = value }

    fun setFiltersState(filtersSwitches: FiltersData) {
        state["FiltersData"] = filtersSwitches
    }

    /**
     * Null until something has stored a value under the key.
     */
    fun getFiltersState(): FiltersData? = filtersSwitchesSaved.value
}
