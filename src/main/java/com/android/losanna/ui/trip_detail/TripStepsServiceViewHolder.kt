/*
 * Fills a transport row from the leg's timedLeg. It shows the boarding and alighting timetabled
 * times as HH:mm in the system zone, stop names, direction, delay labels, the boarding platform,
 * the line badge and the mode icon. bind returns at once when timedLeg is null, because every
 * later step dereferences it with !!. The platform text color is saved when the holder is built,
 * so a recycled row that was turned red can get its default color back. Each bind sets a click
 * handler that reports the leg id, then ends by calling onMessageUpdate with the current position
 * and binding.
 */
package com.android.losanna.ui.trip_detail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.losanna.R
import com.android.losanna.databinding.TripDetailTripStepItemBinding
import com.android.losanna.model.trips.TripLeg
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** ViewHolder for a transport leg with its times, stops, platform and line. */
class TripStepsServiceViewHolder(
    private val binding: TripDetailTripStepItemBinding,
    val listener: TripStepsAdapter.onServiceClick
) :
    TripStepsViewHolder(binding) {
    /**
     * This is read before any bind changes the color, so it holds the layout's own color rather
     * than a previous leg's red.
     */
    private val defaultEntranceColor = binding.tvEntranceBinary.textColors
    override fun bind(tripLeg: TripLeg) {
        val context = itemView.context
        val dateFormatDefault = DateTimeFormatter.ofPattern("HH:mm")

        if (tripLeg.timedLeg == null) return


        // Times are epoch seconds. A missing time becomes 0, the epoch instant in the local zone;
        // for example, it shows 01:00 in a UTC+1 zone.
        val startHour =
            Instant.ofEpochSecond(tripLeg.timedLeg!!.legBoard.serviceDeparture?.timetabledTime?.toLong() ?: 0)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        val endHour =
            Instant.ofEpochSecond(tripLeg.timedLeg!!.legAlight.serviceArrival.timetabledTime?.toLong() ?: 0)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

        val startLocationName = tripLeg.timedLeg!!.legBoard.stopPlaceName

        val arriveLocationName = tripLeg.timedLeg!!.legAlight.stopPlaceName

        // A delay "3" shows as "3 min". A null or empty delay hides the view with GONE, so a
        // recycled row does not keep stale text.
        if (!tripLeg.timedLeg!!.legBoard.serviceDeparture?.departureDelayText.isNullOrEmpty()) {
            binding.textViewStartDelay.text =
                tripLeg.timedLeg!!.legBoard.serviceDeparture?.departureDelayText + " min"
            binding.textViewStartDelay.visibility = View.VISIBLE
        } else {
            binding.textViewStartDelay.visibility = View.GONE
        }

        if (!tripLeg.timedLeg!!.legAlight.serviceArrival.arrivalDelayText.isNullOrEmpty()) {
            binding.textViewArrivalDelay.text =
                tripLeg.timedLeg!!.legAlight.serviceArrival.arrivalDelayText + " min"
            binding.textViewArrivalDelay.visibility = View.VISIBLE
        } else {
            binding.textViewArrivalDelay.visibility = View.GONE
        }

        binding.textViewItemStartHour.text = startHour?.format(dateFormatDefault)
        binding.textViewItemStartLocationName.text = startLocationName
        binding.textViewDirectionName.text = tripLeg.timedLeg!!.service.destinationText

        // The platform is shown only when the estimated quay is set and not empty. Rail legs
        // format it with the VOIE string, and all other modes use QUAI.
        if (tripLeg.timedLeg!!.legBoard.estimatededQuay != null) {

            if (tripLeg.timedLeg!!.legBoard.estimatededQuay!!.isNotEmpty()) {
                binding.tvEntranceBinary.visibility = View.VISIBLE
            } else {
                binding.tvEntranceBinary.visibility = View.GONE
            }

            if (tripLeg.timedLeg!!.transferMode == "rail") {
                binding.tvEntranceBinary.text = context.getString(
                    R.string.VOIE,
                    tripLeg.timedLeg!!.legBoard.estimatededQuay
                )
            } else {
                binding.tvEntranceBinary.text = context.getString(
                    R.string.QUAI,
                    tripLeg.timedLeg!!.legBoard.estimatededQuay
                )
            }

            // A platform change is flagged in red; for example, estimated "4" against planned "3".
            // Otherwise the saved default color is restored.
            if (tripLeg.timedLeg!!.legBoard.estimatededQuay != tripLeg.timedLeg!!.legBoard.plannedQuay) {
                binding.tvEntranceBinary.setTextColor(
                    context.getColor(R.color.tl_danger_red)
                )
            } else {
                binding.tvEntranceBinary.setTextColor(defaultEntranceColor)
            }
        } else {
            binding.tvEntranceBinary.visibility = View.GONE
        }

        binding.textViewItemEndHour.text = endHour?.format(dateFormatDefault)
        binding.textViewItemArrivalLocationName.text = arriveLocationName

        // When the leg has no service, the badge is not touched and the icon lookup gets an empty
        // mode.
        val service = tripLeg.timedLeg?.service?.service

        service?.let {
            val serviceDB = it.convertToLine()

            binding.textViewLineNameTripDetail.setLineNameAndBackground(serviceDB)
        }

        binding.ivServiceLogoTripDetail.setImageResource(
            getTransportationIcon(mode = service?.mode ?: "")
        )

        binding.root.setOnClickListener {
            // Taps are ignored while the holder has no adapter position. The listener gets the leg
            // id, and nothing is sent when legId is null.
            if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                tripLeg.legId?.let { legID -> listener.onServiceClick(legID) }
            }
        }

        // This runs on every bind, so the host is asked to refresh this row's message area each
        // time the row is reused.
        listener.onMessageUpdate(absoluteAdapterPosition, binding)
    }
}
