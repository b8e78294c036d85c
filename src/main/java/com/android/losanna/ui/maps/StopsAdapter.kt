/*
 * Supplies stop-place rows to a RecyclerView: StopsViewHolder fills each row from the list, the
 * isRecent flag and the click listener, and taps come back as row positions.
 */
package com.android.losanna.ui.maps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopItemBinding
import com.android.losanna.model.stopplaces.StopPlaces

open class StopsAdapter(
    open var list: List<StopPlaces>,
    var isRecent: Boolean = true,
    private val listener: OnStopClickListener,
    private val limit: Int?
) : RecyclerView.Adapter<StopsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopsViewHolder {
        val binding = StopItemBinding.inflate(LayoutInflater.from(parent.context))

        return StopsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StopsViewHolder, position: Int) {
        val currentItem = list[position]

        holder.bind(currentItem, isRecent, listener)
    }

    /**
     * Caps the row count at limit: with limit 5, a list of 8 shows 5 rows and a list of 3 shows 3,
     * while a null limit shows every item.
     */
    override fun getItemCount(): Int {
        return if (limit != null && list.size > limit) {
            limit
        } else {
            list.size
        }
    }

    interface OnStopClickListener {
        fun onStopClick(position: Int)
    }
}
