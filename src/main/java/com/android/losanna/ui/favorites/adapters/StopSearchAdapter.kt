/*
 * Shows Location search results as text rows and reports taps to the listener by position. The
 * isRecent flag from the constructor reaches each row and decides whether the recent-search icon
 * is shown. This gives one list two uses: plain results, or a history list with the icon. The
 * listener gets only the index and looks the Location up in the list it passed in.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopSearchItemBinding
import com.android.losanna.model.locations.Location

class StopSearchAdapter(private val list: List<Location>, private val isRecent: Boolean = false, private val listener: OnStopClickListener) : RecyclerView.Adapter<StopSearchAdapter.StopSearchViewHolder>(){

    inner class StopSearchViewHolder(private val binding: StopSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

            fun bind(stop: Location, isRecent: Boolean) {
                itemView.setOnClickListener {
                    // The position is read at tap time so that recycled or moved rows report their
                    // current index; NO_POSITION during removal or pending layout is dropped.
                    val position = absoluteAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onStopClick(position)
                    }
                }
                binding.tvSearchStopResult.text = stop.locationName

                // Both branches set the visibility, so a recycled row never keeps the icon state
                // of an earlier binding.
                binding.ivRecent.visibility = if(isRecent) View.VISIBLE else View.GONE
            }
        }

    interface OnStopClickListener {
        /**
         * The position indexes the list given to the constructor.
         */
        fun onStopClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopSearchViewHolder {
        return StopSearchViewHolder(StopSearchItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: StopSearchViewHolder, position: Int) {
        holder.bind(list[position], isRecent)
    }

    override fun getItemCount() = list.size
}
