/*
 * Shows one trip summary row in the travel planner list and opens that trip's detail screen on
 * tap. bind stores the Trip and shows its leading legs through an ItineraryModeAdapter, with a +N
 * badge for the timed legs left out. It also fills in the time range and the first leg's stops.
 * onClick sends the stored trip through SharedViewModel before navigating, so bind must have run
 * before a tap.
 */
package com.android.losanna.ui.itinerary

import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.ItineraryItemBinding
import com.android.losanna.model.trips.Trip
import com.android.losanna.model.trips.TripLeg
import com.android.losanna.ui.view_models.SharedViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class TripViewHolder(
    private val binding: ItineraryItemBinding,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by bind and read by onClick; it stays null until the first bind.
     */
    var trip: Trip? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(trip: Trip) {
        val context = itemView.context
        this.trip = trip
        binding.apply {
            // Limitar a tres veces
            val tripNumber = 3
            val listTruncada = mutableListOf<TripLeg>()
            val tripNumberTotal = trip.trip?.tripLegs?.count { it.timedLeg != null }
            var conteoTrips = 0
            // Legs are kept until the third timed leg is counted, so transfer legs between kept
            // legs stay too. For T, W, T, T the list becomes T, W, T.
            trip.trip?.tripLegs?.forEach { tripLeg ->
                if (tripLeg.timedLeg != null)
                    conteoTrips++
                if (conteoTrips < tripNumber) listTruncada.add(tripLeg)
            }


            //Handle more information transportation types
            tvMoreElements.visibility = View.GONE
            tvMoreElements.text = ""
            // The remainder is total timed legs minus shown timed legs; with 3 timed and 2 shown,
            // the badge reads +1.
            if (tripNumberTotal != null && tripNumberTotal - listTruncada.count { it.timedLeg != null }> 0 ) {
                tvMoreElements.text =
                    "+" + (tripNumberTotal - listTruncada.count { it.timedLeg != null })
                tvMoreElements.visibility = View.VISIBLE
            }

            rvItineraryModes.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvItineraryModes.adapter = ItineraryModeAdapter(listTruncada)


            //Bind times
            val start: LocalDateTime =
                Instant.ofEpochSecond(trip.trip?.startTime?.toLong() ?: 0L)
                    .atZone(ZoneId.systemDefault()).toLocalDateTime()
            val end: LocalDateTime =
                Instant.ofEpochSecond(trip.trip?.endTime?.toLong() ?: 0L)
                    .atZone(ZoneId.systemDefault()).toLocalDateTime()
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            tvStartTime.text = "${start.format(formatter)} - ${end.format(formatter)}"


            //Bind items
            val timedLeg = trip.trip?.tripLegs?.get(0)?.timedLeg
            var originStation: String
            var destinationStation: String
            // Stop names come from the first leg only, from its timed part when present and
            // otherwise from its transfer part.
            if (timedLeg != null) {
                originStation =
                    trip.trip?.tripLegs?.get(0)?.timedLeg?.legBoard?.stopPlaceName.toString()
                destinationStation =
                    trip.trip?.tripLegs?.get(0)?.timedLeg?.legAlight?.stopPlaceName.toString()
            } else {
                originStation =
                    trip.trip?.tripLegs?.get(0)?.transferLeg?.legStart?.stopPlaceName.toString()
                destinationStation =
                    trip.trip?.tripLegs?.get(0)?.transferLeg?.legEnd?.stopPlaceName.toString()
            }
            tvDepartFromText.text = context.resources.getString(
                R.string.DEPARTURE_LABEL, originStation)
            tvDestinationText.text = context.resources.getString(
                R.string.DESTINATION_LABEL, destinationStation)

        }
    }

    override fun onClick(p0: View?) {
        val navController = navController
        // The trip goes through the shared view model because navigate is called here without
        // arguments.
        sharedViewModel.sendTrip(trip)
        navController.navigate(R.id.action_travelPlannerFragment_to_tripDetailFragment)
    }
}
