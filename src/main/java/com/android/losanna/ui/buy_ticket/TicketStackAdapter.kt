/*
 * Feeds a looping carousel of large ticket cards. getItemCount reports Int.MAX_VALUE, and getItem
 * maps any position onto the list by taking the remainder. Each holder shows the ticket fields,
 * then switches between an active style with a scan button and an expired style where the validTo
 * line turns into a buy-again action. Clicks pass absoluteAdapterPosition, which is the looped
 * position and not a list index. For example, position 7 with 3 tickets is ticket 1.
 */
package com.android.losanna.ui.buy_ticket

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.TicketBigBinding
import com.android.losanna.model.Ticket
import com.android.losanna.model.isExpired
import com.android.losanna.utils.TicketManager
import java.time.format.DateTimeFormatter

class TicketStackAdapter(
    private var tickets: List<Ticket> = emptyList(),
    private var listener: OnTicketClickListener
) : RecyclerView.Adapter<TicketStackAdapter.TicketViewHolder>() {

    interface OnTicketClickListener {
        fun onTicketClick(position: Int)
        fun onBuyAgain(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = TicketBigBinding.inflate(LayoutInflater.from(parent.context))
        return TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    // Reports a near-endless count so the tickets repeat in a loop
    override fun getItemCount(): Int {
        // An empty list reports 0, so getItem never runs its remainder on a size of zero.
        return if (tickets.isNotEmpty()) Int.MAX_VALUE else 0
    }

    private fun getItem(position: Int): Ticket {
        // With 3 tickets, position 5 maps to index 2.
        return tickets[position % tickets.size]
    }

    class TicketViewHolder(private val binding: TicketBigBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured when the holder is built, before any bind restyles validTo. The active branch
         * uses these to undo the bold, coloured style left by an expired ticket bound earlier.
         */
        private val defaultValidToColors = binding.validTo.textColors
        private val defaultValidToTypeface = binding.validTo.typeface

        fun bind(ticket: Ticket, listener: OnTicketClickListener) {
            // Both the whole card and the scan button report onTicketClick. The NO_POSITION check
            // drops taps that arrive while the holder is detached from a position.
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onTicketClick(position)
                }
            }

            binding.scan.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onTicketClick(position)
                }
            }

            // This placeholder text stays only if format throws. A null date yields null through
            // the safe call instead.
            var formattedValidFrom: String? = "ParsingError"
            var formattedValidTo: String? = "ParsingError"
            try {
                formattedValidFrom = ticket.validFrom?.format(TicketManager.formatter)
            } catch (e: Exception) {
            }
            try {
                formattedValidTo = ticket.validTo?.format(TicketManager.formatter)
            } catch (e: Exception) {
            }


            binding.apply {
                title.text = ticket.title
                price.text = ticket.priceText
                user.text = "${ticket.userName} ${ticket.userSurname}, né le ${
                    ticket.userBirthdate?.format(
                        DateTimeFormatter.ofPattern("dd/MM/yyyy")
                    )
                }"

                validTo.text = formattedValidTo
                validFrom.text = formattedValidFrom
                // Null or blank zones hide both label and value. Otherwise the "Zones " prefix is
                // dropped, e.g. "Zones 11, 12" becomes "11, 12", and text without that prefix is
                // shown whole.
                if (ticket.zones.isNullOrBlank()) {
                    zoneLabel.visibility = View.GONE
                    zone.visibility = View.GONE
                } else {
                    zoneLabel.visibility = View.VISIBLE
                    zone.visibility = View.VISIBLE
                    zone.text = ticket.zones?.substringAfter("Zones ")
                }
                purchaseDate.text = ticket.transactionDateTime?.format(
                    DateTimeFormatter.ofPattern("dd/MM/yyyy")
                )
                // The route row is shown only when both from and to are set. ticketVia is appended
                // after them.
                if (ticket.to == null || ticket.from == null) {
                    choice.visibility = View.GONE
                    choiceLabel.visibility = View.GONE
                } else {
                    choice.visibility = View.VISIBLE
                    choiceLabel.visibility = View.VISIBLE
                    choice.text = "${ticket.from} - ${ticket.to} ${ticket.ticketVia}"
                }
                // Every field is set in both branches because holders are recycled between
                // tickets. An expired ticket overwrites the dates set above with the two status
                // strings.
                if (ticket.isExpired) {
                    validToLabel.visibility = View.INVISIBLE

                    scan.visibility = View.GONE
                    validFrom.text = itemView.context.getString(R.string.EXPIRED)
                    validTo.text = itemView.context.getString(R.string.BUY_AGAIN)
                    validTo.setTypeface(null, Typeface.BOLD)
                    validTo.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.tl_secondary_color
                        )
                    )
                    validTo.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onBuyAgain(position)
                        }
                    }
                } else {
                    validToLabel.visibility = View.VISIBLE
                    scan.visibility = View.VISIBLE
                    validTo.typeface = defaultValidToTypeface
                    validTo.setTextColor(defaultValidToColors)
                    // Clears the buy-again listener and clickability that a recycled holder may
                    // carry over from an expired ticket.
                    validTo.setOnClickListener(null)
                    validTo.isClickable = false
                }
            }


        }
    }
}
