/*
 * Builds FavoritesViewModel instances for ViewModelProvider, passing in the application and a
 * TripsStopsRepository that defaults to a new instance when none is given. Both create overloads
 * run the same class check, so a request for any other class throws IllegalArgumentException.
 */
package com.android.losanna.ui.view_models

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.android.losanna.networking.TripsStopsRepository

class FavoritesViewModelFactory(
    private val application: Application,
    private val repository: TripsStopsRepository = TripsStopsRepository()
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when modelClass is FavoritesViewModel or one of its supertypes,
        // such as ViewModel; the unchecked cast then returns the new instance as T.
        return if (modelClass.isAssignableFrom(FavoritesViewModel::class.java)) {
            FavoritesViewModel(application, repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * The extras are ignored, so this builds exactly what the one-argument overload builds.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return if (modelClass.isAssignableFrom(FavoritesViewModel::class.java)) {
            FavoritesViewModel(application, repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
