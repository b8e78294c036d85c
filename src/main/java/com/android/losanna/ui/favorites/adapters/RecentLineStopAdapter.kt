/*
 * Displays recent LineStopsModel entries, each shown either as a transport line or as a stop.
 * getItemViewType picks the layout from isLine, and onCreateViewHolder inflates the matching
 * binding. The holder then fills that binding and wires a click that reports the whole model
 * through listenerCurrentRecentSelected. getItemCount caps the rows at limit when one is given.
 * isTimetablePage switches rows to a compact timetable look; it is read only while binding, so it
 * must be set before rows are bound.
 */
package com.android.losanna.ui.favorites.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.LineSearchItemBinding
import com.android.losanna.databinding.StopSearchItemBinding
import com.android.losanna.model.LineStopsModel
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground

/**
 * recentList is public and mutable; after replacing or changing it the caller has to notify the
 * adapter, since nothing here does.
 */
open class RecentLineStopAdapter(var recentList: ArrayList<LineStopsModel>,private val limit : Int?) :
    RecyclerView.Adapter<RecentLineStopAdapter.RecentViewHolder>() {

    var isTimetablePage : Boolean = false
    var listenerCurrentRecentSelected: ((LineStopsModel) -> Unit)? = null

    companion object {
        private const val TYPE_LINE_STOP = 1
        private const val TYPE_STOP = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            TYPE_LINE_STOP -> LineSearchItemBinding.inflate(inflater, parent, false)
            TYPE_STOP -> StopSearchItemBinding.inflate(inflater, parent, false)
            else -> LineSearchItemBinding.inflate(inflater, parent, false)
        }
        return RecentViewHolder(binding,parent.context)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val current = recentList[position]
        holder.bind(current)
    }

    override fun getItemCount(): Int {
        // Only the first limit entries are shown: with limit 3 and five recents the count is 3, so
        // only positions 0 to 2 are bound; a null limit shows every entry.
        return if(limit != null && recentList.size > limit) limit else recentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null isLine counts as a stop, which matches the test in bind.
        return if(recentList[position].isLine == true) TYPE_LINE_STOP else TYPE_STOP
    }

    inner class RecentViewHolder(private val binding: ViewBinding,private val context : Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(recentModel: LineStopsModel) {
            if(recentModel.isLine == true) {
                bindLine(recentModel)
            } else{
                bindStop(recentModel)
            }
            itemView.setOnClickListener {
                // The position check skips clicks on a row that no longer belongs to adapter data,
                // such as one being removed.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    listenerCurrentRecentSelected?.invoke(recentModel)
                }
            }
        }

        private fun bindLine(recentModel: LineStopsModel) {
            if (binding is LineSearchItemBinding) {
                binding.tvSearchLineStopResult.text = "Ligne " + recentModel.line?.lineName

                recentModel.line?.let {
                    binding.tvBusNumber.setLineNameAndBackground(it)
                }

                binding.ivRecent.visibility = if (isTimetablePage) View.GONE else View.VISIBLE

                recentModel.line?.let { line ->
                    line.mode?.let { getTransportationIcon(it) }?.let { binding.ivBusLogo.setImageResource(it) }
                }
                if(isTimetablePage){
                    val params = binding.clLine.layoutParams as ViewGroup.MarginLayoutParams
                    // These margins are raw pixel values, since setMargins takes pixels.
                    params.setMargins(8, 24, 0, 0)
                    binding.clLine.layoutParams = params
                }
            }
        }

        private fun bindStop(recentModel: LineStopsModel) {
            if (binding is StopSearchItemBinding) {
                binding.tvSearchStopResult.text = recentModel.stop?.locationName
                binding.ivRecent.visibility = if (isTimetablePage) View.GONE else View.VISIBLE

                if(isTimetablePage){
                    val params = binding.clStop.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(16, 48, 0, 0)
                    binding.clStop.layoutParams = params
                    // On the timetable page the name moves from tvSearchStopResult to
                    // tvStopResult, so the search text is hidden and the other view is shown.
                    binding.tvSearchStopResult.visibility = View.GONE
                    binding.tvStopResult.visibility = View.VISIBLE
                    binding.tvStopResult.text = recentModel.stop?.locationName
                }
            }
        }

    }
}
