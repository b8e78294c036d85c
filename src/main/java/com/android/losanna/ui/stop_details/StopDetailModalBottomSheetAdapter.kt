/*
 * Shows a selectable list of text rows, each with a radio button, and keeps at most one of them
 * checked. Row text and the item count come from mList1, and selectedRadio holds the checked
 * index. Tapping a row or its button stores that row's position and rebinds every other row so it
 * clears its check. It then checks its own row and passes the index to
 * listenerCurrentRadioSelected.
 */
package com.android.losanna.ui.stop_details

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopdetailsMenuItemBinding

class StopDetailModalBottomSheetAdapter(
    private val mList1: List<String>,
    private val mList2: List<Int>,
    private var selectedRadio: Int?,
    private var context: Context
) : RecyclerView.Adapter<StopDetailModalBottomSheetAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ModalAdapter"
    }

    /**
     * Last index checked through this adapter; it starts at 0 even when no row is selected.
     */
    var currentRadioSelected: Int = 0
    var listenerCurrentRadioSelected: ((Int) -> Unit)? = null
    var position: Int = RecyclerView.NO_POSITION

    inner class ViewHolder(
            val binding: StopdetailsMenuItemBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

        // Inside the holder, `position` is the holder's own position, not the adapter property.
        private fun refreshRadioButton() {
            // A null selectedRadio clears every row; otherwise only the row whose position matches
            // is checked.
            if(selectedRadio == null || selectedRadio != position) {
                binding.radioGroup.clearCheck()
            } else {
                binding.radioGroup.check(binding.radioButton.id)
                currentRadioSelected = selectedRadio!!
            }
        }

        private fun clickListener() {
            val radio = selectedRadio
            val preCurrent = currentRadioSelected

            Log.d("ModalAdapter listener", "selected =$radio currentRadio= $preCurrent")
            // Example: with row 0 selected, tapping row 2 sets both values to 2, and rows 0, 1, 3
            // and beyond rebind and clear their checks.
            currentRadioSelected = position
            selectedRadio = position
            for(i in 0 until mList1.size) {
                if(i != position) {
                    notifyItemChanged(i)
                }
            }

            if(selectedRadio == null || selectedRadio != position) {
                binding.radioGroup.clearCheck()
            } else {
                binding.radioGroup.check(binding.radioButton.id)
                currentRadioSelected = selectedRadio!!
            }

            refreshRadioButton()

            // The callback receives the new index only if a listener has been set.
            listenerCurrentRadioSelected?.invoke(currentRadioSelected)
        }

        fun bind(position: Int) {
            binding.llStopdetailsMenuItem.setOnClickListener {
                clickListener()
            }

            binding.radioButton.setOnClickListener {
                clickListener()
            }

            refreshRadioButton()
            // The text uses the bind argument, while the radio state uses the holder's own
            // position.
            binding.pathText.text = mList1[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = StopdetailsMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return mList1.size
    }
}
