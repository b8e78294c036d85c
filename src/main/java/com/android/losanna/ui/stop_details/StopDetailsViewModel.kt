/*
 * Holds the bottom sheet's chosen radio index and an origin-fragment string in a SavedStateHandle,
 * exposed as LiveData under the keys "selection" and "originFragment". Setters write through the
 * handle, which updates those LiveData; the getter functions and the _2 properties return the
 * current value, null before anything is stored.
 */
package com.android.losanna.ui.stop_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class StopDetailsViewModel(private val state: SavedStateHandle) : ViewModel() {
    var selectedRadioButton: LiveData<Int> = state.getLiveData("selection")

    // Renamed on the JVM to avoid clashing with the property getter
    @JvmName("getSelectedRadioButton_2")
    fun getSelectedRadioButton(): Int? = selectedRadioButton.value

    val selectedRadioButton_2: Int?
        @JvmName("selectedRadioButtonValue") get() = getSelectedRadioButton()

    fun setSelectedRadioButton(selection: Int) {
        state["selection"] = selection
    }


    var originFragment: LiveData<String> = state.getLiveData("originFragment")

    @JvmName("getOriginFragment_2")
    fun getOriginFragment(): String? = originFragment.value

    /**
     * Plain field, not kept in the saved state.
     */
    var selectedDestinationCode: String = ""

    val originFragment_2: String?
        @JvmName("originFragmentValue") get() = getOriginFragment()

    fun setOriginFragment(originFragment: String) {
        state["originFragment"] = originFragment
    }

    public override fun onCleared() {
        super.onCleared()
        state["selection"] = 0
        state["originFragment"] = ""
    }



}
