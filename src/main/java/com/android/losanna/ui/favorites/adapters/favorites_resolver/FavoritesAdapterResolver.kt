/*
 * Picks the row layout and the item count for the favorites adapters from the class of the screen
 * using them. A class whose simple name is exactly "FavoritesFragment" gets the long row layouts
 * and a possible extra warning row. Any other class gets the compact layouts and exactly one row
 * per element. The two functions must agree: the count adds the warning row only when
 * FavoritesManager reports a warning state, and only the first binding table can inflate a warning
 * layout for it.
 */
package com.android.losanna.ui.favorites.adapters.favorites_resolver

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.FavoriteAddItemBinding
import com.android.losanna.databinding.FavoriteAddressItemBinding
import com.android.losanna.databinding.FavoriteAddressItemLongBinding
import com.android.losanna.databinding.FavoriteLineStopItemBinding
import com.android.losanna.databinding.FavoriteLineStopItemLongBinding
import com.android.losanna.databinding.FavoriteStopItemBinding
import com.android.losanna.databinding.FavoriteStopItemLongBinding
import com.android.losanna.databinding.FavoriteTripItemBinding
import com.android.losanna.databinding.LayoutWarningMaxFavoritesBinding
import com.android.losanna.ui.favorites.adapters.FavoritesAdapter
import com.android.losanna.utils.FavoritesManager

object FavoritesAdapterResolver {

    fun resolveBindingForClassType(clazz: Class<*>, viewType: FavoritesAdapter.ViewTypes, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The check compares strings, so renaming that class or passing a subclass silently
        // switches the caller to the compact branch.
        return if(clazz.simpleName == "FavoritesFragment"){
            when (viewType) {
                FavoritesAdapter.ViewTypes.TYPE_TRIP -> FavoriteTripItemBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_ADDRESS -> FavoriteAddressItemLongBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_LINE_STOP -> FavoriteLineStopItemLongBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_STOP -> FavoriteStopItemLongBinding.inflate(inflater, parent, false)
                // Only this branch inflates a warning view; without the extra row counted in
                // resolveListSizeForClassType, no position would request it.
                FavoritesAdapter.ViewTypes.TYPE_WARNING -> LayoutWarningMaxFavoritesBinding.inflate(inflater, parent, false)
                else -> FavoriteAddItemBinding.inflate(inflater, parent, false)
            }
        }else{
            // There is no TYPE_WARNING case here, so a warning view type falls through to the
            // add-item layout.
            when (viewType) {
                FavoritesAdapter.ViewTypes.TYPE_TRIP -> FavoriteTripItemBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_ADDRESS -> FavoriteAddressItemBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_LINE_STOP -> FavoriteLineStopItemBinding.inflate(inflater, parent, false)
                FavoritesAdapter.ViewTypes.TYPE_STOP -> FavoriteStopItemBinding.inflate(inflater, parent, false)
                else -> FavoriteAddItemBinding.inflate(inflater, parent, false)
            }
        }

    }

    fun resolveListSizeForClassType(clazz: Class<*>, elements: List<*>):Int{
        if(clazz.simpleName == "FavoritesFragment"){
            // The when has no else, so it must name every warning state; a new state needs a
            // branch here.
            return when(FavoritesManager.evaluateWarningState()){
                FavoritesManager.FavoriteWarningState.LOGGED_NOWARNING, FavoritesManager.FavoriteWarningState.NOTLOGGED_NOWARNING -> elements.size
                // Example: 3 favorites while LOGGED_WARNING gives 4 rows, the extra one for the
                // max-favorites warning.
                FavoritesManager.FavoriteWarningState.LOGGED_WARNING, FavoritesManager.FavoriteWarningState.NOTLOGGED_WARNING -> elements.size + 1
            }
        }else{
            return elements.size
        }
    }
}
