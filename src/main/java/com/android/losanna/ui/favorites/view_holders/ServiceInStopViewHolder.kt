/*
 * Binds one transport mode's group of lines at a stop: a capitalized mode label, the mode icon,
 * and a wrapping row of line numbers. Each bind builds a new ServicesNumbersInStopAdapter and
 * FlexboxLayoutManager for the nested list. Only the first entry's mode sets the label and icon.
 */
package com.android.losanna.ui.favorites.view_holders

import androidx.navigation.safe.args.generator.ext.capitalize
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ServiceItemBinding
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.ui.favorites.adapters.ServicesNumbersInStopAdapter
import com.android.losanna.utils.getTransportationIcon
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.Locale

class ServiceInStopViewHolder (private val binding: ServiceItemBinding) : RecyclerView.ViewHolder(binding.root){
    private lateinit var adapterServicesNumbersInStop: ServicesNumbersInStopAdapter

    /**
     * The list must not be empty, since first() throws on an empty list.
     */
    fun bind(linesOnStop: List<LinesOnStop>) {
        val context = itemView.context
        adapterServicesNumbersInStop = ServicesNumbersInStopAdapter(linesOnStop)
        // Capitalized with Locale.ROOT so the result does not depend on the device locale; a null
        // mode leaves the label empty.
        binding.tvMode.text = linesOnStop.first().mode?.capitalize(Locale.ROOT)
        binding.imgStop.setImageResource(getTransportationIcon(linesOnStop.first().mode ?: ""))

        binding.rvServiceNumberItem.let {
            // FlexDirection.ROW lays the line numbers out side by side and wraps them onto new
            // lines as space runs out.
            it.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            it.adapter = adapterServicesNumbersInStop
        }
    }
}
