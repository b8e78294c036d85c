/*
 * Shows a list of tariffs as tappable rows, each labelled with the tariff's name. A tap reports
 * the row's adapter position to the listener, and that position indexes the same list passed in,
 * so the caller can map it back to a Tariff.
 */
package com.android.losanna.ui.zalririx.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.LayoutTypeCarteAbonnBinding
import com.zalririx.sdk.api.domains.pass.tariff.Tariff

class ZalririxCardTypesAdapter(
    private val list: ArrayList<Tariff> = ArrayList(),
    private val listener: OnTypeCartClickListener
) : RecyclerView.Adapter<ZalririxCardTypesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutBinding = LayoutTypeCarteAbonnBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(itemLayoutBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(val binding: LayoutTypeCarteAbonnBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Tariff){
            binding.nameTypeAbonn.text=item.name()

            binding.clItemTypeCard.setOnClickListener {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows move.
                listener.onTypeAbonnClick(absoluteAdapterPosition)
            }
        }
    }

    interface OnTypeCartClickListener{
        fun onTypeAbonnClick(position: Int)
    }
}
