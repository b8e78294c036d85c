/*
 * Fills one recycled departure row from a StopEvent. The mode picks the icons, and the cancelled
 * flag chooses between showing the scheduled time or the computed time. The status of the
 * estimated time decides whether the time text, a still mode icon or a blinking mode icon is
 * shown. Clicks report the row's current adapter position to the listener.
 */
package com.android.losanna.ui.tableau_departs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TdTransportationItemBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.utils.calculateTimeToShowForNoTrain
import com.android.losanna.utils.calculateTimeToShowForTrain
import com.android.losanna.utils.capitalizeFirstLetter
import com.android.losanna.utils.getTimeOnHourFormat
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.setLineNameAndBackground
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation

class TableauDepartsTransportationViewHolder(
    private val binding: TdTransportationItemBinding,
    private val listener: TableauDepartsAdapter.OnDepartureClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(stopEvent: StopEvent, favoriteDetail: Boolean = false) {
        val mode = stopEvent.service?.service?.mode ?: ""
        // A missing timetabled time becomes 0. The estimate falls back to the timetabled time, so
        // with no real-time data both are equal: timetabled 1000 and no estimate gives 1000 for
        // both.
        val timetabledTime = stopEvent.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0L
        val estimatedTime = stopEvent.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: timetabledTime
        
        binding.modeLogo.setImageResource(getTransportationIcon(mode))
        binding.modeLogo3.setImageResource(getTransportationIconNoBg(mode))
        
        stopEvent.service?.service?.let {
            binding.lineNumberLogo.setLineNameAndBackground(it.convertToLine())
        }
        
        binding.tvSearchDeparturesResult.text = stopEvent.service?.destinationText
        
        // Rail rows pass both times to the train formatter. Every other mode, including an empty
        // one, passes only the estimate.
        val time = if (mode == "rail") {
            calculateTimeToShowForTrain(estimatedTime, timetabledTime)
        } else {
            calculateTimeToShowForNoTrain(estimatedTime)
        }

        // A cancelled departure always shows its scheduled time with the cancelled label. It hides
        // the mode icon, which may still be blinking from an earlier bind.
        if (stopEvent.service?.cancelled == true) {
            binding.modeLogo3.visibility = View.GONE
            binding.modeLogo3.stopBlinkAnimation()
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = getTimeOnHourFormat(timetabledTime)
            binding.tvCancelled.visibility = View.VISIBLE
            // Capitalizes the label's current text each time; repeating this on a recycled row
            // leaves it unchanged.
            binding.tvCancelled.text = binding.tvCancelled.text.toString().capitalizeFirstLetter()
        } else {
            binding.tvCancelled.visibility = View.GONE
            binding.tvTime.text = time
            // Each branch sets the visibility of both views and the blink state. This is needed
            // because a recycled row keeps whatever an earlier bind left there.
            when(getTimeTextStatus(estimatedTime)) {
                TimeTextStatus.TEXT -> {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.modeLogo3.visibility = View.GONE
                    binding.modeLogo3.stopBlinkAnimation()
                }

                TimeTextStatus.SERVICE_MODE_ICON -> {
                    binding.tvTime.visibility = View.GONE
                    binding.modeLogo3.visibility = View.VISIBLE
                    binding.modeLogo3.stopBlinkAnimation()
                }

                TimeTextStatus.SERVICE_MODE_BLINKING -> {
                    binding.tvTime.visibility = View.GONE
                    binding.modeLogo3.visibility = View.VISIBLE
                    binding.modeLogo3.startAnimationBlinkIcon()
                }
            }
        }

        itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time. NO_POSITION, such as
            // for a row being removed, is ignored.
            val position = absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onDepartureClick(position)
            }
        }
    }
}
