/*
 * Shows the voyagers as a single-choice radio list with one extra row at the end for adding a new
 * voyager. The chosen index is kept in currentRadioSelected. A click on a row's radio button
 * stores that row's position there and reports it through listenerCurrentRadioSelected. The owner
 * must then refresh the list, because a row's isChecked is only reset when that row is bound
 * again.
 */
package com.android.losanna.ui.buy_ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.VoyagersMenuItemBinding
import com.android.losanna.model.Voyager

class VoyagersChoiceModalBottomSheetAdapter(private val mList1: List<Voyager>) :
    RecyclerView.Adapter<VoyagersChoiceModalBottomSheetAdapter.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // We will create a variable
        // binding now and inflate it
        val binding = VoyagersMenuItemBinding.inflate(inflater)

        // returns the view holder
        return ViewHolder(binding)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    // return the number of the items in the list, plus the "new voyager" entry
    override fun getItemCount(): Int {
        // With three voyagers this returns 4, and position 3 is the new-voyager row; an empty list
        // still shows that one row.
        return mList1.size + 1
    }

    var position: Int = 0
    /**
     * It starts at 0, so the first row is checked before any click, and that row is the
     * new-voyager row when the list is empty.
     */
    var currentRadioSelected: Int = 0
    var listenerCurrentRadioSelected: ((Int) -> Unit)? = null

    inner class ViewHolder(val binding: VoyagersMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.radioButton.isChecked = currentRadioSelected == position
            // The click stores the position captured at bind time; the other buttons stay checked
            // until they are bound again.
            binding.radioButton.setOnClickListener {
                currentRadioSelected = position
                listenerCurrentRadioSelected?.invoke(currentRadioSelected)
            }

            // The index equal to the list size is the extra row, one past the end of mList1.
            if (position == mList1.size) {
                binding.voyagerNameText.text = "Nouveau voyageur"
                binding.voyagerSubscriptionType.visibility = View.GONE
            } else {
                binding.voyagerNameText.text = mList1[position].name + " " + mList1[position].surname
                // subscription is nullable, and a null one leaves the text empty while the view
                // stays visible.
                binding.voyagerSubscriptionType.text = mList1[position].subscription?.text
                binding.voyagerSubscriptionType.visibility = View.VISIBLE
            }
        }


    }


}
