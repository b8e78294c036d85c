/*
 * Shows a fixed list of Line objects in a RecyclerView, one row per line. Each row is filled in at
 * bind time with a label, a line badge, an optional recent icon and a transport icon. Every row
 * gets the same adapter-wide isRecent flag. Taps are reported through OnLineClickListener as the
 * row's current adapter position, so the caller maps that index back to its own list.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.LineSearchItemBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground

class LineSearchAdapter(
    private val list: List<Line>,
    var isRecent: Boolean = false,
    private val listener: OnLineClickListener
) : RecyclerView.Adapter<LineSearchAdapter.LineSearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineSearchViewHolder {
        return LineSearchViewHolder(LineSearchItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: LineSearchViewHolder, position: Int) {
        // isRecent is a public var read here, so changing it affects only rows bound after the
        // change.
        holder.bind(list[position], isRecent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class LineSearchViewHolder(private val binding: LineSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(line: Line, isRecent: Boolean) {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after items shift. Taps on a holder with no position are dropped.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onLineClick(position)
                }
            }

            binding.apply {
                tvSearchLineStopResult.text = "Ligne ${line.lineName}"

                tvBusNumber.setLineNameAndBackground(line)

                ivRecent.visibility = if (isRecent) VISIBLE else GONE

                // A null mode is passed as an empty string, which leaves getTransportationIcon to
                // pick the icon for that case.
                ivBusLogo.setImageResource(getTransportationIcon(line.mode ?: ""))
            }
        }
    }

    interface OnLineClickListener {
        fun onLineClick(position: Int)
    }

}
