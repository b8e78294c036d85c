/*
 * Binds each Station to a row holding a radio button and its name, tracking one selected position
 * across rows in selectedRadio. Tapping a row records its position, rebinds every other row so
 * their radio groups clear, and passes the index to listenerCurrentRadioSelected. mList1 is read
 * for both the item count and the names, and setting it does not notify the view, so it needs to
 * be assigned before the adapter is attached.
 */
package com.android.losanna.ui.zalririx.stopSelection

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopdetailsMenuItemBinding
import com.zalririx.sdk.api.domains.Station

class ZalririxStopSelectionAdapter(
    context: Context,
) : RecyclerView.Adapter<ZalririxStopSelectionAdapter.ViewHolder>() {
    // Listener
    var listenerCurrentRadioSelected: ((selectedStationIndex: Int) -> Unit)? = null
    var currentRadioSelected: Int = 0

    var context: Context = context
    var position: Int = -1

    // List of stations
    var mList1: List<Station> = emptyList()
    /**
     * Row shown as checked; it starts at 0, so the first row appears selected before any tap,
     * matching the sheet's default index.
     */
    var selectedRadio: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = StopdetailsMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(val binding: StopdetailsMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) = with(binding) {
            radioButton.setOnClickListener {
                Log.d(
                    TAG + " listener",
                    "selected =$selectedRadio currentRadio= $currentRadioSelected"
                )
                currentRadioSelected = position
                selectedRadio = position
                // The tapped row is skipped because its radio already shows as checked; the other
                // rows rebind and clear through the check below.
                for (i in 0 until mList1.size) {
                    if (i != position) {
                        notifyItemChanged(i)
                    }
                }
                listenerCurrentRadioSelected?.invoke(currentRadioSelected)
            }


            // The checked state is set on every bind because holders are recycled and would
            // otherwise keep an earlier row's check.
            if (selectedRadio == null || selectedRadio != position) {
                radioGroup.clearCheck()
            } else {
                radioGroup.check(radioButton.id)
                selectedRadio?.let {
                    currentRadioSelected = it
                }
            }
            pathText.text = mList1[position].name()
        }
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

    companion object {
        private const val TAG = "ModalAdapter"
    }
}
