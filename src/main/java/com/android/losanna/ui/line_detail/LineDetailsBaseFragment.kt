/*
 * Drives a trip's line-detail screen for the fragment that owns the binding: a line header, a
 * message icon and a list of stops showing progress along the trip. setUpView puts an adapter over
 * lineItemsState and starts a main-thread Handler loop that asks the view model to reload the trip
 * every 20 seconds and redraws the header. Each TripDetails passed to observer goes through
 * tripObserver. It copies and renumbers the calls into lineStops, then rebuilds lineItemsState
 * from the current time. stop empties both lists, detaches the observer and cancels the loop.
 */
package com.android.losanna.ui.line_detail

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentFavoriteLineDetailsBinding
import com.android.losanna.model.trips.Call
import com.android.losanna.model.trips.TripDetails
import com.android.losanna.ui.favorites.view_models.LineDetailViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.calculateTimeFromEstimated
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.goBack
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.setMessagePriorityColor
import com.android.losanna.utils.smoothScrollToTop
import kotlin.math.roundToInt

class LineDetailsBaseFragment(
    private val fragmentOrigin: Fragment,
    private val binding: FragmentFavoriteLineDetailsBinding,
    private val lineDetailViewModel: LineDetailViewModel,
    private val context: Context?,
    private val args: LineDetailsFragmentArgs,
    private val controller: NavController,
) {

    /**
     * Wraps the same lineItemsState instance, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private var detailsAdapter: LineDetailsAdapter? = null
    /**
     * Set only in setUpView; calling stop before setUpView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lineDetailsHandler: Handler
    /**
     * Once true, later updates no longer auto-scroll; this class never resets it.
     */
    var scrolled = false
    private val lineStops: MutableList<Call> = mutableListOf()
    private val lineItemsState: ArrayList<LineItemBindingState> = ArrayList()
    /**
     * stop removes this from lineDetailViewModel.tripDetails.
     */
    var observer = Observer(this::tripObserver)
    /**
     * Index of the stop the bus is travelling towards, set by busInInterval; 0 means the bus is in
     * no interval, and then no auto-scroll happens.
     */
    private var currentInterval: Int = 0

    companion object {
        const val TAG = "LineDetailsFragment"
        const val UPDATE_RATE = 20000L
    }

    /**
     * calls must be non-empty, because first() and last() throw on an empty list.
     */
    fun tripObserver(it: TripDetails) {
        binding.tvTripDestination.text = it.calls.last().stopPlaceName
        binding.tvTripOrigin.text = it.calls.first().stopPlaceName
        binding.linedetailsNumberStops.text =
            context!!.getString(R.string.NUMBER_OF_STOPS_LABEL, it.calls.size)
        updateLineStops(it)
        updateLineItemsState(lineStops)
    }

    /**
     * The first handlerCallback run happens on the next main-loop pass, not inline.
     */
    fun setUpView() {
        setUpLineDetailsAdapter()
        lineDetailsHandler = Handler(Looper.getMainLooper())
        lineDetailsHandler.post(handlerCallback)

        binding.linedetailsBackButton.setOnClickListener {
            goBack(fragmentOrigin)
        }

        showMessageIcon()
    }

    /**
     * Clearing lineItemsState before notifying leaves the list empty on screen.
     */
    fun stop() {
        lineItemsState.clear()
        lineDetailViewModel.tripDetails.removeObserver(observer)
        binding.linedetailsRv.adapter?.notifyDataSetChanged()
        lineDetailsHandler.removeCallbacks(handlerCallback)
        lineStops.clear()
    }

    fun setUpLineDetailsAdapter() {
        val linedetailsRv = binding.linedetailsRv
        linedetailsRv.layoutManager = GridLayoutManager(linedetailsRv.context, 1)
        detailsAdapter = LineDetailsAdapter(lineItemsState)
        linedetailsRv.adapter = detailsAdapter
    }

    fun showMessageIcon() {
        // Lines are treated as TL if either the line object says so or lineRef starts with "TL";
        // any other line gets no message icon.
        if (!(args.lineFavorite?.line?.isTlLine() == true || args.lineFavorite?.lineRef?.startsWith("TL") == true)) {
            return
        }

        val lineNumber = args.lineFavorite?.lineNumber ?: ""
        // A null lineNumber is looked up as an empty string.
        val message = MessagesManager.getMessageFromLine(lineNumber)
        if (message != null) {
            binding.ivLineDetailMessage.visibility = View.VISIBLE
            val state = message.priority
            binding.ivLineDetailMessage.setColorFilter(
                ContextCompat.getColor(
                    binding.ivLineDetailMessage.context,
                    state.setMessagePriorityColor()
                )
            )
            // The click does nothing when lineNumber is null.
            binding.ivLineDetailMessage.setOnClickListener {
                args.lineFavorite?.lineNumber?.let {
                    val action =
                        if (fragmentOrigin.javaClass.simpleName == "LineDetailsFragment") {
                            LineDetailsFragmentDirections.actionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(
                                it
                            )
                                .setLine(args.lineFavorite?.line)
                        } else {
                            LineDetailsFragmentHorairesDirections.actionFavoriteLineDetailsFragmentToLineMessagesDetailsFragment(
                                it
                            )
                                .setLine(args.lineFavorite?.line)
                        }
                    controller.navigate(action)
                }
            }
        }
    }

    /**
     * Adds a header entry at index 0, then one entry per call only while the list holds just that
     * header. For 3 calls this gives header, call 0 at 1 (last argument 1), call 1 at 2 (2) and
     * call 2 at 3 (3). Each insert index is order + 1, so calls must come in ascending order
     * starting at 0, or add throws IndexOutOfBoundsException.
     */
    private fun setBindingType(calls: List<Call>) {
        if (lineItemsState.isEmpty() || (lineItemsState[0].bindingType != 0)) {
            lineItemsState.add(0, LineItemBindingState(0, null, false, false, false, 0, 0))
        }

        if (lineItemsState.size == 1) {
            for (call in calls) {
                if (call.order == 0) {
                    lineItemsState.add(1, LineItemBindingState(1, call, false, false, false, 100, 1))
                } else if (call.order == calls.size - 1) {
                    lineItemsState.add(
                        calls.size,
                        LineItemBindingState(calls.size, call, false, false, false, 100, 3)
                    )
                } else {
                    lineItemsState.add(
                        call.order + 1,
                        LineItemBindingState(
                            call.order + 1,
                            call,
                            false,
                            false,
                            false,
                            100,
                            2
                        )
                    )
                }
            }
        }
    }


    fun updateLineItemsState(calls: List<Call>) {
        // Current time in epoch seconds, compared directly with estimatedTime values.
        val l = System.currentTimeMillis() / 1000
        currentInterval = 0

        lineItemsState.clear()
        // Since the list was just cleared, this always adds the header plus every call.
        setBindingType(calls)

        // First checking, if there is a Delay, so we can show the delay text.
        lineItemsState[0].hasDelay = false
        // The header entry is used only to hold the delay flag. The last call is skipped. The loop
        // stops at the first earlier call whose departure is still ahead and has non-empty
        // delayText.
        for (call in calls) {

            if (call != calls.last()) {
                lineItemsState[0].hasDelay =
                    call.serviceDeparture?.estimatedTime!! >= l && call.serviceDeparture!!.delayText != ""
            } else continue
            if (lineItemsState[0].hasDelay) break
        }

        if (!lineItemsState[0].hasDelay)
            binding.lineDetailDelay.delayLayout.visibility = View.GONE
        else
            binding.lineDetailDelay.delayLayout.visibility = View.VISIBLE


        // Dropping the header makes index i match the call with order i, which is why the helpers
        // below get a shift of 0.
        lineItemsState.removeAt(0)

        // calls[it.order] assumes list position equals order, as updateLineStops renumbers it.
        calls.forEach {
            Log.d(
                TAG,
                "${calculateTimeFromEstimated(calls[it.order].serviceArrival?.estimatedTime!!.toLong())}${
                    calls[it.order].serviceDeparture?.estimatedTime?.let { d ->
                        calculateTimeFromEstimated(d.toLong())
                    }
                }"
            )

            if (it.order == 0) return@forEach

            // if the bus is in the interval between stops.
            if (l >= (calls[it.order - 1].serviceDeparture?.estimatedTime!!) &&
                l <= it.serviceArrival?.estimatedTime!!
            ) {

                busInInterval(
                    ((l - (calls[it.order - 1].serviceDeparture?.estimatedTime!!)).toDouble() / (it.serviceArrival!!.estimatedTime!!
                            - (calls[it.order - 1].serviceDeparture?.estimatedTime!!)) * 100).toFloat(),
                    it,
                    0
                )

            } else {
                busAlreadyPassedOrNotPassed(l, it, calls, 0)
            }


        }

        // Only the first update may auto-scroll, and it targets the stop before the current
        // interval.
        binding.linedetailsRv.adapter?.notifyDataSetChanged()
        Log.d(TAG, "Full stops details $lineItemsState")
        if (!scrolled) {
            if (currentInterval != 0) {
                binding.linedetailsRv.post {
                    smoothScrollToTop(
                        binding.linedetailsRv,
                        currentInterval - 1,
                        100f
                    )
                }
            }

            scrolled = true
        }
    }

    /**
     * Touches only entries order and order - 1. Later calls in the ascending loop can overwrite
     * entry order - 1 set by the previous call.
     */
    private fun busAlreadyPassedOrNotPassed(
        l: Long,
        it: Call,
        calls: List<Call>,
        internalShift: Int,
    ) {
        // The bus has not left the previous stop yet, so this stop shows as not reached.
        if (l < (calls[it.order - 1].serviceDeparture?.estimatedTime!!)) {
            lineItemsState[it.order + internalShift].apply {
                progress = 100
                isPassing = false
                passed = false
            }

        }

        // The bus is past this stop's arrival. It is shown as dwelling with progress 50 only while
        // a departure time exists and is still ahead. A last stop without a departure keeps its
        // earlier state.
        if (l > it.serviceArrival?.estimatedTime!!) {

            if (it.serviceDeparture?.estimatedTime?.let { d -> l < d } == true) {
                lineItemsState[it.order + internalShift].apply {
                    progress = 50
                    isPassing = true
                    passed = false
                }
            }


            lineItemsState[it.order - 1 + internalShift].apply {
                progress = 0
                isPassing = false
                passed = true
            }
        }
    }


    /**
     * localPercentageProgress is the share, from 0 to 100, of the way from stop order - 1 to stop
     * order. The first half is drawn on the previous stop and the second half on this one.
     */
    private fun busInInterval(
        localPercentageProgress: Float,
        it: Call,
        internalShift: Int,
    ) {
        Log.d(
            TAG,
            "From ${it.order - 1} to ${it.order} : ${localPercentageProgress}"
        )
        // Example with p = 30: if the previous stop is the first stop, its progress is 100 - 60 =
        // 40, otherwise 50 - 30 = 20.
        if (localPercentageProgress < 50) {
            lineItemsState[it.order - 1 + internalShift].apply {
                progress =
                    if (it.order - 1 == internalShift) (100f - localPercentageProgress * 2).roundToInt()
                    else (50f - localPercentageProgress).roundToInt()
                isPassing = true
                passed = false
            }
            currentInterval = it.order + internalShift
            lineItemsState[it.order + internalShift].apply {
                progress = 100
                isPassing = false
                passed = false
            }
            Log.d(
                TAG + " <50",
                "${it.order - 1}: ${lineItemsState[it.order - 1 + internalShift].progress} ${it.order}: ${lineItemsState[it.order + internalShift].progress}"
            )
        } else {
            // Example with p = 70: 70 % 50 = 20, so the last stop gets 100 - 40 = 60 and any other
            // stop gets 80. The check uses lineStops.size, so calls must be lineStops.
            lineItemsState[it.order + internalShift].apply {
                progress = if (it.order == lineStops.size - 1 + internalShift)
                    (100f - localPercentageProgress % 50 * 2).roundToInt()
                else
                    (100f - localPercentageProgress % 50).roundToInt()
                isPassing = true
                passed = false
            }
            currentInterval = it.order + internalShift
            lineItemsState[it.order - 1 + internalShift].apply {
                progress = 0
                isPassing = false
                passed = true
            }
            Log.d(
                TAG + " >50",
                "${it.order - 1}: ${lineItemsState[it.order - 1 + internalShift].progress} ${it.order}: ${lineItemsState[it.order + internalShift].progress}"
            )
        }
    }

    /**
     * Runs on the main looper. Results of the trip reload arrive through the view model's
     * tripDetails, not here.
     */
    private val handlerCallback = object : Runnable {
        override fun run() {

            args.tripId?.let { lineDetailViewModel.getTripDetail(it) }
            val binding = binding

            if (args.lineFavorite != null) {
                val lineFavorite = args.lineFavorite
                // Color.parseColor throws on a malformed colour, and context!! throws on null.
                // Either error is logged, and the rest of the header styling is skipped.
                try {
                    if (lineFavorite != null) {
                        binding.linedetailLineText.text =
                            context!!.getString(R.string.LINE_LABEL_PLACEHOLDER, lineFavorite.lineNumber)
                        lineFavorite.lineMode?.let {
                            binding.linedetailTransportVector.setImageResource(getTransportationIcon(it))

                        }

                        with(binding.linedetailBusnumber) {
                            text = lineFavorite.lineNumber
                            setTextColor(Color.parseColor(lineFavorite.lineTextColor))
                            setBackgroundColor(Color.parseColor(lineFavorite.lineColor))
                        }

                        (lineFavorite.line?.mode ?: "").run {
                            if (this.isFunicular())
                                binding.linedetailBusnumber.visibility = View.GONE
                        }
                    }

                } catch (e: Exception) {
                    Log.d("ERROR", "error: ${e.message}")
                }
            }

            // Placed outside the try so the 20-second loop keeps running after a styling error;
            // only removeCallbacks in stop ends it.
            lineDetailsHandler.postDelayed(this, UPDATE_RATE)
        }
    }

    /**
     * Renumbers order to 0..n-1 following the original order values, for example 3, 5, 9 become 0,
     * 1, 2. This mutates the Call objects shared with tripsDetails. sortedBy returns a new list,
     * so lineStops keeps the sequence of tripsDetails.calls.
     */
    private fun updateLineStops(tripsDetails: TripDetails) {
        lineStops.clear()
        lineStops.addAll(tripsDetails.calls)

        var i = 0
        lineStops.sortedBy { it.order }.forEach {
            it.order = i++
        }
    }
}
