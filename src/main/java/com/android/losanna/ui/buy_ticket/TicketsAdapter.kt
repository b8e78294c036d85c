/*
 * Lists small selectable ticket cards. The row click and the info button each report the adapter
 * position to the listener. On bind, checkedPosition, which code outside the adapter sets, decides
 * which MaterialCardView is drawn checked. The card only changes when its row is rebound.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TicketLittleBinding
import com.android.losanna.model.Ticket
import com.google.android.material.card.MaterialCardView

class TicketsAdapter(
    private val tickets: List<Ticket>,
    private val listener: OnTicketClickListener
) : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {
    /**
     * -1 matches no adapter position, so no card shows as checked.
     */
    var checkedPosition = -1
    var lastCheckedPosition = -1

    interface OnTicketClickListener {
        fun onTicketClick(position: Int)
        fun onInfoButtonClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // Passing the parent with false gives the card the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it itself.
        return TicketViewHolder(
            TicketLittleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(tickets[position], listener)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    /**
     * Declared inner so bind can read the adapter's checkedPosition.
     */
    inner class TicketViewHolder(private val binding: TicketLittleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ticket: Ticket, listener: OnTicketClickListener) {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onTicketClick(position)
                }
            }


            // Both branches set isChecked because a reused holder may still show the previous
            // row's state. The cast requires the binding's root to be a MaterialCardView.
            if (checkedPosition == absoluteAdapterPosition) {
                (itemView as MaterialCardView).isChecked = true
                itemView.isEnabled = true
                itemView.refreshDrawableState()
            } else {
                (itemView as MaterialCardView).isChecked = false
                itemView.refreshDrawableState()
            }

            binding.apply {
                title.text = ticket.title
                price.text = ticket.priceText
                zone.text = ticket.zones
            }

            binding.infoButton.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onInfoButtonClick(position)
                }
            }
        }
    }
}
