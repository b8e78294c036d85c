/*
 * Renders one departure row from a StopEvent: the mode icons, stop name, line badge, destination
 * and a time. Helpers from utils choose the time text and whether a mode icon replaces it,
 * optionally blinking. The animation field records whether the blinking icon was last started, and
 * taps report the row position to the departures listener.
 */
package com.android.losanna.ui.maps

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TransportationItemBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.utils.calculateTimeToShowForNoTrain
import com.android.losanna.utils.calculateTimeToShowForTrain
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.setLineNameAndBackground
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation

class TransportationViewHolder(
    val binding: TransportationItemBinding,
    private val listener: DeparturesAdapter.OnDepartureClickListener,
    private val context: Context,
    var animation: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(stopEvent: StopEvent, favoriteDetail: Boolean = false) {
        val mode = stopEvent.service?.service?.mode ?: ""
        // The times fall back in order: a missing timetabled time becomes 0, and a missing
        // estimated time takes the timetabled value, so with only a timetabled 1000 both are 1000.
        val timeTabledTime =
            stopEvent.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0L
        val estimatedTime =
            stopEvent.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: timeTabledTime
        binding.modeLogo.setImageResource(getTransportationIcon(mode))
        binding.modeLogo2.setImageResource(getTransportationIconNoBg(mode))

        binding.destinationName.text = stopEvent.thisCall?.stopPlaceName

        stopEvent.service?.service?.let { service ->
            val lineName = service.convertToLine()

            binding.lineNumberLogo.setLineNameAndBackground(lineName)
        }

        binding.tvSearchDeparturesResult.text = stopEvent.service?.destinationText

        // Only rail passes the timetabled time as well; other modes use the estimate alone.
        val timeText =
            if (mode == "rail") calculateTimeToShowForTrain(estimatedTime, timeTabledTime)
            else calculateTimeToShowForNoTrain(estimatedTime)

        binding.tvTime.text = timeText

        // Both icon statuses hide the time text but keep its space (INVISIBLE). The blinking
        // status starts the animation, while the plain icon and TEXT stop it, so a recycled row
        // drops an earlier row's blink. Any other status leaves visibility and animation as they
        // were.
        when (val status = getTimeTextStatus(estimatedTime)) {
            TimeTextStatus.SERVICE_MODE_BLINKING, TimeTextStatus.SERVICE_MODE_ICON -> {
                binding.tvTime.visibility = View.INVISIBLE
                binding.modeLogo2.visibility = View.VISIBLE
                if (status == TimeTextStatus.SERVICE_MODE_BLINKING) {
                    binding.modeLogo2.startAnimationBlinkIcon()
                    animation = true
                } else {
                    binding.modeLogo2.stopBlinkAnimation()
                    animation = false
                }
            }

            TimeTextStatus.TEXT -> {
                binding.tvTime.visibility = View.VISIBLE
                binding.modeLogo2.visibility = View.INVISIBLE
                binding.modeLogo2.stopBlinkAnimation()
                animation = false
            }

            else -> {
            }
        }
        if (favoriteDetail) {
            binding.destinationName.visibility = View.INVISIBLE
        }
        itemView.setOnClickListener {
            val position = absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onDepartureClick(position)
            }
        }
    }
}
