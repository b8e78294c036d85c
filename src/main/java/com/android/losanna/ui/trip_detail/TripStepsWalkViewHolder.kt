/*
 * Shows a walking leg as one label: legs that change quay use WALK_LABEL_CHANGE, and all others
 * use WALK_LABEL. Either label is followed by the walkDuration and "m".
 */
package com.android.losanna.ui.trip_detail

import com.android.losanna.R
import com.android.losanna.databinding.TripDetailTripWalkStepItemBinding
import com.android.losanna.model.trips.TripLeg

class TripStepsWalkViewHolder(
    private val binding: TripDetailTripWalkStepItemBinding,
    listener: TripStepsAdapter.onServiceClick
) :
    TripStepsViewHolder(binding) {
    override fun bind(tripLeg: TripLeg) {
        val context = itemView.context
        val walkText = binding.tvWalktext

        // A null transferLeg or a null changeQuai takes the else branch. The listener is accepted
        // but not stored.
        if (tripLeg.transferLeg?.changeQuai == true) {
            walkText.text = context.resources.getString(R.string.WALK_LABEL_CHANGE) + " " +
                    tripLeg.transferLeg!!.walkDuration + "m"
        } else walkText.text =
            context.resources.getString(R.string.WALK_LABEL) + " " + tripLeg.transferLeg?.walkDuration.toString() + "m"
    }
}
