/*
 * Shows past journeys, one cell each with price, date, departure and arrival stations and times,
 * and hands a tapped journey to listenerCurrentSelected. Each field falls back to a fixed
 * placeholder text when the journey is missing or its helper returns null. The list is nullable
 * and read by position on every bind.
 */
package com.android.losanna.ui.zalririx.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.CellZalririxHistoryBinding
import com.android.losanna.ui.zalririx.library.main.checkinAtDate
import com.android.losanna.ui.zalririx.library.main.checkinAtTime
import com.android.losanna.ui.zalririx.library.main.checkinStationName
import com.android.losanna.ui.zalririx.library.main.checkoutAtTime
import com.android.losanna.ui.zalririx.library.main.checkoutStationName
import com.android.losanna.ui.zalririx.library.main.getPriceJourney
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3

class AdapterHistoryTrip : RecyclerView.Adapter<AdapterHistoryTrip.ViewHolder>() {

    var journeyV3List: ArrayList<JourneyV3>? = arrayListOf()
    var listenerCurrentSelected: ((JourneyV3) -> Unit)? = null

    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            with(binding as CellZalririxHistoryBinding) {
                // Read once per bind and shared by all fields; null when the list is null.
                val journey = journeyV3List?.get(position)

                // The currency argument is evaluated only when journey is non-null, because the
                // safe call skips the whole call otherwise.
                tvZalririxPrice.text =
                    journey?.getPriceJourney(journey.priceInfo.currency) ?: "NO price"

                tvZalririxDate.text = journey?.checkinAtDate()
                    ?: "No date departure"

                tvZalririxDeparture.text = journey?.checkinStationName()
                    ?: "No station departure"

                tvZalririxArrival.text = journey?.checkoutStationName()
                    ?: "No station arrival"

                tvZalririxTimeArrival.text =
                    journey?.checkoutAtTime()
                        ?: "No time checkout"

                tvZalririxTimeDeparture.text =
                    journey?.checkinAtTime()
                        ?: "No time check-in"

                // Looks the journey up again by the bound position, and calls the listener only
                // when one exists.
                itemView.setOnClickListener {
                    journeyV3List?.get(position)?.let { listenerCurrentSelected?.invoke(it) }
                }
            }
        }
    }

    /**
     * Always this binding type, which the cast in bind relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CellZalririxHistoryBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = journeyV3List?.size ?: 0

    companion object
}
