/*
 * Fetches general messages and keeps the user's message filters in the SavedStateHandle under the
 * key "FiltersData". Filter reads go through a LiveData bound to that key, so a value written
 * through either setter shows up in later reads.
 */
package com.android.losanna.ui.messages.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.android.losanna.FiltersMessagesData
import com.android.losanna.model.message.GeneralMessages
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.favorites.view_models.ParentViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MessagesListViewModel(private val state: SavedStateHandle) : ParentViewModel() {
    private val _generalMessages = MutableLiveData<GeneralMessages>()
    val generalMessages: LiveData<GeneralMessages> get() = _generalMessages

    // Saved data for the messages filters
    private val filtersSwitchesSaved : LiveData<FiltersMessagesData?> = state.getLiveData("FiltersData")

    /**
     * A null lineName is passed to NetworkManager unchanged. A success result goes to
     * generalMessages and a failure goes to setError. The returned Job lets callers cancel or join
     * the request.
     */
    fun getGeneralMessages(lineName: String? = null): Job = viewModelScope.launch {
        NetworkManager.getGeneralMessages(
            lineName,
            onSuccess = { _generalMessages.value = it },
            onError = { e -> setError(e) }
        )
    }

    /**
     * JvmName renames the accessors because otherwise they would clash on the JVM with the
     * getFiltersState and setFiltersState functions below.
     */
    var filtersState: FiltersMessagesData?
        @JvmName("filtersStateValue") get() = getFiltersState()
        @JvmName("filtersStateUpdate") set(value) { state["FiltersData"] = value }

    fun setFiltersState(filtersSwitches: FiltersMessagesData) {
        state.set("FiltersData", filtersSwitches)
    }

    fun getFiltersState() = filtersSwitchesSaved.value
}
