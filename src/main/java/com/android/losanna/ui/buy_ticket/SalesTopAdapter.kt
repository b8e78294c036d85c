/*
 * Shows a list of Sale offers as small cards in a RecyclerView and reports taps back through
 * OnOfferClickListener. The owner sets checkedPosition and triggers a rebind, and each bind then
 * checks only the card whose position equals it, so at most one card looks checked. Clicks are
 * reported as adapter positions, which the owner maps back to its own list.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.TicketLittleBinding
import com.android.losanna.model.salestop.Sale
import com.google.android.material.card.MaterialCardView

class SalesTopAdapter(
    private val offers: List<Sale>,
    private val listener: OnOfferClickListener
) : RecyclerView.Adapter<SalesTopAdapter.TicketViewHolder>() {

    /**
     * Adapter position of the checked card; -1 matches no row, so nothing is checked until the
     * owner sets it.
     */
    var checkedPosition = -1
    var lastCheckedPosition = -1

    interface OnOfferClickListener {
        fun onOfferClick(position: Int)

        fun onInfoButtonClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding =
            TicketLittleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(offers[position], listener)
    }

    override fun getItemCount() = offers.size

    inner class TicketViewHolder(private val binding: TicketLittleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: Sale, listener: OnOfferClickListener) {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move; a click during removal or layout yields
                // NO_POSITION and is dropped.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onOfferClick(position)
                }
            }
            // The card layout root must be a MaterialCardView, otherwise these casts throw.
            if (checkedPosition == absoluteAdapterPosition) {
                (itemView as MaterialCardView).isChecked = true
                (itemView as MaterialCardView).isEnabled = true
                itemView.refreshDrawableState()
            } else {
                (itemView as MaterialCardView).isChecked = false
                itemView.refreshDrawableState()
            }
            // Keeps the text before the first '|': "A|B" shows "A", a title with no '|' is shown
            // whole, and a null title leaves the text null.
            binding.title.text = offer.title?.substringBefore('|')
            binding.price.text = offer.articleTariffType
            binding.zone.text = offer.travel
            binding.infoButton.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onInfoButtonClick(position)
                }
            }
        }
    }
}
