/*
 * Keeps the ordered list of departure-board stops, saves it as JSON with Gson, and lets an adapter
 * read entries by position and id. A placeholder entry of type ADD_STOP stands in whenever the
 * list has no real stop, and addItem removes it again. Saved preferences are restored with
 * sendTableauDepartsPreferences and produced by getTableauDepartsPreferences.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.losanna.storing.TableauDepartsStopType
import com.android.losanna.ui.favorites.view_models.LocalViewModel
import com.android.losanna.ui.tableau_departs.TableauDepartsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TableauDepartsPreferencesViewModel : LocalViewModel() {
    val favororiteUpdateEvent = MutableLiveData<String>("mock")

    /**
     * Starts with a single ADD_STOP placeholder, so a new board shows one entry for adding a stop.
     */
    private val _tableauDepartsList =
        MutableLiveData<List<TableauDepartsModel>>(
            listOf(
                TableauDepartsModel(
                    stopType = TableauDepartsStopType.ADD_STOP,
                    stopName = "",
                    stopRef = ""
                )
            )
        )

    val tableauDepartsList:LiveData<List<TableauDepartsModel>> = _tableauDepartsList

    /**
     * Returns null only when the LiveData holds no list. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getItemByPosition(position: Int): TableauDepartsModel? =
        _tableauDepartsList.value?.get(position)

    fun getSize(): Int =
        if(!_tableauDepartsList.value.isNullOrEmpty()) _tableauDepartsList.value!!.size else 0

    fun addItem(model: TableauDepartsModel) {
        val tableauDepartsList = _tableauDepartsList.value?.toMutableList() ?: mutableListOf()
                // After the placeholder is removed, the new model is inserted at the front only
                // while fewer than two items remain, so the board holds at most two stops. For
                // example, with two stops already present, a third model is dropped, but the
                // unchanged list is still published.
                tableauDepartsList.removeIf { it.stopType == TableauDepartsStopType.ADD_STOP }

                if (tableauDepartsList.size < 2) tableauDepartsList.add(0, model)

                _tableauDepartsList.value = tableauDepartsList

                // Only adding a NEAREST_STOP entry fires tableauUpdateEvent.
                if (model.stopType == TableauDepartsStopType.NEAREST_STOP) tableauUpdateEvent.value =
                    "mock"

    }

    fun removeItem(id: Long) {
        val tableauDepartsList = _tableauDepartsList.value?.toMutableList() ?: mutableListOf()
        tableauDepartsList.removeIf { it.id == id }
        // Puts the placeholder back when the last stop is removed, so the list is never left
        // empty.
        if (tableauDepartsList.isEmpty()) {
            tableauDepartsList.add(
                TableauDepartsModel(
                    stopType = TableauDepartsStopType.ADD_STOP,
                    stopName = "",
                    stopRef = ""
                )
            )
        }
        _tableauDepartsList.value = tableauDepartsList
    }

    fun containsItem(itemId: Long): Boolean =
        _tableauDepartsList.value?.any { it.id == itemId } ?: false

    /**
     * Returns -1 only when there is no list. An out-of-range position still throws.
     */
    fun getItemId(position: Int): Long =
        _tableauDepartsList.value?.get(position)?.id ?: -1

    val tableauUpdateEvent = MutableLiveData<String>("mock")

    fun sendTableauDepartsPreferences(tableauDepartsList: String) {
        val type = object : TypeToken<List<TableauDepartsModel>>() {}.type
        val list: List<TableauDepartsModel>? = Gson().fromJson(tableauDepartsList, type)
        // If Gson returns null, the list value is cleared and the placeholder is not restored.
        _tableauDepartsList.value = list
    }

    fun getTableauDepartsPreferences(): String = Gson().toJson(_tableauDepartsList.value)
}
