/*
 * Turns a fixed list of InfoMessage items into RecyclerView rows of trip messages.
 * onCreateViewHolder inflates one MessagesTripItemBinding per row, and onBindViewHolder hands the
 * message at that position to TripMessagesViewHolder.bind. bind fills in the line badge, the time,
 * the text and the priority tint. The constructor's Context is used only to resolve the priority
 * color resource.
 */
package com.android.losanna.ui.itinerary

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.MessagesTripItemBinding
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TripMessagesAdapter(private val list: List<InfoMessage>, private val context: Context) : RecyclerView.Adapter<TripMessagesAdapter.TripMessagesViewHolder>() {

    interface OnLineClickListener {
        fun onLineClick(position: Int)
    }

    /**
     * Inner so that bind can reach the adapter's context for the color lookup.
     */
    inner class TripMessagesViewHolder(private val binding: MessagesTripItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: InfoMessage) {

            //Bind transportation info
            val transportation = message.impactedLines?.get(0)
            // Only the first impacted line is shown; when there is no line, the elvis default is
            // passed to getTransportationIcon instead of a mode.
            binding.ivTransportation.setImageResource(getTransportationIcon(transportation?.mode ?: ""))
            binding.tvBusNumber.text = transportation?.lineName

            // Each color is applied only when safeParseColor returns non-null, so a missing or
            // unparseable value leaves the view's current color in place.
            safeParseColor(transportation?.textColor)?.let { binding.tvBusNumber.setTextColor(it) }
            safeParseColor(transportation?.lineColor)?.let {
                binding.tvBusNumber.setBackgroundColor(it) }

            binding.tvMessageTime.text = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))

            //Bind message content
            binding.tvMessageContent.text = message.content

            //Bind priorty color
            binding.ivMessagePriority.setColorFilter(
                ContextCompat.getColor(context,
                    setMessagePriorityColor(message.priority)
                ))
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TripMessagesAdapter.TripMessagesViewHolder {
        val binding = MessagesTripItemBinding.inflate(LayoutInflater.from(parent.context))
        return TripMessagesViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TripMessagesAdapter.TripMessagesViewHolder,
        position: Int
    ) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
