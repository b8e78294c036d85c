/*
 * Shows a flat list of LinesOnStop, one row per entry, with each row's content filled by
 * ServicesNumbersInStopViewHolder.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ServiceNumberItemBinding
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.ui.favorites.view_holders.ServicesNumbersInStopViewHolder

class ServicesNumbersInStopAdapter(
    private val list: List<LinesOnStop>,
) :
    RecyclerView.Adapter<ServicesNumbersInStopViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServicesNumbersInStopViewHolder {
        // The row is inflated with no parent, so the RecyclerView supplies default layout params
        // when it attaches the row.
        val binding = ServiceNumberItemBinding.inflate(LayoutInflater.from(parent.context))
        return ServicesNumbersInStopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServicesNumbersInStopViewHolder, position: Int) {
        // Positions map straight onto list indices, since the count is the list size.
        val currentLine = list[position]
        holder.bind(currentLine)
    }


    override fun getItemCount(): Int {
        return list.size
    }

}
