/*
 * Shows Location rows through LocationViewHolder, passing each row its item, a recent flag,
 * whether it lies in the favourite range, and the click listener. The constructor values only seed
 * listUpdated and isRecentUpdated, and binding reads those copies. Callers swap data through these
 * fields and refresh the adapter themselves.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.LocationItemBinding
import com.android.losanna.model.locations.Location
import com.android.losanna.ui.favorites.view_holders.LocationViewHolder

class LocationAdapter(
    private val list: List<Location>,
    private val isRecent: Boolean = true,
    private val listener: OnLocationClickListener
) : RecyclerView.Adapter<LocationViewHolder>() {

    var favouriteRange = 0
    var listUpdated  = list
    var isRecentUpdated = isRecent

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = LocationItemBinding.inflate(LayoutInflater.from(parent.context))
        return LocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // favouriteRange is an inclusive last index. With the default 0, position 0 is flagged as
        // a favourite; with 2, positions 0, 1 and 2 are flagged.
        holder.bind(listUpdated[position], isRecentUpdated, position in 0..favouriteRange, listener)
    }

    override fun getItemCount(): Int {
        return listUpdated.size
    }

    interface OnLocationClickListener {
        fun onLocationClick(position: Int)
    }
}
