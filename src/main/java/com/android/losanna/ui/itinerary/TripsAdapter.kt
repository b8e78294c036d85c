/*
 * Shows a list of trips as RecyclerView rows: onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the trip at that position to TripViewHolder.bind. bind fills the row with
 * a nested horizontal list of leg modes, the start and end times and their difference, the
 * departure stop and destination of the first timed leg, a delay icon and a message indicator. A
 * tap on a row reports its adapter position to OnTripClickListener. A tap on the message icon
 * passes that trip's collected InfoMessage list to onTripMessageClick.
 */
package com.android.losanna.ui.itinerary

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ItineraryItemBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.model.trips.Trip
import com.android.losanna.model.trips.TripLeg
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.getTimeDifference
import com.android.losanna.utils.setMessagePriorityColor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class TripsAdapter(
    private val list: List<Trip>,
    private val listener: OnTripClickListener
) : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {

    /**
     * Receives the adapter position of the tapped row, so the caller looks the trip up in its own
     * list.
     */
    interface OnTripClickListener {
        fun onTripClick(position: Int)
    }

    /**
     * Read at tap time, not bind time, so it can be set after rows are bound; while it is null,
     * message taps do nothing.
     */
    var onTripMessageClick: ((List<InfoMessage>) -> Unit)? = null

    inner class TripViewHolder(private val binding: ItineraryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var trip: Trip? = null

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION when the holder is no longer tied to an adapter
                // item, for example during removal, and such taps are ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onTripClick(position)
                }
            }
        }

        fun bind(trip: Trip) {
            this.trip = trip
            // Both trip.trip and its tripLegs are asserted non-null, so a Trip missing either
            // throws here.
            val tripLegs = trip.trip!!.tripLegs!!
            var firstTimedLegIndex = -1

            // Legs are shown until the third timed leg; timed legs past that are only counted
            val maxItems = 3
            // count is raised before the cutoff check, so the third timed leg is itself hidden.
            // For legs T,W,T,T,W,T (T timed), count runs 1,1,2,3,3,4, so the first three legs are
            // shown and "+2" is displayed. The W after the cutoff is dropped without being
            // counted.
            var count = 0
            var countOfHiddenTimedElements = 0
            val filteredList = mutableListOf<TripLeg>()
            for ((index, leg) in tripLegs.withIndex()) {
                if (leg.timedLeg != null) {
                    if (firstTimedLegIndex == -1) {
                        firstTimedLegIndex = index
                    }
                    count++
                }
                if (count < maxItems) {
                    filteredList.add(leg)
                } else {
                    if (leg.timedLeg != null) {
                        countOfHiddenTimedElements++
                    }
                }
            }

            if (countOfHiddenTimedElements > 0) {
                binding.tvMoreElements.text = "+$countOfHiddenTimedElements"
                binding.tvMoreElements.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                binding.tvMoreElements.visibility = View.INVISIBLE
            }

            val rvItineraryModes = binding.rvItineraryModes
            rvItineraryModes.setLayoutManager(LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false))
            rvItineraryModes.setAdapter(ItineraryModeAdapter(filteredList))
            // Suppresses layout and scrolling in the nested mode list, so it works as a static
            // strip inside the row.
            rvItineraryModes.suppressLayout(true)

            // startTime and endTime are taken as epoch seconds in the device zone. A missing value
            // falls back to the epoch itself.
            val startTime =
                Instant.ofEpochSecond(
                    trip.trip?.startTime?.toLong() ?: 0L
                ).atZone(ZoneId.systemDefault()).toLocalDateTime()
            val endTime =
                Instant.ofEpochSecond(
                    trip.trip?.endTime?.toLong() ?: 0L
                ).atZone(ZoneId.systemDefault()).toLocalDateTime()
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            // getTimeDifference only receives HH:mm strings, so the calendar date of each time is
            // not passed in.
            binding.tvArrivalTime.setText(
                getTimeDifference(
                    startTime.format(formatter),
                    endTime.format(formatter)
                )
            )
            binding.tvStartTime.setText(
                String.format(
                    "%s - %s",
                    startTime.format(formatter),
                    endTime.format(formatter)
                )
            )

            // The labels come from the first timed leg, using its boarding stop and its service
            // destination. With no timed leg, only a departure name is derived, from the first
            // leg.
            var departFromText = ""
            var destinationText = ""
            if (trip.trip!!.tripLegs != null) {
                if (firstTimedLegIndex != -1) {
                    val firstLeg = tripLegs[firstTimedLegIndex]
                    departFromText = firstLeg.timedLeg?.legBoard?.stopPlaceName.toString()
                    destinationText = firstLeg.timedLeg?.service?.destinationText.toString()
                } else {
                    val firstLeg = tripLegs.first()
                    departFromText =
                        if (firstLeg.timedLeg != null)
                            firstLeg.timedLeg?.legBoard?.stopPlaceName.toString()
                        else
                            firstLeg.transferLeg?.legStart?.stopPlaceName.toString()
                }
            }

            if (firstTimedLegIndex != -1) {
                binding.tvDepartFromText.text = departFromText
                binding.tvDestinationText.text = destinationText
                binding.tvDepartFromText.visibility = View.VISIBLE
                binding.tvDestinationText.visibility = View.VISIBLE
                binding.tvDepartFromText2.visibility = View.VISIBLE
                binding.tvDestinatText.visibility = View.VISIBLE
            } else {
                binding.tvDepartFromText.visibility = View.INVISIBLE
                binding.tvDestinationText.visibility = View.GONE
                binding.tvDepartFromText2.visibility = View.GONE
                binding.tvDestinatText.visibility = View.GONE
            }

            val messages = mutableListOf<InfoMessage>()
            // Messages are looked up by published line name for TL services only, and an empty
            // name is used when the name is null. A line that appears on several legs adds its
            // messages once for each leg.
            for (leg in tripLegs) {
                if (leg.timedLeg?.service?.service?.isTlService() == true) {
                    val messageList = MessagesManager.getMessagesListFromLine(leg.timedLeg?.service?.service?.publishedLineName ?: "")
                    if (messageList.isNotEmpty()) {
                        val mode = leg.timedLeg?.service?.service?.mode
                        val name = leg.timedLeg?.service?.service?.publishedLineName
                        val color = leg.timedLeg?.service?.service?.lineColor
                        val textColor = leg.timedLeg?.service?.service?.textColor
                        messages.addAll(
                            MessagesManager.addLineInfoToMessageList(
                                messageList,
                                Line(color, name, null, mode, null, null, textColor)
                            )
                        )
                    }
                }
            }

            // The icon shows when any leg has non-empty departure or arrival delay text.
            binding.ivDelayIcon.visibility = if (tripLegs.any { leg ->
                    (!leg.timedLeg?.legBoard?.serviceDeparture?.departureDelayText.isNullOrEmpty() ||
                    !leg.timedLeg?.legAlight?.serviceArrival?.arrivalDelayText.isNullOrEmpty())
                }) View.VISIBLE else View.GONE

            if (messages.isNotEmpty()) {
                Log.d("TripsAdapter", messages.toString())
                // Only the first message's priority sets the icon tint, but a tap passes on the
                // whole list.
                val message = messages[0]
                binding.ivTripLineMessage.visibility = View.VISIBLE
                binding.ivTripLineMessage.setColorFilter(
                    ContextCompat.getColor(itemView.context, setMessagePriorityColor(message.priority))
                )
                // The listener is set again on each bind so that a recycled holder captures this
                // trip's messages, not the ones from the trip it showed before.
                binding.ivTripLineMessage.setOnClickListener {
                    onTripMessageClick?.invoke(messages)
                }
            } else {
                binding.ivTripLineMessage.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        // The row is inflated without a parent, so the RecyclerView supplies the row's layout
        // params when it attaches it.
        val binding = ItineraryItemBinding.inflate(LayoutInflater.from(parent.context))
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
