/*
 * Lists TimeModel entries as selectable cards in a RecyclerView and keeps one of them highlighted.
 * The selected index starts as currentHour. A tap moves it to the tapped position and reports that
 * TimeModel to listenerCurrentTimeSelected. notifyDataSetChanged then rebinds every card, so bind
 * can recolor both the old and the new selection.
 */
package com.android.losanna.ui.stop_time.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.CellStopTimeBinding
import com.android.losanna.ui.stop_time.models.TimeModel

class AdaptertHoursDay(
    currentHour: Int,
    list: ArrayList<TimeModel>
) : RecyclerView.Adapter<AdaptertHoursDay.CellTimeViewHolder>() {

    var listUpdated: ArrayList<TimeModel>
    var listenerCurrentTimeSelected: ((TimeModel) -> Unit)? = null
    /**
     * Holds an adapter position, not an hour value: with currentHour 8, the card at position 8 is
     * highlighted on the first layout, whatever its text.
     */
    var currentPositionSelected = 0

    init {
        this.currentPositionSelected = currentHour
        listUpdated = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellTimeViewHolder {
        return CellTimeViewHolder(
            CellStopTimeBinding.inflate(LayoutInflater.from(parent.context))
        )
    }

    override fun onBindViewHolder(holder: CellTimeViewHolder, position: Int) {
        holder.bind(
            this.listUpdated[position], position
        )
    }

    override fun getItemCount(): Int = this.listUpdated.size
    inner class CellTimeViewHolder(private val binding: CellStopTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(time: TimeModel, position: Int) {
            val context = itemView.context
            itemView.setOnClickListener {
                if (this.absoluteAdapterPosition != -1){
                    this@AdaptertHoursDay.currentPositionSelected = this.absoluteAdapterPosition
                    this@AdaptertHoursDay.listenerCurrentTimeSelected?.invoke(time)
                    // A full rebind is needed because the previously highlighted card must be
                    // repainted white; updating only the tapped card would leave two cards
                    // highlighted.
                    this@AdaptertHoursDay.notifyDataSetChanged()
                }
            }
            binding.apply {
                tvTime.text = time.time
                // Both branches set the background and text color, so a recycled holder never
                // keeps the colors of the row it showed before.
                if (this@AdaptertHoursDay.currentPositionSelected == position){
                    cardTime.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color))
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.white))
                }else {
                    cardTime.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    tvTime.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
                }
            }
        }
    }
}
