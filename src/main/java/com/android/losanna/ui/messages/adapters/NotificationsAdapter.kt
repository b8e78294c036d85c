/*
 * Shows lines for notification settings. Each row shows the line name, a badge styled by
 * setLineNameAndBackground and the mode icon. Rows are dimmed to half opacity when the line's
 * notification status is false. Clicks report the adapter position rather than the line, so the
 * listener must index into the same list.
 */
package com.android.losanna.ui.messages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.LineNotificationItemBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground

class NotificationsAdapter(
    private val list: List<Line>,
    private val listener: OnLineClickListener
) : RecyclerView.Adapter<NotificationsAdapter.LineSearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineSearchViewHolder {
        val binding = LineNotificationItemBinding.inflate(LayoutInflater.from(parent.context))
        return LineSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LineSearchViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    inner class LineSearchViewHolder(private val binding: LineNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(line: Line) {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_ID.toInt()) {
                    // Only the position is passed, so the listener must look up the line in its
                    // own copy of this list.
                    listener.onLineClick(position)
                }
            }

            "Ligne ${line.lineName}".also { binding.tvLineName.text = it }

            binding.tvBusNumber.setLineNameAndBackground(line)

            // A null mode is passed on as an empty string.
            binding.ivBusLogo.setImageResource(getTransportationIcon(line.mode ?: ""))

            // With no line name, the status lookup is skipped and the alpha stays as an earlier
            // binding of this holder left it.
            line.lineName?.let {
                val ind = NotificationsManager.checkLineNotificationStatus(it)
                if (ind != null) {
                    // A true status gives full opacity, false gives 0.5, and a null status changes
                    // nothing.
                    val alpha = if (ind) 1f else 0.5f

                    binding.tvLineName.alpha = alpha
                    binding.tvBusNumber.alpha = alpha
                    binding.ivBusLogo.alpha = alpha
                    binding.ivSwipe.alpha = alpha
                }
            }
        }
    }

    interface OnLineClickListener {
        fun onLineClick(position: Int)
    }
}
