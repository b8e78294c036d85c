/*
 * Extends ParentViewModel with one observable flag about favorite-list updates.
 */
package com.android.losanna.ui.favorites.view_models

import androidx.lifecycle.MutableLiveData

class FavoritesViewModel : ParentViewModel() {

    /**
     * Starts as false; setting it notifies active LiveData observers.
     */
    val isFavoriteListUpdated = MutableLiveData(false)
}
