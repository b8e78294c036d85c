/*
 * Displays the account's cards as a radio list in which one row is checked. A click on either part
 * of a row updates the selected and previous row indexes, then passes the new index to the
 * listener so its owner can rebind just those two rows.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.CardMenuItemBinding
import com.android.losanna.model.login.AliasItem

class SelectCardBottomSheetAdapter(
    private val cardList: ArrayList<AliasItem>
) : RecyclerView.Adapter<SelectCardBottomSheetAdapter.ViewHolder>() {
    var listenerCurrentRadioSelected: ((Int) -> Unit)? = null
    /**
     * Index into cardList of the checked row. bind compares each position with it, so changing it
     * has no visible effect until the row is rebound.
     */
    var currentRadioSelected = 0
    var previousRadioSelection = 0

    inner class ViewHolder(
        val binding: CardMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = cardList[position]
            binding.tvCardName.text = data.card_type
            binding.tvCardNumber.text = data.card_masked_number
            // Forwards taps on the info area to the radio button, so both paths run the same
            // selection logic.
            binding.clCardInfo.setOnClickListener {
                binding.radioButton.performClick()
            }
            binding.radioButton.isChecked = currentRadioSelected == position

            binding.radioButton.setOnClickListener {
                // Keeps the old index so the listener's owner can uncheck that row; a -1 value is
                // replaced by the clicked row itself.
                previousRadioSelection = if (previousRadioSelection == -1) position
                else currentRadioSelected
                currentRadioSelected = position
                listenerCurrentRadioSelected?.invoke(currentRadioSelected)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CardMenuItemBinding
            .inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }
}
