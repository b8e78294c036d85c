/*
 * Shows the stations of one past journey as a single-column list. The journey id is read from the
 * arguments in onCreate. onViewCreated then builds the adapter and asks the SDK history provider
 * for that journey. Its result callback stores the journey on the adapter, flattens the legs into
 * LegZalririx rows, refreshes the list and sets the date label. Every row list built starts with a
 * swipe_on row and ends with a swipe_off row.
 */
package com.android.losanna.ui.zalririx.history.line

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.ZalririxLineFragmentBinding
import com.android.losanna.ui.zalririx.library.main.checkinAtDate
import com.android.losanna.ui.zalririx.library.main.checkinStationName
import com.android.losanna.ui.zalririx.library.main.checkoutStationName
import com.android.losanna.utils.goBack
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException

class ZalririxLineFragment : Fragment() {

    /**
     * Inflated on first access in onCreateView and kept for the fragment's lifetime, so every
     * onCreateView call returns the same root view.
     */
    private val binding by lazy { ZalririxLineFragmentBinding.inflate(layoutInflater) }

    private var viewModel: ZalririxLineViewModel? = null
    /**
     * Stays empty when the "legsId" argument is missing, and the lookup then runs with that empty
     * id.
     */
    var idJourney: String = ""
    var adapterZalririxLine: AdapterZalririxLine? = null

    companion object {
        fun newInstance() = ZalririxLineFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the id is set before the lookup below uses it.
        idJourney = arguments?.getString("legsId") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener { goBack(this) }

        adapterZalririxLine = AdapterZalririxLine()
        // A span count of 1 lays the rows out as a single vertical column.
        binding.rvZalririxLine.layoutManager = GridLayoutManager(context, 1)
        binding.rvZalririxLine.adapter = adapterZalririxLine


        // If the SDK instance or its history provider is null, no request is made and the adapter
        // keeps its initial content.
        ZalririxSdk.getInstance()?.historyProvider()?.let {
            it.getJourneyV3ById(idJourney,
                object : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
                    override fun onResult(v3: JourneyV3?) {
                        Log.d("JourneysRepository", "onResultTRANSACTION() " + v3.toString())
                        // A null journey is stored as well, replacing any earlier one on the
                        // adapter.
                        adapterZalririxLine?.journeyV3 = v3
                        // Rows are rebuilt only for a non-null journey, so a null result keeps the
                        // previous row list.
                        if (v3 != null) createFartiqLineArray(v3)
                        // Runs after both the journey and the row list are assigned, so one
                        // refresh shows both.
                        adapterZalririxLine?.notifyDataSetChanged()
                        binding.tvZalririxLineDate.text = v3?.checkinAtDate()
                    }

                    // Failure callbacks only log, leaving the list and the date label unchanged.
                    override fun onNotFound() {
                        Log.e("JourneysRepository", "onNotFoundLINE_DETAILS()")
                    }

                    override fun onAuthError() {
                        Log.e("JourneysRepository", "onAuthError()")
                    }

                    override fun onServerError() {
                        Log.e("JourneysRepository", "onServerError()")
                    }

                    override fun onNetworkError(e: IOException) {
                        Log.e("JourneysRepository", "onNetworkError() " + e.message, e)
                    }

                    override fun onUnknownError(e: Exception) {
                        Log.e("JourneysRepository", "onUnknownError() " + e.message, e)
                    }
                })
        }
    }

    /**
     * Builds the rows the adapter shows. For example, a public-transport leg with stations A, B
     * and C gives swipe_on, A leg, B leg, C divider, swipe_off, and any non-public-transport legs
     * in that journey are ignored. A journey with only two non-public-transport legs gives
     * swipe_on, checkin, checkout, checkin, checkout, swipe_off.
     */
    private fun createFartiqLineArray(journeyV3: JourneyV3) {
        val legList = arrayListOf<LegZalririx>()

        legList.add(LegZalririx(type = "swipe_on"))
        // Any public-transport leg sets this, and then the second pass below adds nothing.
        var isPT = false
        journeyV3.legs.forEach { journeyLeg ->
            when (journeyLeg) {
                is JourneyPTLeg -> {
                    isPT = true
                    // Times become epoch milliseconds, or null when a station has no arrival or
                    // departure.
                    for (i in 0 until journeyLeg.stations.size) {
                        // the last station of a leg closes it with a divider
                        when (journeyLeg.stations[i]) {
                            journeyLeg.stations.last() -> {
                                legList.add(
                                    LegZalririx(
                                        arrivalTime = journeyLeg.stations[i].arriveAt?.toEpochMilli(),
                                        departureTime = journeyLeg.stations[i].departAt?.toEpochMilli(),
                                        name = journeyLeg.stations[i].stationName,
                                        type = "divider"
                                    )
                                )
                            }
                            else -> {
                                legList.add(
                                    LegZalririx(
                                        arrivalTime = journeyLeg.stations[i].arriveAt?.toEpochMilli(),
                                        departureTime = journeyLeg.stations[i].departAt?.toEpochMilli(),
                                        name = journeyLeg.stations[i].stationName,
                                        type = "leg"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        if (!isPT) {
            journeyV3.legs.forEach { journeyLeg ->
                when (journeyLeg) {
                    is JourneyNonPTLeg -> {
                        // The names come from the whole journey rather than from this leg, so each
                        // such leg adds the same checkin and checkout pair.
                        legList.add(
                            LegZalririx(
                                name = journeyV3.checkinStationName(),
                                type = "leg"
                            )
                        )
                        legList.add(
                            LegZalririx(
                                name = journeyV3.checkoutStationName(),
                                type = "leg"
                            )
                        )
                    }
                }
            }
        }

        legList.add(LegZalririx(type = "swipe_off"))

        // Only assigns the list; the caller triggers the refresh afterwards with
        // notifyDataSetChanged.
        adapterZalririxLine?.journeyLegList = legList
    }
}
