/*
 * Shows the user's travel cards in one scrolling list: Swiss travelcards first, then passes, and,
 * while there are fewer than three passes, a trailing row that invites adding one. getItemCount,
 * getItemViewType and onBindViewHolder must agree on this layout: the view type picks the holder,
 * and the bind step turns a position into an index in one of the two lists. Each card row labels
 * itself with the tariff name looked up in cardTypesList, shows a validity or expiry line, and
 * marks Swiss cards with an extra link. Taps reach the listener either as an add request or as a
 * position in the combined list.
 */
package com.android.losanna.ui.zalririx.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.LayoutAbonnCartBinding
import com.android.losanna.databinding.LayoutAjouterAboCartItemBinding
import com.android.losanna.utils.checkExpired
import com.android.losanna.utils.epochToDate
import com.android.losanna.utils.epochToDateSwiss
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId

class ZalririxCardsAdapter(
    private val listCards: ArrayList<Pass> = ArrayList(),
    private val listCardsSwiss: ArrayList<SwissPassTravelcard>,
    private val cardTypesList: List<Tariff>,
    private val listener: OnCartClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ADD_ABONN = 0
        private const val TYPE_ABONN = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the add row falls back to the card layout.
        val binding = when (viewType) {
            TYPE_ADD_ABONN -> LayoutAjouterAboCartItemBinding.inflate(inflater)
            TYPE_ABONN -> LayoutAbonnCartBinding.inflate(inflater)
            else -> LayoutAbonnCartBinding.inflate(inflater)
        }

        // The holder class follows the inflated binding type, so the add layout always gets the
        // add holder.
        return when(binding) {
            is LayoutAjouterAboCartItemBinding -> AddAbonnViewHolder(binding)
            is LayoutAbonnCartBinding -> CartAbonnViewHolder(binding)
            else -> { CartAbonnViewHolder(binding as LayoutAbonnCartBinding)}
        }
    }

    /**
     * With 2 passes and 1 Swiss card the count is 4, and the last row is the add row. With 3
     * passes and 1 Swiss card the count is also 4, but there is no add row. Only the pass count
     * decides whether the add row exists.
     */
    private fun getListSize(): Int =
        if (listCards.size < 3) (listCards.size + listCardsSwiss.size + 1) else (listCards.size+listCardsSwiss.size)

    override fun getItemCount(): Int {
        return getListSize()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AddAbonnViewHolder) {
            holder.bind()
        } else if (holder is CartAbonnViewHolder) {
            // Swiss cards occupy positions 0 up to listCardsSwiss.size; with 1 Swiss card,
            // position 2 reads listCards[1].
            if (position < listCardsSwiss.size){
                val swissTravelcard=listCardsSwiss[position]
                holder.bind(swissTravelcard)

            }
            else {
                val zalririxCardItem = listCards[position - listCardsSwiss.size]
                holder.bind(zalririxCardItem)
            }
        }
    }

    /**
     * Only the position just past both lists is the add row; when the count leaves that row out,
     * the position is never requested.
     */
    override fun getItemViewType(position: Int): Int {
        // ajouter une autre vue en fin de l'item list
        return if (position == listCards.size+listCardsSwiss.size) TYPE_ADD_ABONN else TYPE_ABONN
    }

    inner class AddAbonnViewHolder(val binding: LayoutAjouterAboCartItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.cardAddAbonn.setOnClickListener {
                listener.onAddAbonnClick()
            }
        }
    }

    inner class CartAbonnViewHolder(val binding: LayoutAbonnCartBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once from the freshly inflated layout, so a recycled row that was greyed out as
         * expired gets its original colour back when bound to a valid card.
         */
        private val defaultExpirationColors = binding.tvExpirationAbon.textColors

        /**
         * Takes Any so one holder serves both card kinds; an item of neither type leaves the row
         * showing whatever it had before.
         */
        fun bind(item: Any) {
            if (item is SwissPassTravelcard)
                setItems(
                    binding,
                    item.tariffId,
                    item.validUntil,
                    item,
                    true
                )
            else if (item is Pass)
                setItems(
                    binding,
                    item.tariffId(),
                    item.validTo(),
                    item,
                    false
                )
        }

        private fun setItems(
            binding: LayoutAbonnCartBinding,
            tarifId: TariffId,
            validTo: Instant?,
            item: Any,
            swissBool: Boolean
        ) {

            // With tariffs loaded, the matching tariff's name is shown. With no tariffs or no
            // match, the raw id value is shown.
            val name = if (cardTypesList.isNotEmpty()) {
                //display the name of car type
                cardTypesList.firstOrNull { it.tariffId() == tarifId }?.name() ?: tarifId.value()
            } else {
                tarifId.value()
            }

            // 1. set information type
            binding.tvTypeAbon.text =
                when (item) {
                    is HalfFarePass -> "Abonnement demi-tarif"
                    is SwissPassTravelcard.HalfFare->"Demi-tarif"
                    is ZonePass ->
                        name + ": " + item.zoneIds.orEmpty().size + " zones"

                    is SwissPassTravelcard.Zones->{
                        // Unlike the ZonePass branch, this zone list is counted without a null
                        // fallback.
                        val numberOfZones = item.zones.size
                        "$name: $numberOfZones zones"
                    }

                    else ->
                        name
                }

            // 2. set expiration date
            if (validTo != null) {
                binding.tvExpirationAbon.visibility = View.VISIBLE
                // When checkExpired returns true, the date is shown as the validity limit. When it
                // returns false, the expired label is shown in grey. Swiss cards format the date
                // with epochToDateSwiss and other passes with epochToDate.
                if (checkExpired(validTo.toEpochMilli())) {
                    val formattedDate =
                        if(swissBool){
                            epochToDateSwiss(validTo.toEpochMilli())
                        }
                        else
                        epochToDate(validTo.toEpochMilli())
                    binding.tvExpirationAbon.text =
                        ("Valable jusqu'au $formattedDate")
                    binding.tvExpirationAbon.setTextColor(defaultExpirationColors)
                } else {
                    binding.tvExpirationAbon.text = "Expiré"
                    binding.tvExpirationAbon.setTextColor(
                        ContextCompat.getColor(
                            binding.tvExpirationAbon.context,
                            R.color.tl_light_grey_color
                        )
                    )
                }

            } else {
                // With no end date the line is hidden. Every branch sets visibility, so a recycled
                // row never keeps the previous card's state.
                binding.tvExpirationAbon.visibility = View.GONE
            }

            // navigate to details
            binding.cvCard.setOnClickListener {
                // Position is read at click time and indexes the combined list, with Swiss cards
                // first. A row no longer in the adapter (NO_POSITION) is ignored.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onCardClick(absoluteAdapterPosition)
            }
            // Set in both branches because holders are reused across Swiss cards and passes.
            if(swissBool){
                binding.tvLinkSwiss.visibility=View.VISIBLE
            } else {
                binding.tvLinkSwiss.visibility=View.GONE
            }
        }

    }

    /**
     * onCardClick receives a position in the combined list, so subtracting listCardsSwiss.size is
     * needed to reach an index in listCards. onAddAbonnClick carries no position.
     */
    interface OnCartClickListener {
        fun onAddAbonnClick()
        fun onCardClick(position: Int)
    }

}
