/*
 * Lists tickets with the large ticket layout while reusing `TicketStackAdapter`'s view holder and
 * click listener types. Each row binds the ticket at its position with the shared listener, and
 * the item count is the size of the given list.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TicketBigBinding
import com.android.losanna.model.Ticket

class BigTicketsAdapter (private val tickets: List<Ticket>, private val listener: TicketStackAdapter.OnTicketClickListener)
    : RecyclerView.Adapter<TicketStackAdapter.TicketViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketStackAdapter.TicketViewHolder {
        // The view is inflated against the parent but not attached, because RecyclerView attaches
        // it itself.
        val binding = TicketBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketStackAdapter.TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketStackAdapter.TicketViewHolder, position: Int) {
        holder.bind(tickets[position], listener)
    }

    override fun getItemCount(): Int = tickets.size
}
