/*
 * Displays reduction types as a radio list where at most one row is checked, and the checked row
 * can be cleared by clicking it again, with -1 meaning none. Each click records the old index,
 * updates the current one and reports it to the listener, which must rebind the affected rows
 * itself.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.SubscriptionMenuItemBinding
import com.android.losanna.model.common.ReductionType

class SelectSubscriptionBottomSheetAdapter(
    private val subscriptionList: ArrayList<ReductionType>
) : RecyclerView.Adapter<SelectSubscriptionBottomSheetAdapter.ViewHolder>() {
    var listenerCurrentRadioSelected: ((Int) -> Unit)? = null
    /**
     * Both start at -1, so no row is checked before the first click.
     */
    var previousRadioSelection = -1
    var currentRadioSelected = -1

    inner class ViewHolder(
        val binding: SubscriptionMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = subscriptionList[position]
            binding.tvSubscriptionName.text = data.text

            binding.clSubscriptionInfo.setOnClickListener {
                // Forwards taps on the info area to the radio button, so both paths run the same
                // toggle logic.
                binding.radioButton.performClick()
            }
            binding.radioButton.isChecked = currentRadioSelected == position

            binding.radioButton.setOnClickListener {
                previousRadioSelection = currentRadioSelected
                // Example: with row 2 checked, clicking row 2 gives previous 2 and current -1,
                // while clicking row 4 instead gives previous 2 and current 4.
                currentRadioSelected = if (currentRadioSelected == position) -1 else position

                listenerCurrentRadioSelected?.invoke(currentRadioSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SubscriptionMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return subscriptionList.size
    }
}
