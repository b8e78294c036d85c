/*
 * Binds a list of trip legs into rows that each show the leg's transport mode: a walking figure,
 * or a mode icon and, for timed legs, a colored line-number badge. The adapter reads positions
 * straight from the list it was given, so its count and items follow that list. Each holder's bind
 * takes the mode from the transfer leg first and styles the badge only when it falls back to the
 * timed leg.
 */
package com.android.losanna.ui.itinerary

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ItineraryModesItemBinding
import com.android.losanna.model.trips.TripLeg
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeParseColor

class ItineraryModeAdapter(private val list: List<TripLeg>) :
    RecyclerView.Adapter<ItineraryModeAdapter.ItineraryModeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryModeViewHolder =
        ItineraryModeViewHolder(ItineraryModesItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ItineraryModeViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = list.size

    inner class ItineraryModeViewHolder(private val binding: ItineraryModesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(tripLeg: TripLeg) {
                // Without a transfer leg, a timed leg styles the line badge and supplies the mode
                val transferModePane = tripLeg.transferLeg?.transferMode ?: run {
                    val timedLeg = tripLeg.timedLeg
                    if (timedLeg != null){
                        // Missing or malformed service colors fall back to black, so text and badge
                        // both become black.
                        binding.lineNumberLogo.setTextColor(safeParseColor(timedLeg.service.service?.textColor) ?: Color.BLACK)
                        binding.lineNumberLogo.setBackgroundColor(safeParseColor(timedLeg.service.service?.lineColor) ?: Color.BLACK)
                        binding.lineNumberLogo.text = timedLeg.service.service?.publishedLineName
                        // Funicular legs hide the badge; a missing mode is passed to isFunicular
                        // as an empty string.
                        if (isFunicular(tripLeg.timedLeg?.service?.service?.mode ?: ""))
                            binding.lineNumberLogo.visibility = View.GONE
                        else
                            binding.lineNumberLogo.visibility = View.VISIBLE

                        timedLeg.service.service?.publishedLineName?.let {
                            Log.d("ItineraryModeViewHolder", it)
                        }
                        // The timed leg's transfer mode becomes the value that picks the icon
                        // below.
                        timedLeg.transferMode
                    } else {
                        null
                    }
                }
                // Only the exact string "walk" shows the walking figure, and it also hides the
                // badge, even when a timed leg has just made it visible.
                if (transferModePane == "walk") {
                    binding.modeWalk.visibility = View.VISIBLE
                    binding.modeLogo.visibility = View.GONE
                    binding.lineNumberLogo.visibility = View.GONE
                } else {
                    binding.modeWalk.visibility = View.GONE
                    binding.modeLogo.visibility = View.VISIBLE
                    // A null mode, as when neither leg is present, is looked up as an empty
                    // string.
                    binding.modeLogo.setImageResource(getTransportationIcon(transferModePane ?: ""))
                }
            }
    }
}
