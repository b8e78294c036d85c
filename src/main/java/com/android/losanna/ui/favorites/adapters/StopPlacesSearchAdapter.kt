/*
 * Shows stop-place search results in a RecyclerView, one text row per StopPlaces item, and reports
 * taps to the listener by position. The view holder puts the stop-place name into the row and sets
 * a click handler that forwards the row's current adapter position. The listener gets only that
 * index, so it has to look the item up in the same list the adapter was built with.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopSearchItemBinding
import com.android.losanna.model.stopplaces.StopPlaces

class StopPlacesSearchAdapter(private val list: List<StopPlaces>, private val isRecent: Boolean = false, private val listener: OnStopPlacesClickListener) : RecyclerView.Adapter<StopPlacesSearchAdapter.StopSearchViewHolder>(){

    inner class StopSearchViewHolder(private val binding: StopSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

            fun bind(stop: StopPlaces, isRecent:Boolean) {
                itemView.setOnClickListener {
                    // The position is read when the tap happens, not when the row is bound, so a
                    // recycled or moved row reports where it is now; NO_POSITION during removal or
                    // pending layout is ignored.
                    val position = absoluteAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onStopPlacesClick(position)
                    }
                }

                // A null stopPlace or name leaves the row with empty text.
                binding.tvSearchStopResult.text = stop.stopPlace?.stopPlaceName
            }
        }

    interface OnStopPlacesClickListener {
        fun onStopPlacesClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopSearchViewHolder {
        return StopSearchViewHolder(StopSearchItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: StopSearchViewHolder, position: Int) {
        holder.bind(list[position], isRecent)
    }

    override fun getItemCount() = list.size
}
