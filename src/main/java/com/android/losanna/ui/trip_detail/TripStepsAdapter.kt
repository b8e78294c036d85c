/*
 * Shows each trip leg as one of two row kinds: a leg without a timedLeg gets the walking row, and
 * any other leg gets the transport row. getItemViewType returns a layout resource id, and
 * onCreateViewHolder compares it to pick which binding to inflate and which holder to build. Both
 * holders get the same listener. onBindViewHolder passes the leg at the given position to that
 * holder's bind.
 */
package com.android.losanna.ui.trip_detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.losanna.R
import com.android.losanna.databinding.TripDetailTripStepItemBinding
import com.android.losanna.databinding.TripDetailTripWalkStepItemBinding
import com.android.losanna.model.trips.TripLeg

/** Adapter that renders timed legs and walking legs in the trip detail list. */
class TripStepsAdapter(
    private val list: List<TripLeg>,
    val listener: onServiceClick
) :
    RecyclerView.Adapter<TripStepsViewHolder>() {

    /**
     * Lets rows report back to the host. The transport holder passes the leg's legId to
     * onServiceClick, not the adapter position.
     */
    interface onServiceClick {
        fun onServiceClick(position: Int)

        /**
         * The binding defaults to null. The transport holder passes its own binding and adapter
         * position on each bind.
         */
        fun onMessageUpdate(position: Int, binding: TripDetailTripStepItemBinding? = null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripStepsViewHolder {
        // The layout id is used as the view type, so any type other than the walking layout builds
        // a transport holder.
        return if (viewType == R.layout.trip_detail_trip_walk_step_item) {
            TripStepsWalkViewHolder(
                TripDetailTripWalkStepItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                ), listener
            )
        } else {
            TripStepsServiceViewHolder(
                TripDetailTripStepItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                ), listener
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // A null timedLeg marks a walking leg, so the transport holder's own null guard is never
        // reached through this adapter.
        return if (list[position].timedLeg == null) {
            R.layout.trip_detail_trip_walk_step_item
        } else {
            R.layout.trip_detail_trip_step_item
        }
    }

    override fun onBindViewHolder(holder: TripStepsViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
