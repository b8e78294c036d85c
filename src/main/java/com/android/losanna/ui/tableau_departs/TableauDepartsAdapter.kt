package com.android.losanna.ui.tableau_departs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TdTransportationItemBinding
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.maps.StopEventsDiffCallback

class TableauDepartsAdapter(

    // The list to associate with the adapter
    private val list: MutableList<StopEvent>,
    private val favoriteDetail: Boolean = false,
    private val listener: OnDepartureClickListener
) :
    RecyclerView.Adapter<TableauDepartsTransportationViewHolder>(){

    /**
     * Receives the adapter position of the tapped row, not a stop id, so the caller must look the
     * item up in its own list.
     */
    interface OnDepartureClickListener {
        fun onDepartureClick(position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TableauDepartsTransportationViewHolder {
        val binding = TdTransportationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TableauDepartsTransportationViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: TableauDepartsTransportationViewHolder, position: Int) {
        val stopEvent = list[position]
        if (stopEvent != null) {
            holder.bind(stopEvent, favoriteDetail)
        }
    }

    //Gives as item number the size of the list, at most 10
    override fun getItemCount(): Int {
        // The list may hold more than ten events, but only the first ten rows are ever created and
        // bound.
        return if (list.size <= 10) {
            list.size
        } else {
            10
        }
    }

    // Update the stopEvent list inside the adapters that are using that list
    fun updateStopEventListItems(stopEventList: List<StopEvent>) {
        // We calculate the diffs between old and new list so we perform only the updates necessary on the list
        val diffResult = DiffUtil.calculateDiff(
                StopEventsDiffCallback(
                    list.take(10),
                    stopEventList.take(10)
                )
            )

        // The diff is computed before this point on the first ten old and new events,
        // matching the rows that are actually shown.
        list.clear()
        list.addAll(stopEventList)

        // Updates are dispatched only after the list holds the new events, so any rebinds read the
        // new data.
        diffResult.dispatchUpdatesTo(this)
    }

}
