/*
 * Binds a read-only list of strings to ModeViewHolder rows, one row per string. Each holder is
 * inflated with the parent only for layout parameters, since RecyclerView attaches item views
 * itself.
 */
package com.android.losanna.ui.maps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ModeItemBinding

class ModeAdapter(
    private val list: List<String>
) : RecyclerView.Adapter<ModeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val itemBinding =
            ModeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModeViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
