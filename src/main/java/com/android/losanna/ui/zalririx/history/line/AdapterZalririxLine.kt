/*
 * Renders one journey as a vertical timeline of rows: a swipe-on header, the check-in station,
 * intermediate legs and dividers, the check-out station and a swipe-off footer with the price.
 * getItemViewType picks a row kind from the position and from matching leg names against the
 * journey's station names. onCreateViewHolder inflates the matching layout, and ViewHolder.bind
 * fills it according to the binding class. Every row reads journeyV3 and journeyLegList, so both
 * must be set before rows bind, and nothing in this class notifies the list when they change.
 */
package com.android.losanna.ui.zalririx.history.line

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.ZalririxLineBottomItemBinding
import com.android.losanna.databinding.ZalririxLineCenterItemBinding
import com.android.losanna.databinding.ZalririxLineStartItemBinding
import com.android.losanna.databinding.ZalririxLineSwipeOffItemBinding
import com.android.losanna.databinding.ZalririxLineSwipeOnItemBinding
import com.android.losanna.ui.zalririx.library.main.checkinAtTimeOnlyMinute
import com.android.losanna.ui.zalririx.library.main.checkinStationName
import com.android.losanna.ui.zalririx.library.main.checkoutAtTimeOnlyMinutes
import com.android.losanna.ui.zalririx.library.main.checkoutStationName
import com.android.losanna.ui.zalririx.library.main.getPriceJourney
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import java.text.SimpleDateFormat
import java.util.Locale

class AdapterZalririxLine : RecyclerView.Adapter<AdapterZalririxLine.ViewHolder>() {

    /**
     * Supplies the header, station, time and price texts; while null, those rows get null text.
     */
    var journeyV3: JourneyV3? = null
    /**
     * Holds one entry per row; its type strings "leg", "divider" and "swipe_off" choose the row's
     * layout and line style, and null gives an empty list.
     */
    var journeyLegList: ArrayList<LegZalririx>? = arrayListOf()
    var listenerCurrentSelected: ((journeyV3: JourneyV3) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterZalririxLine.ViewHolder {
        // Inflate different layouts based on view type
        val binding = when (viewType) {
            TOP -> ZalririxLineSwipeOnItemBinding.inflate(LayoutInflater.from(parent.context))
            TOP_STATION -> ZalririxLineStartItemBinding.inflate(LayoutInflater.from(parent.context))
            BOTTOM_STATION -> ZalririxLineBottomItemBinding.inflate(LayoutInflater.from(parent.context))
            BOTTOM -> ZalririxLineSwipeOffItemBinding.inflate(LayoutInflater.from(parent.context))
            else -> ZalririxLineCenterItemBinding.inflate(LayoutInflater.from(parent.context))
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdapterZalririxLine.ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The order of these checks decides ties. Position 0 is always TOP. TOP_STATION applies only
     * at position 1. A check-out name match wins even over a "swipe_off" type. For example,
     * [start, checkin A, leg X, checkout B, swipe_off] yields 1, 2, 0, 3, 4.
     */
    override fun getItemViewType(position: Int): Int {
        // Return custom view types based on the position or other conditions
        if (position == 0) return TOP
        if (journeyLegList?.get(position)?.name == journeyV3?.checkinStationName() && position == 1) return TOP_STATION
        if (journeyLegList?.get(position)?.name == journeyV3?.checkoutStationName()) return BOTTOM_STATION
        if (journeyLegList?.get(position)?.type == "swipe_off") return BOTTOM
        // The default is 0, which matches none of the constants, so onCreateViewHolder falls
        // through to the center layout.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return journeyLegList?.size ?: 0
    }

    /**
     * It is inner so that bind can read the adapter's current journey and leg list at bind time
     * instead of holding copies.
     */
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        // Bind data based on the type of binding layout
        fun bind(position: Int) {
            when (binding) {
                is ZalririxLineSwipeOnItemBinding -> {
                    binding.textViewStop.text = journeyV3?.checkinAtTimeOnlyMinute()
                }
                is ZalririxLineSwipeOffItemBinding -> {
                    binding.textViewStop.text = journeyV3?.checkoutAtTimeOnlyMinutes()
                    val currency = journeyV3?.priceInfo?.currency
                    // When the journey is null or getPriceJourney gives null, the text falls back
                    // to the literal "NO Price".
                    val price = journeyV3?.getPriceJourney(currency) ?: "NO Price"
                    binding.textViewPrice.text = price
                }
                is ZalririxLineStartItemBinding -> {
                    binding.textViewStop.text = journeyV3?.checkinStationName()
                    binding.textViewTime.text = journeyV3?.checkinAtTimeOnlyMinute()
                }
                is ZalririxLineCenterItemBinding -> {
                    // "leg" rows show a solid line and hide the dotted one, while "divider" rows
                    // do the reverse; rows of any other type are left unchanged.
                    if (journeyLegList?.get(position)?.type == "leg") {
                        binding.textViewStop.text = journeyLegList?.get(position)?.name
                        // The arrival time is preferred and the departure time is the fallback;
                        // when both are null, the time text becomes null.
                        if (journeyLegList?.get(position)?.arrivalTime != null) {
                            // The pattern gives a 24-hour clock in the device's default time zone,
                            // so an arrival at 2:05 pm shows as "14:05".
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            binding.textViewTime.text = sdf.format(journeyLegList?.get(position)?.arrivalTime)
                        } else {
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            binding.textViewTime.text = journeyLegList?.get(position)?.departureTime?.let { sdf.format(it) }
                        }
                        binding.dotLine.visibility = View.INVISIBLE
                        binding.line.visibility = View.VISIBLE
                    } else if (journeyLegList?.get(position)?.type == "divider") {
                        binding.textViewStop.text = journeyLegList?.get(position)?.name
                        if (journeyLegList?.get(position)?.arrivalTime != null) {
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            binding.textViewTime.text = sdf.format(journeyLegList?.get(position)?.arrivalTime)
                        } else {
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            binding.textViewTime.text = journeyLegList?.get(position)?.departureTime?.let { sdf.format(it) }
                        }
                        binding.dotLine.visibility = View.VISIBLE
                        binding.line.visibility = View.INVISIBLE
                    }
                }
                is ZalririxLineBottomItemBinding -> {
                    binding.textViewStop.text = journeyV3?.checkoutStationName()
                    // The check-out time goes into the view named textViewDate, not into a time
                    // view.
                    binding.textViewDate.text = journeyV3?.checkoutAtTimeOnlyMinutes()
                }
            }
        }
    }

    companion object {
        /**
         * The row kinds start at 1 so that none of them equals the default view type 0 used for
         * center rows.
         */
        private const val TOP = 1
        private const val TOP_STATION = 2
        private const val BOTTOM_STATION = 3
        private const val BOTTOM = 4
        const val TAG = "ZalririxLineDetailsAdapter"
    }
}
