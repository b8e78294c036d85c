/*
 * Shows a list of zone names as tappable cards and tracks which ones are selected. The selection
 * starts as a copy of selectedZones. It changes when a card is tapped, and allSelected resets it
 * by emptying it or filling it with every zone. Each tap recolors the card and reports the
 * position and new state to the fragment passed in as listener. Colors are set in bind and set
 * again in onViewAttachedToWindow from the current selection.
 */
package com.android.losanna.ui.zalririx.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.LayoutItemCardZonesBinding

class ZalririxZonesAdapter(
    private val list: ArrayList<String>,
    private val selectedZones: ArrayList<String>,
    private val context: Context,
    private val listener: ZalririxAddZonesFragment
) : RecyclerView.Adapter<ZalririxZonesAdapter.ZonesViewHolder>() {
    /**
     * Copied so that toggling cards does not change the caller's selectedZones list.
     */
    private val zonesSelected = ArrayList<String>(selectedZones)
    /**
     * Holds the last value given to allSelected; bind paints a selected card only when this is
     * true, and otherwise paints every card white.
     */
    private var allSelected: Boolean = false

    interface OnZoneClickListener{
        fun onZoneClick(position: Int, action: Boolean)
    }

    inner class ZonesViewHolder(val binding: LayoutItemCardZonesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.tvCardZone.text = item
            binding.clCardZone.setOnClickListener {
                // Tapping toggles membership and reports the position with true when added, false
                // when removed. A row no longer in the adapter (NO_POSITION) is ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (zonesSelected.contains(item)) {
                    zonesSelected.remove(item)
                    binding.clCardZone.setBackgroundColor(context.getColor(R.color.white))
                    binding.tvCardZone.setTextColor(context.getColor(R.color.tl_neutro_black_color))
                    listener.onZoneClick(absoluteAdapterPosition, false)
                } else {
                    zonesSelected.add(item)
                    binding.clCardZone.setBackgroundColor(context.getColor(R.color.tl_main_color))
                    binding.tvCardZone.setTextColor(context.getColor(R.color.white))
                    listener.onZoneClick(absoluteAdapterPosition, true)
                }
            }
            // With allSelected false, bind paints the card unselected even if it is in
            // zonesSelected; onViewAttachedToWindow then repaints it from the selection.
            if (allSelected) {
                if (zonesSelected.contains(item)) {
                    binding.clCardZone.setBackgroundColor(context.getColor(R.color.tl_main_color))
                    binding.tvCardZone.setTextColor(context.getColor(R.color.white))
                }
            } else {
                binding.clCardZone.setBackgroundColor(context.getColor(R.color.white))
                binding.tvCardZone.setTextColor(context.getColor(R.color.tl_neutro_black_color))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZonesViewHolder {
        // Inflated without a parent, so the root's layout params are not taken from the
        // RecyclerView.
        val binding = LayoutItemCardZonesBinding.inflate(LayoutInflater.from(parent.context))
        return ZonesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ZonesViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onViewAttachedToWindow(holder: ZonesViewHolder) {
        super.onViewAttachedToWindow(holder)
        //Re-apply the selection colors of the zone when its view is attached
        if (zonesSelected.contains(list[holder.absoluteAdapterPosition])){
            holder.binding.clCardZone.setBackgroundColor(context.getColor(R.color.tl_main_color))
            holder.binding.tvCardZone.setTextColor(context.getColor(R.color.white))
        } else {
            holder.binding.clCardZone.setBackgroundColor(context.getColor(R.color.white))
            holder.binding.tvCardZone.setTextColor(context.getColor(R.color.tl_neutro_black_color))
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Resets the selection: true selects every zone in list and false clears them all. No views
     * are refreshed here, so rows already bound keep their colors until they are rebound or
     * reattached.
     */
    fun allSelected(value: Boolean) {
        zonesSelected.clear()
        if (value) {
            zonesSelected.addAll(list)
        }
        allSelected = value
    }
}
