/*
 * Shows stop events as departure-time cells in a RecyclerView, each with its scheduled time and a
 * warning when the stop is not serviced. Every bind sets the same grey border and grey text. A tap
 * records the tapped adapter position in currentPositionSelected, passes that cell's StopEvent to
 * listenerCurrentTimeSelected, and rebinds all rows.
 */
package com.android.losanna.ui.stop_time.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.CellDepartureTimeBinding
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.utils.getTimeOnHourFormat

class AdapterTimesDepartures(
    private val list: ArrayList<StopEvent>
) : RecyclerView.Adapter<AdapterTimesDepartures.CellTimeViewHolder>() {

    /**
     * Points to the same ArrayList passed to the constructor, so a change made through either
     * reference shows in the other and in getItemCount.
     */
    var listUpdated: ArrayList<StopEvent>
    var listenerCurrentTimeSelected: ((StopEvent) -> Unit)? = null
    var currentPositionSelected: Int? = null

    init {
        this.listUpdated = this.list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterTimesDepartures.CellTimeViewHolder {
        return CellTimeViewHolder(
            CellDepartureTimeBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: AdapterTimesDepartures.CellTimeViewHolder, position: Int) {
        holder.bind(
            this.listUpdated[position], position
        )
    }

    override fun getItemCount(): Int = this.listUpdated.size
    inner class CellTimeViewHolder(private val  binding: CellDepartureTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(time: StopEvent, position: Int) {
            val context = itemView.context
            itemView.setOnClickListener {
                // -1 is RecyclerView's NO_POSITION, which a holder reports while it is being
                // removed or while the adapter data is changing, so such taps are ignored.
                if (this.absoluteAdapterPosition != -1) {
                    currentPositionSelected = this.absoluteAdapterPosition
                    listenerCurrentTimeSelected?.invoke(time)
                    notifyDataSetChanged()
                }
            }
            binding.apply {
                // The timetabled time is converted to Long before formatting; if thisCall, its
                // departure or the time is null, the text is set to null.
                tvTime.text = time.thisCall?.serviceDeparture?.timetabledTime?.let {
                    getTimeOnHourFormat(
                        it.toLong())
                }

                containerTimeDeparture.background = ContextCompat.getDrawable(context, R.drawable.border_grey)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
                // Only an explicit true shows the warning; a null thisCall or a null flag hides
                // it.
                if (time.thisCall?.notServicedStop == true){
                    tvWarning.visibility = View.VISIBLE
                }else {
                    tvWarning.visibility = View.GONE
                }
            }

        }
    }
}
