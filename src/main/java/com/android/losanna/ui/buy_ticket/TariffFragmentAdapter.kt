/*
 * Shows each Offer as a selectable row with a radio button, a price line, an optional zone line
 * and a path, and keeps the selected row index in currentRadioSelected with the prior one in
 * previousRadioSelection. A selection can come from preselectOffer, which rebinds every row, or
 * from a tap on a row, which only updates the indices and passes the new index to
 * listenerCurrentRadioSelected. Other rows show the new checked state only when they are next
 * bound. Taps on the info button go to OnTariffClickListener with the row's current adapter
 * position.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.losanna.databinding.TariffMenuItemBinding
import com.android.losanna.model.offers.respose.Offer
import com.android.losanna.utils.getOfferValidityHours
import com.android.losanna.utils.setZonesValidityText

class TariffFragmentAdapter(
    private val offerList: List<Offer>,
    private val listener: OnTariffClickListener
) :
    RecyclerView.Adapter<TariffFragmentAdapter.ViewHolder>() {

    /**
     * Index held before the latest selection change; row taps replace it with the old current
     * index, or with the tapped position when it is -1.
     */
    var previousRadioSelection: Int = 0
    /**
     * Index of the checked row; bind checks the radio button only where this equals the row
     * position, so -1 leaves every row unchecked.
     */
    var currentRadioSelected = 0

    fun preselectOffer(res: Offer) {
        previousRadioSelection = currentRadioSelected
        // indexOf gives -1 when res is not in the list, so no row ends up checked; if res is at
        // index 2, index 2 becomes selected and the old index moves to previousRadioSelection.
        currentRadioSelected = offerList.indexOf(res)
        notifyDataSetChanged()
    }

    /**
     * Listener for when a radio button is selected.
     */
    var listenerCurrentRadioSelected: ((Int) -> Unit)? = null

    /**
     * Interface definition for a callback to be invoked when a tariff info is clicked.
     */
    interface OnTariffClickListener {
        /**
         * Called when a tariff info button is clicked.
         *
         * @param position The position of the item in the adapter.
         */
        fun onInfoTariffClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without the parent; RecyclerView attaches the root view itself.
        val binding = TariffMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    /**
     * ViewHolder for tariff items.
     *
     * @property binding The binding for the tariff menu item.
     */
    inner class ViewHolder(val binding: TariffMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val offer = offerList[position]
            setupOffer(offer)
            binding.radioButton.isChecked = currentRadioSelected == position
            binding.radioButton.setOnClickListener {
                // Example: with current at 1, tapping row 2 sets previous to 1 and current to 2.
                previousRadioSelection = if (previousRadioSelection == -1) position
                else currentRadioSelected
                currentRadioSelected = position
                listenerCurrentRadioSelected?.invoke(currentRadioSelected)
            }
            binding.clTariffInfo.setOnClickListener {
                // Tapping anywhere on the info area runs the radio button's click handler, so both
                // paths select the row the same way.
                binding.radioButton.performClick()
            }
            binding.infoButton.setOnClickListener {
                // Read at click time rather than using the bound position, which may be stale
                // after the list changes.
                val pos = absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onInfoTariffClick(pos)
                }
            }
        }

        private fun setupOffer(selectedOffer: Offer?) {
            val tariffName =
                selectedOffer?.transactionLine?.displayTitle?.substringBefore('|')

            val price = selectedOffer?.transactionLine?.amountCHFTotal
            val classOfTicket = selectedOffer?.transactionLine?.travelPass?.travelPassClass?.displayText
            val discount = selectedOffer?.transactionLine?.travelPass?.reduction?.displayText
            val zone =
                selectedOffer?.transactionLine?.travelPass?.validityArea?.zones?.joinToString { it.code.toString() } ?: ""
            val travelPassTrack =
                selectedOffer?.transactionLine?.travelPass?.validityArea?.path

            val validityHours: String? = getOfferValidityHours(selectedOffer)

            binding.title.text = tariffName
            // Null parts are printed as the text "null" by the string template.
            val priceText = "CHF $price, $classOfTicket, $discount"
            binding.price.text = priceText
            val zoneText =
                setZonesValidityText(zone, validityHours)
            // A null result from setZonesValidityText hides the zone line instead of showing empty
            // text.
            if (zoneText != null) {
                binding.zone.text = zoneText
                binding.zone.visibility = View.VISIBLE
            } else {
                binding.zone.visibility = View.GONE
            }
            binding.tvPath.text = travelPassTrack
        }
    }
}
