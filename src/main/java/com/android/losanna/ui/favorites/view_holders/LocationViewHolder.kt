/*
 * Binds one row of a location list, which may be a divider, a plain or recent search result, or a
 * favorite. A "Divider" location type shows only a header with the addressName and ignores taps.
 * Other rows show the resolved name, and the isRecent and isFavuoriteRange flags choose between
 * the favorite look and the recent-search look. The favorite look also scans FavoritesManager's
 * favorites for a matching address and shows its description as a label.
 */
package com.android.losanna.ui.favorites.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.LocationItemBinding
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.FavoriteType
import com.android.losanna.ui.favorites.adapters.LocationAdapter
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.setLocationName

class LocationViewHolder (private val binding: LocationItemBinding) : RecyclerView.ViewHolder(binding.root)  {

    fun bind(location: Location, isRecent:Boolean, isFavuoriteRange: Boolean, listener: LocationAdapter.OnLocationClickListener) {
        itemView.setOnClickListener {
            val position = absoluteAdapterPosition
            // Divider rows are headers, so taps on them never reach the listener.
            if (position != RecyclerView.NO_POSITION && location.locationType!= "Divider") {
                listener.onLocationClick(position)
            }
        }

        // Computed for every row, but only shown on non-divider rows.
        var locationName: String = setLocationName(location)

        if(location.locationType == "Divider"){
            binding.tvDivider.visibility = View.VISIBLE
            binding.tvDivider.text = location.addressName
        }else{
            binding.tvDivider.visibility = View.GONE
            binding.tvSearchLocationResult.text = locationName
            binding.ivRecent.visibility = if(isRecent) View.VISIBLE else View.GONE

            // A favorite row needs both flags; isRecent alone, or isFavuoriteRange alone, gives
            // the recent-search icon.
            if(isFavuoriteRange && isRecent){
                    binding.ivRecent.setImageResource(R.drawable.ic_fav)
                    binding.imgStop.visibility = if(location.locationType == "stopPlace") View.VISIBLE else View.GONE
                    binding.tvContainerMaison.visibility = if(location.locationType == "stopPlace") View.GONE else View.VISIBLE
                    // Cleared first so that a recycled row shows no stale label when nothing
                    // matches.
                    binding.tvAddressLabel.text = ""
                    // The loop does not stop at a match, so if several ADDRESS favorites equal
                    // this location, the last one's description is shown.
                    FavoritesManager.getFavoriteList().forEach { favoriteEntity ->
                        if(favoriteEntity.type == FavoriteType.ADDRESS){
                            // Matching uses Location equality against each favorite's stored
                            // location.
                            if (favoriteEntity.addressFavorite?.location == location){
                                binding.tvAddressLabel.text = favoriteEntity.addressFavorite?.description
                            }
                        }
                    }
            }else{
                binding.ivRecent.setImageResource(R.drawable.ic_search_recent)
                binding.imgStop.visibility = if(location.locationType == "stopPlace") View.VISIBLE else View.GONE
                // The label container is hidden here but not cleared; the favorite branch resets
                // it before use.
                binding.tvContainerMaison.visibility = View.GONE
            }
        }
    }

    interface OnLocationClickListener {
        fun onLocationClick(position: Int)
    }
}
