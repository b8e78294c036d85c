/*
 * Shows one row per key of a map of LinesOnStop groups and hands each row the list stored under
 * its key, so the map's size is the row count.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ServiceItemBinding
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.ui.favorites.view_holders.ServiceInStopViewHolder

class ServicesInStopAdapter(
    private val list: Map<String, List<LinesOnStop>>,
) :
    RecyclerView.Adapter<ServiceInStopViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceInStopViewHolder {
        val binding = ServiceItemBinding.inflate(LayoutInflater.from(parent.context))
        return ServiceInStopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceInStopViewHolder, position: Int) {
        // The position indexes the map's own key iteration order, which is copied into an array on
        // every bind.
        val key = list.keys.toTypedArray()[position]
        val linesForKey = list[key]
        if (linesForKey != null) {
            holder.bind(linesForKey)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

}
