/*
 * Stores the selected FavoriteEntity in SavedStateHandle under "favoriteEntity" and exposes it
 * both as LiveData and through a direct getter.
 */
package com.android.losanna.widget

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.losanna.storing.data.FavoriteEntity

class WidgetViewModel (
    private val state: SavedStateHandle
) : ViewModel() {


    var favoriteEntitySaved: LiveData<FavoriteEntity> = state.getLiveData<FavoriteEntity>("favoriteEntity")

    fun setFavoritesState(favoriteEntity: FavoriteEntity) {
        Log.d("Stato", "Settato")
        state["favoriteEntity"] = favoriteEntity
    }

    fun getFavoriteState(): FavoriteEntity? {
        // Returns null until a value has been set or restored.
        return favoriteEntitySaved.value
    }



}
