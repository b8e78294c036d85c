/*
 * Lists upcoming departures at a stop, each row showing a mode icon, the line badge, the
 * destination, and a time area. For a cancelled service the time area shows the timetabled time
 * with an interrupted label. Otherwise it is filled according to the status that getTimeTextStatus
 * reports for the estimated departure time, which selects a blinking mode icon, a still icon or a
 * text layout. Taps reach OnDepartureClickListener as adapter positions. updateStopEventListItems
 * refills the backing list in place and animates the change through DiffUtil.
 */
package com.android.losanna.ui.favorites.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.StopDetailTransportationItemBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.maps.StopEventsDiffCallback
import com.android.losanna.utils.StopDetailViewFiller
import com.android.losanna.utils.getTimeOnHourFormat
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation

/**
 * Entries may be null; null entries still count in getItemCount but are never passed to bind.
 */
class StopDetailsDeparturesAdapter(
    private val list: MutableList<StopEvent?>,
    private val listener: OnDepartureClickListener,
    private val context: Context
) : RecyclerView.Adapter<StopDetailsDeparturesAdapter.StopDetailsDeparturesViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopDetailsDeparturesViewHolder {
        val binding = StopDetailTransportationItemBinding.inflate(LayoutInflater.from(parent.context))
        return StopDetailsDeparturesViewHolder(binding, listener, context)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: StopDetailsDeparturesViewHolder, position: Int) {
        list[position]?.let { holder.bind(it) }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return list.size
    }

    inner class StopDetailsDeparturesViewHolder(private val binding: StopDetailTransportationItemBinding, private val listener: OnDepartureClickListener, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stopEvent: StopEvent, favoriteDetail: Boolean = false) {
            val thisCall = stopEvent.thisCall
            // Missing departure times become 0L, and that value is what getTimeTextStatus and
            // getTimeOnHourFormat then receive.
            val estimatedTime = thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: 0L
            val timetabledTime = thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0L

            // Points StopDetailViewFiller at this row's views; the getters read binding on each
            // access, and the icon it fills is modeLogo2, separate from the main modeLogo set just
            // below.
            val stopDetailViewFiller = object : StopDetailViewFiller(context) {
                override val tvQuai: TextView get() = binding.tvQuai
                override val tvTime: TextView get() = binding.tvTime
                override val tvDelay: TextView get() = binding.tvDelay
                override val modeLogo: ImageView get() = binding.modeLogo2
                override val tvDate: TextView get() = binding.tvDate
            }

            val modeLogo = binding.modeLogo
            val mode = stopEvent.service?.service?.mode ?: ""
            modeLogo.setImageResource(getTransportationIcon(mode))

            stopEvent.service?.service?.let {
                binding.lineNumberLogo.setLineNameAndBackground(it.convertToLine())
            }

            binding.tvSearchDeparturesResult.text = stopEvent.service?.destinationText

            // absoluteAdapterPosition is read when the tap happens, not captured at bind, so the
            // reported position follows later moves; the check skips taps while the holder has no
            // position, as during removal.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // Use the position directly from the ViewHolder
                    listener.onDepartureClick(absoluteAdapterPosition)
                }
            }

            // A cancelled service hides the quay, date and second icon, and shows the timetabled
            // time rather than the estimate.
            if (stopEvent.service?.cancelled == true) {
                binding.tvQuai.visibility = View.GONE
                binding.tvDate.visibility = View.GONE
                binding.modeLogo2.visibility = View.GONE
                binding.tvDelay.visibility = View.VISIBLE
                binding.tvDelay.text = context.getString(R.string.INTERRUPTED)
                binding.tvTime.text = getTimeOnHourFormat(timetabledTime)
            } else {
                // The status arrives through a callback. Both icon statuses hide tvDelay and fill
                // only the quay and the icon, and they differ only in whether modeLogo2 blinks.
                getTimeTextStatus(estimatedTime) { status ->
                    val modeLogo = stopEvent.service?.service?.mode
                    when (status) {
                        TimeTextStatus.SERVICE_MODE_BLINKING -> {
                            binding.tvDelay.visibility = View.GONE
                            stopDetailViewFiller.fill(
                                thisCall?.estimatedQuay,
                                thisCall?.plannedQuay,
                                modeLogo,
                                false
                            )
                            binding.modeLogo2.startAnimationBlinkIcon()
                        }
                        TimeTextStatus.SERVICE_MODE_ICON -> {
                            binding.tvDelay.visibility = View.GONE
                            stopDetailViewFiller.fill(
                                thisCall?.estimatedQuay,
                                thisCall?.plannedQuay,
                                modeLogo,
                                false
                            )
                            binding.modeLogo2.stopBlinkAnimation()
                        }
                        TimeTextStatus.TEXT -> {
                            // The text layout is filled only when both thisCall and its
                            // serviceArrival are present; otherwise nothing is filled for this
                            // status.
                            thisCall?.let { call ->
                                call.serviceArrival?.let { serviceArrival ->
                                    stopDetailViewFiller.fill(
                                        call.estimatedQuay,
                                        call.plannedQuay,
                                        estimatedTime,
                                        timetabledTime,
                                        serviceArrival,
                                        stopEvent.service?.cancelled,
                                        modeLogo
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Only onDepartureClick is called from this adapter.
     */
    interface OnDepartureClickListener {
        fun onDepartureClick(position: Int)
        fun showSnackbar(description: String)
    }

    /**
     * calculateDiff runs while list still holds the old items. The clear and addAll come before
     * dispatchUpdatesTo, so the insert, remove, move and change notifications reach RecyclerView
     * once list already holds the new contents.
     */
    fun updateStopEventListItems(stopEventList: List<StopEvent>) {
        // Create DiffUtil callback
        val diffCallback = StopEventsDiffCallback(list, stopEventList)
        // Calculate the difference
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Update the list and dispatch changes
        list.clear()
        list.addAll(stopEventList)
        diffResult.dispatchUpdatesTo(this)
    }
}
