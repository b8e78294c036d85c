/*
 * Shows up to ten stop events in a RecyclerView, binding each non-null entry through
 * TransportationViewHolder and restarting a blink animation on an icon when a flagged holder
 * attaches. New data comes in through updateStopEventListItems. It sorts the events, diffs the
 * first ten against the rows on screen, then refills the adapter's mutable list in place before
 * dispatching the changes.
 */
package com.android.losanna.ui.maps

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TransportationItemBinding
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.utils.startAnimationBlinkIcon

class DeparturesAdapter(
    private val list: MutableList<StopEvent?>,
    private val favoriteDetail: Boolean = false,
    private val listener: OnDepartureClickListener,
    private val context: Context
) : RecyclerView.Adapter<TransportationViewHolder>() {

    interface OnDepartureClickListener {
        fun onDepartureClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransportationViewHolder {
        val itemBinding =
            TransportationItemBinding.inflate(LayoutInflater.from(parent.context))
        return TransportationViewHolder(itemBinding, listener, context)
    }

    override fun onBindViewHolder(holder: TransportationViewHolder, position: Int) {
        // A null entry skips bind, so the holder keeps whatever views it had from its previous
        // position.
        list[position]?.let { holder.bind(it, favoriteDetail) }
    }

    // At most 10 departures are shown
    override fun getItemCount(): Int =
        if (list.size <= 10)
            list.size
        else
            10

    override fun onViewAttachedToWindow(holder: TransportationViewHolder) {
        super.onViewAttachedToWindow(holder)
        Log.d("DEPARTURES", "------------------------> WINDOWEASDE")
        // Runs on every attach, so a flagged row scrolled back into view blinks again.
        if (holder.animation)
            holder.binding.modeLogo2.startAnimationBlinkIcon()
    }

    fun updateStopEventListItems(stopEventList: List<StopEvent?>) {
        // Events with a null estimated time, and null events, sort first; the sort is stable, so
        // equal times keep their incoming order.
        val sortedList = stopEventList.sortedBy {
            it?.thisCall?.serviceDeparture?.estimatedTime
        }
        // The callback compares the rows shown now with the rows to show, computed before list
        // is cleared below.
        val diffCallback = StopEventsDiffCallback(list.take(10).toMutableList(), sortedList.take(10))
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        list.clear()
        list.addAll(sortedList)

        // This must come after the list is refilled, because the notify calls make RecyclerView
        // read getItemCount and rebind from the new contents.
        diffResult.dispatchUpdatesTo(this)
    }
}
