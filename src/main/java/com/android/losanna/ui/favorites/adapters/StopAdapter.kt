/*
 * Shows a list of Stop items as a vertical run of radio-button rows, choosing a top, center or
 * bottom row layout by position so the first and last rows can look different. The selection is
 * kept as a stop's order value in currentStopSelected rather than as a list position. Each bind
 * checks the radio button whose stop order matches that value. A tap stores the tapped stop's
 * order and passes it to listenerCurrentStopSelected.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.StopItemBottomBinding
import com.android.losanna.databinding.StopItemCenterBinding
import com.android.losanna.databinding.StopItemTopBinding
import com.android.losanna.model.lines.Stop

class StopAdapter(private val mList: List<Stop>) : RecyclerView.Adapter<StopAdapter.ViewHolder>() {
    /**
     * Holds the order value of the selected stop, not its adapter position; it starts at 0, so a
     * stop whose order is 0 is checked until something else is tapped.
     */
    var currentStopSelected: Int = 0
    /**
     * Called with the new order value after a radio button is tapped; when left null, taps only
     * update currentStopSelected.
     */
    var listenerCurrentStopSelected: ((Int) -> Unit)? = null

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick the
     * row layout.
     */
    companion object {
        private const val TOP = 0
        private const val CENTER = 1
        private const val BOTTOM = 2
    }

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TOP or BOTTOM falls back to the center layout.
        val binding = when (viewType) {
            TOP -> StopItemTopBinding.inflate(inflater)
            BOTTOM -> StopItemBottomBinding.inflate(inflater)
            else -> StopItemCenterBinding.inflate(inflater)
        }
        return ViewHolder(binding)
    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested first, so a list with a single stop gets the top layout, not the
        // bottom one; with five stops, position 0 is TOP, 4 is BOTTOM and 1 to 3 are CENTER.
        return when (position) {
            0 -> TOP
            mList.size - 1 -> BOTTOM
            else -> CENTER
        }
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(stop = mList[position])
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the binding of a top, center or bottom stop item
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The three branches do the same work, but each needs its own is-check because
         * textViewStop and radioButtonSelection are separate generated fields on each binding
         * class. The click listener is set again on every bind, so a recycled holder reports the
         * stop it now shows.
         */
        fun bind(stop: Stop) {
            if (binding is StopItemTopBinding) {
                binding.textViewStop.text = stop.stopPlace?.stopPlaceName
                binding.radioButtonSelection.tag = stop.order
                binding.radioButtonSelection.isChecked = this@StopAdapter.currentStopSelected == stop.order
                binding.radioButtonSelection.setOnClickListener {
                    this@StopAdapter.currentStopSelected = stop.order
                    listenerCurrentStopSelected?.invoke(this@StopAdapter.currentStopSelected)
                }
            }

            if (binding is StopItemBottomBinding) {
                binding.textViewStop.text = stop.stopPlace?.stopPlaceName
                binding.radioButtonSelection.tag = stop.order
                binding.radioButtonSelection.isChecked = this@StopAdapter.currentStopSelected == stop.order
                binding.radioButtonSelection.setOnClickListener {
                    this@StopAdapter.currentStopSelected = stop.order
                    listenerCurrentStopSelected?.invoke(this@StopAdapter.currentStopSelected)
                }
            }

            if (binding is StopItemCenterBinding) {
                binding.textViewStop.text = stop.stopPlace?.stopPlaceName
                binding.radioButtonSelection.tag = stop.order
                binding.radioButtonSelection.isChecked = this@StopAdapter.currentStopSelected == stop.order
                binding.radioButtonSelection.setOnClickListener {
                    this@StopAdapter.currentStopSelected = stop.order
                    listenerCurrentStopSelected?.invoke(this@StopAdapter.currentStopSelected)
                }
            }
        }
    }
}
