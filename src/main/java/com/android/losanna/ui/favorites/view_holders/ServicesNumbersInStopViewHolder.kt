package com.android.losanna.ui.favorites.view_holders

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ServiceNumberItemBinding
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.utils.safeParseColor

/**
 * Line number badge of one line serving the stop, in the line's colours.
 */
class ServicesNumbersInStopViewHolder(private val binding: ServiceNumberItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(linesOnStop: LinesOnStop) {
        with(binding.tvServiceNumber) {
            text = linesOnStop.lineName
            // Missing or unparsable colours fall back to white text on no background, as the layout has none.
            setTextColor(safeParseColor(linesOnStop.textColor) ?: Color.WHITE)
            safeParseColor(linesOnStop.lineColor)?.let { setBackgroundColor(it) } ?: run { background = null }
        }
    }
}
