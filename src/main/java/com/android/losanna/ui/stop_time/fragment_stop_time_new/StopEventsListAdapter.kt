/*
 * Binds StopEvent items to rows that show the destination name, quay, departure time, delay and
 * transport mode. For each row, bind builds a StopDetailViewFiller tied to that row's views and
 * colors the destination by comparing its code with expectedDestinationCode. It then picks how to
 * fill the departure data. A cancelled service goes through the detailed fill. Any other service
 * is routed by the status that getTimeTextStatus reports for the estimated time, which chooses
 * between a mode icon, a blinking icon and time text.
 */
package com.android.losanna.ui.stop_time.fragment_stop_time_new

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.StopEventItemBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.utils.StopDetailViewFiller
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation

class StopEventsListAdapter(
    var items: List<StopEvent>,
    val expectedDestinationCode: String
) : RecyclerView.Adapter<StopEventsListAdapter.StopEventsItemViewHolder>() {

    inner class StopEventsItemViewHolder(
        private val binding: StopEventItemBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(stopEvent: StopEvent) {
            // The anonymous subclass maps the filler's abstract views onto this row's binding, so
            // fill writes into the right cell; a new filler is built on each bind.
            val viewFiller = object : StopDetailViewFiller(context) {
                override val tvQuai: TextView
                    get() = binding.tvQuai
                override val tvTime: TextView
                    get() = binding.tvTime
                override val tvDelay: TextView
                    get() = binding.tvDelay
                override val modeLogo: ImageView
                    get() = binding.modeLogo2
                override val tvDate: TextView
                    get() = binding.tvDate
            }
            binding.stopName.text = stopEvent.service?.destinationText
            // A destination code that is set and differs from the expected one turns the name red;
            // a null or empty code counts as matching and stays black.
            if (!stopEvent.service?.destinationCode.isNullOrEmpty() &&
                stopEvent.service?.destinationCode!! != expectedDestinationCode
            ) {
                binding.stopName.setTextColor(context.getColor(R.color.tl_danger_red))
            } else {
                binding.stopName.setTextColor(context.getColor(R.color.tl_neutro_black_color))
            }

            stopEvent.thisCall?.let {

                // Without a thisCall or a service departure, nothing below runs, so the quay,
                // time, delay and icon views are not written on this bind.
                if (it.serviceDeparture != null) {
                    val mode = stopEvent.service?.service?.mode
                    // A missing timetabled time becomes 0, and a missing estimate falls back to
                    // the timetabled one: timetabled 120 with no estimate gives estimatedTime 120,
                    // so both time arguments of the detailed fill carry 120.
                    val timetabledTime: Long = it.serviceDeparture!!.timetabledTime?.toLong() ?: 0
                    val estimatedTime = it.serviceDeparture!!.estimatedTime?.toLong() ?: timetabledTime
                    val isCancel = stopEvent.service?.cancelled ?: false

                    // A cancelled service skips the status check and always uses the detailed fill
                    // with the cancel flag set; because let is inline, the return leaves bind
                    // itself.
                    if (isCancel) {
                        val timeCancelled: Long = it.serviceDeparture!!.timetabledTime?.toLong() ?: 0
                        viewFiller.fill(
                            it.estimatedQuay,
                            it.plannedQuay,
                            estimatedTime,
                            timeCancelled,
                            it.serviceDeparture,
                            isCancel,
                            mode
                        )
                        return
                    }

                    // The status arrives through a callback, and the row's departure views are
                    // filled only inside it; any status outside the three handled ones leaves them
                    // untouched.
                    getTimeTextStatus(estimatedTime) { timeTextStatus ->

                        when (timeTextStatus) {
                            TimeTextStatus.SERVICE_MODE_ICON -> {
                                viewFiller.fill(
                                    it.estimatedQuay,
                                    it.plannedQuay,
                                    mode,
                                    false
                                )
                                // Stops any blinking left on the icon when this holder is recycled
                                // from a row that was in the blinking state.
                                binding.modeLogo2.stopBlinkAnimation()
                            }

                            TimeTextStatus.SERVICE_MODE_BLINKING -> {
                                viewFiller.fill(
                                    it.estimatedQuay,
                                    it.plannedQuay,
                                    mode,
                                    false
                                )
                                binding.modeLogo2.startAnimationBlinkIcon()
                            }

                            TimeTextStatus.TEXT -> {
                                viewFiller.fill(
                                    it.estimatedQuay,
                                    it.plannedQuay,
                                    estimatedTime,
                                    timetabledTime,
                                    it.serviceDeparture,
                                    isCancel,
                                    mode
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopEventsItemViewHolder {
        val binding = StopEventItemBinding.inflate(LayoutInflater.from(parent.context))
        return StopEventsItemViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StopEventsItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
