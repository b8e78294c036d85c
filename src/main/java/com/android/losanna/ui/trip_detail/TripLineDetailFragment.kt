/*
 * Shows the stops of one trip on a line, with live progress between stops, a delay banner and a
 * toggle between the traveller's own leg and the full route. A main-looper handler asks the shared
 * view model for the trip's details every UPDATE_RATE milliseconds. The observer renumbers the
 * calls, counts the leg's stops and rebuilds two item lists: the full list and a copied sub-list
 * from the origin to the destination. The adapter holds one list, lineItemsState, whose contents
 * are swapped for whichever view is chosen before the adapter is notified. The handler loop starts
 * in onViewCreated, is restarted in onResume and is stopped in onStop.
 */
package com.android.losanna.ui.trip_detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTripLinedetailBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.trips.Call
import com.android.losanna.model.trips.TripDetails
import com.android.losanna.ui.favorites.view_models.LineDetailViewModel
import com.android.losanna.ui.line_detail.LineItemBindingState
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import com.android.losanna.utils.smoothScrollToTop
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

class TripLineDetailFragment : Fragment() {
    private var detailsAdapter: TripLineDetailAdapter? = null
    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view each time
     * the view is rebuilt.
     */
    private val binding: FragmentTripLinedetailBinding by lazy { FragmentTripLinedetailBinding.inflate(layoutInflater) }
    private val args by navArgs<TripLineDetailFragmentArgs>()
    /**
     * Number of stops in the traveller's leg, origin and destination included, as computed by
     * updateLineStops.
     */
    private var stopsNumber: Int = 0
    /**
     * Holds the same Call objects as the view model's TripDetails, so changes to their order
     * fields are shared with it.
     */
    private val lineStops = mutableListOf<Call>()
    private val lineDetailViewModel: LineDetailViewModel by activityViewModels()
    /**
     * Assigned in setUpView, which runs from onViewCreated and so before onResume and onStop use
     * it.
     */
    private lateinit var lineDetailsHandler: Handler
    /**
     * The list object given to the adapter; changeVisualiation refills it rather than replacing
     * it, so the adapter keeps seeing the current contents.
     */
    private val lineItemsState = arrayListOf<LineItemBindingState>()
    private val lineItemsStateExtended = arrayListOf<LineItemBindingState>()
    private val lineItemsStateShortened = arrayListOf<LineItemBindingState>()
    /**
     * Makes the full list scroll to the current position only once each time it is opened.
     */
    private var scrolled: Boolean = false
    private var extended: Boolean = false
    /**
     * Order of the stop whose incoming segment is under way; 0 means no segment was found in
     * progress, and then no scroll happens.
     */
    private var currentInterval: Int = 0
    /**
     * True only when the trip's operating day, as a yyyy-MM-dd string, equals the device's current
     * date; the adapter receives its negation.
     */
    private val today: Boolean by lazy {
        LocalDate.now()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .equals(args.operatingDay).apply { Log.d("TODAY_IS", this.toString()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resets both views to the shortened one and clears stale items, so the next trip details
        // rebuild everything from scratch.
        lineItemsStateExtended.clear()
        lineItemsStateShortened.clear()
        lineItemsState.clear()
        binding.linedetailsRv.adapter?.notifyDataSetChanged()
        scrolled = false
        extended = false
        // Removing before posting leaves a single refresh loop even though setUpView has already
        // posted one.
        lineDetailsHandler.removeCallbacks(handlerCallback)
        lineDetailsHandler.post(handlerCallback)
        Log.d("TripLineDetailFragment", lineItemsState.toString())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpObserver()
    }

    private fun setUpObserver() {
        lineDetailViewModel.tripDetails.observe(viewLifecycleOwner) { tripsDetails ->
            tripsDetails.calls?.let {
                Log.d("TripLineDetailFragment", it.toString())
                // first() and last() throw on an empty call list; only null is filtered out by
                // let.
                binding.tvTripOrigin.text = it.first().stopPlaceName
                binding.tvTripDestination.text = it.last().stopPlaceName
                updateLineStops(tripsDetails)
                binding.linedetailsNumberStops.text =
                    "${stopsNumber.toString()} arrêts prévus pour votre itinéraire"
                // Must run after updateLineStops, because createStates reads stopsNumber to size
                // the shortened list.
                updateLineItemsState(lineStops)
            }
        }
    }

    override fun onStop() {
        Log.d("TripLineDetailFragment", "onStop")
        super.onStop()
        // Stops the periodic refresh while the fragment is not visible; onResume restarts it.
        lineDetailsHandler.removeCallbacks(handlerCallback)
        lineStops.clear()
    }

    private fun setUpView() = with(binding) {
        linedetailsBackButton.setOnClickListener {
            goBack()
        }
        expandText.setOnClickListener {
            // Collapsing leaves scrolled as it is, and expanding resets it so the list scrolls
            // once to the ongoing segment.
            if (extended) {
                extended = false
                expandText.text = "Voir tous les arrêts"
            } else {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILS_SINGLELINE)
                extended = true
                expandText.text = "Cacher les arrêts"
                scrolled = false
            }
            changeVisualiation()
        }

        setUpLineDetailsAdapter()
        lineDetailsHandler = Handler(Looper.getMainLooper())
        // Starts the refresh loop right away, so the first fetch happens without waiting
        // UPDATE_RATE.
        lineDetailsHandler.post(handlerCallback)
        showMessageIcon()
    }

    private fun setUpLineDetailsAdapter() = with(binding) {
        linedetailsRv.layoutManager = GridLayoutManager(requireContext(), 1)
        // The adapter is built around lineItemsState itself, so later clear and addAll calls
        // change what it shows.
        detailsAdapter = TripLineDetailAdapter(lineItemsState, !today).also {
            linedetailsRv.adapter = it
        }
    }

    private fun updateLineItemsState(calls: List<Call>) {
        // Builds both lists first, then copies the chosen one into the adapter's list.
        createStates(calls)
        Log.d("TripLineDetailFragment", lineItemsStateExtended.toString())
        Log.d("TripLineDetailFragment", lineItemsStateShortened.toString())
        changeVisualiation()
        Log.d("TripLineDetailFragment", scrolled.toString())
    }

    /**
     * Creates the extended and shortened item states for the stops of the trip
     */
    private fun createStates(calls: List<Call>) = with(binding) {
        // Epoch seconds, the unit that the estimatedTime comparisons below assume.
        val currentTime = System.currentTimeMillis() / 1000
        currentInterval = 0
        lineItemsStateExtended.clear()
        // Header item followed by one item per stop
        if (lineItemsStateExtended.isEmpty() || lineItemsStateExtended[0].bindingType != 0) {
            // After the clear above the list is always empty, so this header is always added and
            // the per-call loop always runs.
            lineItemsStateExtended.add(
                0,
                LineItemBindingState(0, null, false, false, false, 0, 0)
            )
        }
        if (lineItemsStateExtended.size == 1) {
            // Each call of order k goes to index k + 1, behind the header, with 1, 2 or 3 as the
            // last argument for the first, middle and last stop; each insert needs the list to
            // hold at least k + 1 items already, which holds when calls arrive in ascending order.
            calls.forEach { call ->
                if (call.order == 0) {
                    lineItemsStateExtended.add(1, LineItemBindingState(
                        1, call, false, false, false, 100, 1
                    ))
                } else if (call.order == calls.size - 1) {
                    lineItemsStateExtended.add(calls.size, LineItemBindingState(
                        calls.size, call, false, false, false, 100, 3)
                    )
                } else {
                    lineItemsStateExtended.add(call.order + 1, LineItemBindingState(
                        call.order + 1, call, false, false, false, 100, 2
                    ))
                }
            }
        }
        // If there's any delay set the delay navbar
        lineItemsStateExtended[0].hasDelay = false
        // The last call is skipped, and the scan stops at the first call whose departure estimate
        // is still ahead and which has non-empty delay text.
        for (call in calls) {
            if(call != calls.last()){
                lineItemsStateExtended[0].hasDelay = (
                        call.serviceDeparture?.estimatedTime!! >= currentTime) && (call.serviceDeparture?.delayText != "")
                if (lineItemsStateExtended[0].hasDelay) break
            }
        }
        // Show or hide the delay banner
        if (!lineItemsStateExtended[0].hasDelay) {
            lineDetailDelay.delayLayout.visibility = View.GONE
        } else {
            lineDetailDelay.delayLayout.visibility = View.VISIBLE
        }
        // Drops the header, so from here index k holds the item for the call of order k.
        lineItemsStateExtended.removeAt(0)
        // Progress of each stop according to the current time
        calls.forEach { call ->
            if (call.order == 0) {
            } else if (!today) {
                lineItemsStateExtended[0 + call.order].apply {
                    progress = 100
                    isPassing = false
                    passed = false
                }
            } else {
                // The segment into stop k runs from the estimated departure of stop k − 1 to the
                // estimated arrival of stop k; for example a departure at 1000 and an arrival at
                // 1200 with the time now at 1050 gives 25 percent.
                if (currentTime >= calls[call.order - 1].serviceDeparture?.estimatedTime!! &&
                    currentTime <= call.serviceArrival?.estimatedTime!!
                ) {
                    val percentage =
                        (((currentTime - calls[call.order - 1].serviceDeparture?.estimatedTime!!).toDouble() /
                                (call.serviceArrival?.estimatedTime!! - calls[call.order - 1].serviceDeparture?.estimatedTime!!)) * 100).toFloat()
                    // In the first half the previous stop's item shows the drawing; at 25 percent
                    // it gets 100 − 50 = 50 if that stop is the first one, otherwise 50 − 25 = 25.
                    if (percentage < 50) {
                        lineItemsStateExtended[0 + call.order - 1].apply {
                            progress = if (call.order - 1 == 0)
                                (100F - percentage * 2).roundToInt()
                            else
                                (50F - percentage).roundToInt()
                            isPassing = true
                            passed = false
                        }
                        currentInterval = 0 + call.order
                        lineItemsStateExtended[0 + call.order].apply {
                            progress = 100
                            isPassing = false
                            passed = false
                        }
                    } else {
                        // In the second half the drawing moves to this stop's item; at 75 percent,
                        // 75 % 50 = 25 gives 100 − 50 = 50 for the final stop and 100 − 25 = 75
                        // for any other.
                        lineItemsStateExtended[0 + call.order].apply {
                            progress = if (call.order == lineStops.size - 1)
                                (100F - percentage % 50 * 2).roundToInt()
                            else
                                (100F - percentage % 50).roundToInt()
                            isPassing = true
                            passed = false
                        }
                        currentInterval = 0 + call.order
                        lineItemsStateExtended[0 + call.order - 1].apply {
                            progress = 0
                            isPassing = false
                            passed = true
                        }
                    }
                } else {
                    // Outside the segment: before the previous departure the stop is still ahead;
                    // after the arrival the previous stop is passed, and if this stop's own
                    // departure is still ahead the vehicle is shown waiting at it with progress
                    // 50.
                    if (currentTime < calls[call.order - 1].serviceDeparture?.estimatedTime!!) {
                        lineItemsStateExtended[0 + call.order].apply {
                            progress = 100
                            isPassing = false
                            passed = false
                        }
                    }
                    if (currentTime > call.serviceArrival?.estimatedTime!!) {
                        if (call.serviceDeparture?.estimatedTime?.let { currentTime < it } == true) {
                            lineItemsStateExtended[0 + call.order].apply {
                                progress = 50
                                isPassing = true
                                passed = false
                            }
                        }
                        lineItemsStateExtended[0 + call.order - 1].apply {
                            progress = 0
                            isPassing = false
                            passed = true
                        }
                    }
                }
            }
        }
        // Create shortened trip state
        lineItemsStateShortened.clear()
        for (state in lineItemsStateExtended) {
            // The first item whose stop name equals the origin argument starts the leg; for
            // example origin at index 2 with stopsNumber 4 covers indexes 2 to 5.
            if (state.associatedCall?.stopPlaceName == args.origin) {
                val startIndex = lineItemsStateExtended.indexOf(state)
                val endIndex = startIndex + stopsNumber
                for (i in startIndex until endIndex) {
                    when (i) {
                        // Background types mark start 0, middle 1 and end 2 on the full list's
                        // items; with stopsNumber 1 only the start branch is taken. Indexes past
                        // the end fall back to the last item.
                        startIndex -> lineItemsStateExtended[i].backgroundType = 0
                        startIndex + stopsNumber - 1 -> try {
                            lineItemsStateExtended[i].backgroundType = 2
                        } catch (e: IndexOutOfBoundsException) {
                            lineItemsStateExtended.last().backgroundType = 2
                        }
                        else -> try {
                            lineItemsStateExtended[i].backgroundType = 1
                        } catch (e: IndexOutOfBoundsException) {
                            lineItemsStateExtended.last().backgroundType = 1
                        }
                    }
                    // Copy everything so when we change it doesn't change in the extended view
                    try {
                        lineItemsStateShortened.add(lineItemsStateExtended[i].copy())
                    } catch (e: IndexOutOfBoundsException){
                        lineItemsStateShortened.add(lineItemsStateExtended.last().copy())
                    }
                    // Positions in the copied list restart at 0, so they get binding types 1 for
                    // the origin, 3 for the destination and 2 in between.
                    when (i - startIndex) {
                        0 -> lineItemsStateShortened[i - startIndex].apply {
                            bindingType = 1
                        }
                        stopsNumber - 1 -> lineItemsStateShortened[i - startIndex].apply {
                            bindingType = 3
                        }
                        else -> lineItemsStateShortened[i - startIndex].apply {
                            bindingType = 2
                        }
                    }
                }
                if (lineItemsStateExtended[0].hasDelay) {
                    lineItemsStateShortened.add(0, lineItemsStateExtended[0])
                }
                // Only the first origin match builds a leg; if no item matches, the shortened list
                // stays empty.
                break
            }
        }
    }

    /**
     * The expanded state picks the full list, otherwise the shortened one.
     */
    private fun changeVisualiation() = with(binding) {
        lineItemsState.clear()
        if (extended) lineItemsState.addAll(lineItemsStateExtended) else lineItemsState.addAll(
            lineItemsStateShortened
        )
        linedetailsRv.adapter?.notifyDataSetChanged()
        if (extended && !scrolled) {
            Log.d("TripLineDetailFragment", currentInterval.toString())
            // Move to current time
            if (currentInterval != 0) linedetailsRv.post {
                linedetailsRv.smoothScrollToTop(currentInterval - 1, 100f)
            }
            scrolled = true
        }
    }

    private fun updateLineStops(tripsDetails: TripDetails) {
        // Update line stops
        lineStops.clear()
        lineStops.addAll(tripsDetails.calls)
        // sortedBy returns a new list, but it holds the same Call objects, so each call's order
        // becomes its rank by the old order while lineStops keeps the order it was received in.
        lineStops.sortedBy { it.order }.forEachIndexed { index, call -> call.order = index }
        var destinationIndex = 0
        var originIndex = 0
        // The origin index is taken from the last origin match before the first destination match;
        // if neither name is found both stay 0 and stopsNumber becomes 1.
        for (call in lineStops) {
            if (call.stopPlaceName == args.origin) originIndex = lineStops.indexOf(call)
            if (call.stopPlaceName == args.destination) {
                destinationIndex = lineStops.indexOf(call)
                break
            }
        }
        // Counts both ends: origin at 2 and destination at 5 give 4 stops.
        stopsNumber = destinationIndex - originIndex + 1
        Log.d("TripLineDetailFragment", "linestops ${lineStops.size}")
    }

    private fun showMessageIcon() {
        // only for TL lines
        if ((args.lineFavorite.line?.isTlLine() == true)
            || args.lineFavorite.lineRef?.startsWith("TL") == true) {
            // To show the message, get the message for single line
            MessagesManager.getMessageFromLine(args.lineFavorite.lineNumber.orEmpty())?.let { message ->
                with(binding.ivLineDetailMessage) {
                    visibility = View.VISIBLE
                    setColorFilter(ContextCompat.getColor(context, setMessagePriorityColor(message.priority)))
                    setOnClickListener {
                        // To go to the details, navigate to the details message fragment
                        args.lineFavorite.lineNumber?.let {
                            // Opens that line's message details, passing the line number and the
                            // line object.
                            safeNavigate(
                                TripLineDetailFragmentDirections
                                    .actionTripLineDetailFragmentToLineMessagesDetailsFragment(it)
                                    .setLine(args.lineFavorite.line)
                            )
                        }

                    }
                }
            }
        }
    }

    companion object {
        /**
         * Refresh period in milliseconds, that is every 20 seconds.
         */
        const val UPDATE_RATE: Long = 20000
        const val TAG = "TripLineDetailFragment"
    }

    private val handlerCallback = object : Runnable {
        override fun run() {
            with(binding) {
                // Asks the view model for fresh details; the list is updated only through the
                // tripDetails observer.
                args.tripId?.let { lineDetailViewModel.getTripDetail(it) }
                Log.d("TripLineDetailFragment", "trip taken handler")
                args.lineFavorite?.let {
                    linedetailLineText.text = getString(
                        R.string.LINE_LABEL_PLACEHOLDER, it.lineNumber
                    )
                    it.lineMode?.let { mode ->
                        val icon = getTransportationIcon(mode)
                        linedetailTransportVector.setImageResource(icon)
                    }
                    linedetailBusnumber.text = it.lineNumber
                    safeParseColor(it.lineTextColor)?.let { color ->
                        linedetailBusnumber.setTextColor(color)
                    }
                    safeParseColor(it.lineColor)?.let { color ->
                        linedetailBusnumber.setBackgroundColor(color)
                    }
                    // A missing mode becomes an empty string before the funicular check; funicular
                    // lines hide the number badge.
                    val mode = it.line?.mode ?: ""
                    if (isFunicular(mode))
                        linedetailBusnumber.visibility = View.GONE
                }
            }
            // Re-posts itself, so the refresh keeps running until removeCallbacks is called.
            lineDetailsHandler.postDelayed(this, UPDATE_RATE)
        }
    }
}
