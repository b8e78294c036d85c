/*
 * Renders a SwissPass's travelcards as a list, one row per card, and labels each row with a tariff
 * name looked up in the tariff list it is given. The adapter keeps both lists and reads them on
 * every bind. Each row also shows an expiry line whose text and colour depend on checkExpired.
 */
package com.android.losanna.ui.zalririx.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.LayoutAbonnCartBinding
import com.android.losanna.utils.checkExpired
import com.android.losanna.utils.epochToDateSwiss
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff

class ZalririxSwissPassAdapter(
    private val list: List<SwissPassTravelcard>,
    private val cardTypesList: List<Tariff>
) : RecyclerView.Adapter<ZalririxSwissPassAdapter.SwissPassCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwissPassCardViewHolder {
        val binding = LayoutAbonnCartBinding.inflate(LayoutInflater.from(parent.context))
        return SwissPassCardViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SwissPassCardViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class SwissPassCardViewHolder(
        val binding: LayoutAbonnCartBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These colours are captured from the freshly inflated view before any bind. A recycled
         * holder that was greyed for an expired card can then get its original colours back.
         */
        private val defaultDateColors = binding.tvExpirationAbon.textColors

        fun bind(item: SwissPassTravelcard) {
            binding.ivArrow.visibility = View.INVISIBLE
            // With tariffs loaded, the matching tariff's name is shown. With an empty tariff
            // list or no match, the raw id is shown.
            val tariffName: String = if (cardTypesList.isNotEmpty()) {
                cardTypesList.firstOrNull { it.tariffId() == item.tariffId }?.name() ?: item.tariffId.value()
            } else {
                item.tariffId.value()
            }
            when (item) {
                is SwissPassTravelcard.Zones -> {
                    // A card with 3 zones, for example, reads "<tariffName>: 3 zones".
                    val nbZone = item.zones.size
                    binding.tvTypeAbon.text = "$tariffName: $nbZone zones"
                    binding.tvLinkSwiss.visibility = View.VISIBLE
                    setDate(item.validUntil, binding.tvExpirationAbon)
                }
                is SwissPassTravelcard.HalfFare -> {
                    // Half-fare cards always get this fixed label, whatever the tariff lookup
                    // found.
                    binding.tvTypeAbon.text = "Demi-tarif"
                    binding.tvLinkSwiss.visibility = View.VISIBLE
                    setDate(item.validUntil, binding.tvExpirationAbon)
                }
                else -> {
                    binding.tvTypeAbon.text = tariffName
                    binding.tvLinkSwiss.visibility = View.VISIBLE
                    setDate(item.validUntil, binding.tvExpirationAbon)
                }
            }
        }

        private fun setDate(date: Instant, tvExpirationAbon: TextView) {
            // When checkExpired returns true, the row shows the valid-until date in the default
            // colours. When it returns false, the row shows "Expiré" in light grey. Both branches
            // set the text and the colour, so a recycled row carries nothing over.
            if (checkExpired(date.toEpochMilli())) {
                tvExpirationAbon.text = "Valable jusqu'au ${epochToDateSwiss(date.toEpochMilli())}"
                tvExpirationAbon.setTextColor(defaultDateColors)
            } else {
                tvExpirationAbon.text = "Expiré"
                tvExpirationAbon.setTextColor(ContextCompat.getColor(tvExpirationAbon.context, R.color.tl_light_grey_color))
            }
            tvExpirationAbon.visibility = View.VISIBLE
        }

    }
}
