/*
 * Fills one stop row with the stop name and its distance in metres, hides the distance for recent
 * stops, and forwards taps as the row's adapter position.
 */
package com.android.losanna.ui.maps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopItemBinding
import com.android.losanna.model.stopplaces.StopPlaces

class StopsViewHolder(private val binding: StopItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(stopPlace: StopPlaces, isRecent: Boolean, listener: StopsAdapter.OnStopClickListener) {
        itemView.setOnClickListener {
            // The position is read when the tap happens, and NO_POSITION, seen while the row is
            // being removed, drops the tap.
            val position = absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onStopClick(position)
            }
        }

        binding.tvStop.text = stopPlace.stopPlace?.stopPlaceName
        binding.tvDistance.text = "${stopPlace.distance} m"

        if (isRecent) {
            binding.tvDistance.visibility = View.GONE
        }
    }
}
