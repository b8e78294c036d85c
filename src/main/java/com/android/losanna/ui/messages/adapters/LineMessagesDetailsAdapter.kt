/*
 * Shows detail cards for info messages, with each card filled from its message's first impacted
 * line only. A message with no impacted lines still takes an adapter position, but its card is
 * collapsed with GONE. The context passed in resolves the priority colour resource.
 */
package com.android.losanna.ui.messages.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.MessagesTripItemBinding
import com.android.losanna.model.message.ImpactedLine
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The list is held as given and never changed here, so the item count is fixed for this adapter's
 * life.
 */
class LineMessagesDetailsAdapter(
    private val list: List<InfoMessage>,
    private val context: Context
) : RecyclerView.Adapter<LineMessagesDetailsAdapter.LineMessagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineMessagesViewHolder {
        val binding = MessagesTripItemBinding.inflate(LayoutInflater.from(parent.context))
        return LineMessagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LineMessagesViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = list.size

    inner class LineMessagesViewHolder(private val binding: MessagesTripItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: InfoMessage) {

            val impactedLine: ImpactedLine?
            if (!message.impactedLines.isNullOrEmpty()) {
                // Only the first impacted line is shown; any later lines in the list are ignored.
                impactedLine = message.impactedLines[0]
                // Holders are recycled, so a holder collapsed for an earlier empty message must be
                // made visible again here, or it would stay hidden.
                binding.root.visibility = View.VISIBLE

                impactedLine.let {

                    val transportationMode = it.mode
                    // A null mode is passed on as an empty string.
                    binding.ivTransportation.setImageResource(getTransportationIcon(transportationMode.orEmpty()))

                    binding.tvBusNumber.text = it.shortName
                    // A missing or unparseable textColor falls back to white, and lineColor to no
                    // (transparent) background.
                    binding.tvBusNumber.setTextColor(safeParseColor(it.textColor) ?: Color.WHITE)
                    binding.tvBusNumber.setBackgroundColor(safeParseColor(it.lineColor) ?: Color.TRANSPARENT)

                    // startDate must be ISO-8601 instant text, or Instant.parse throws and binding
                    // fails. It is shifted into the device zone, so 13:05 UTC prints as 14:05 on a
                    // UTC+1 device.
                    val dateTime = LocalDateTime.ofInstant(Instant.parse(message.startDate), ZoneId.systemDefault())
                    val date = dateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                    val time = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                    binding.tvMessageTime.text = "publié le $date $time"

                    binding.tvMessageContent.text = message.content

                    // setMessagePriorityColor maps the priority to a colour resource id, which the
                    // adapter's context turns into the tint.
                    binding.ivMessagePriority.setColorFilter(ContextCompat.getColor(context, setMessagePriorityColor(message.priority)))

                    binding.tvMessageTitle.text = message.title
                }
            } else {
                // Messages without impacted lines are collapsed rather than removed, so positions
                // still match the list.
                binding.root.visibility = View.GONE
            }

        }
    }
}
