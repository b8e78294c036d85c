package com.android.losanna.ui.location_disclosure

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.losanna.storing.AppPreferences

/**
 * Acts as both a Data Manager (responsible for acting upon the decision and saving it)
 * and as a ViewModel (exposing feasible events and hiding implementation details).
 */
class LocationDisclosureViewModel : ViewModel() {

    companion object {
        /**
         * Key used for fetching the user acceptance (false by default), parsed from SFs
         */
        const val USER_ACCEPTED_KEY = "disclosure_user_accepted"
    }

    /**
     * Boolean backing livedata used to expose user feedback.
     */
    private val _userAccepted = MutableLiveData<Boolean>()
    val userAccepted: LiveData<Boolean> = _userAccepted

    /**
     * Local reference to SFs.
     */
    private val preferences: SharedPreferences = AppPreferences.pref!!

    /**
     * Saves in SF feedback and notifies any observers.
     */
    fun onDenyClicked() {
        // apply() writes to disk in the background but updates memory at once, so hasUserAccepted
        // sees the new value straight away.
        preferences.edit().putBoolean(USER_ACCEPTED_KEY, false).apply()
        _userAccepted.value = false
    }

    /**
     * Saves in SF feedback and notifies any observers.
     */
    fun onAcceptClicked() {
        preferences.edit().putBoolean(USER_ACCEPTED_KEY, true).apply()
        _userAccepted.value = true
    }

    /**
     * Checks whether the user has accepted / denied disclosure.
     *
     * @return false if declined or the expected preference does not exist, true otherwise.
     */
    fun hasUserAccepted(): Boolean {
        // The default false means a user who was never asked is treated the same as one who
        // declined.
        return preferences.getBoolean(USER_ACCEPTED_KEY, false)
    }
}
