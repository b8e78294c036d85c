package com.android.losanna.ui.trip_detail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.model.trips.TripLeg

/**
 * Row of the trip steps list: a walk or a service leg.
 */
abstract class TripStepsViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(tripLeg: TripLeg)
}
