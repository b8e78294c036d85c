/*
 * Shows the stops of one transit line for a chosen direction, with the next departure at each stop
 * refreshed on a timer. The line arrives through navigation arguments, and
 * SearchLinesStopViewModel loads its details, whose patterns supply the direction choices and the
 * ordered stops. Changing the direction in the shared StopDetailsViewModel restarts a main-thread
 * Handler loop that requests next departures for every stop of that pattern. Each response is
 * matched back to the stops and turned into StopDetailItemState rows drawn by StopDetailsAdapter.
 * Tapping a row opens the timetable for that stop through a StopInvoker.
 */
package com.android.losanna.ui.stop_details

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.BaseTLFragment
import com.android.losanna.R
import com.android.losanna.databinding.FragmentStopDetailsBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.lines.Line
import com.android.losanna.model.lines.Stop
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.StopInvoker
import com.android.losanna.utils.calculateSecondsFromEstimated
import com.android.losanna.utils.getStringTimeFromEstimated
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.goBack
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import com.android.losanna.utils.showSnackbar
import java.time.Instant

class StopDetailsFragment: BaseTLFragment(), StopDetailsAdapter.OnStopClickListener{

    /**
     * Inflated once per fragment instance and returned by every onCreateView, so the same views
     * are reused if the fragment's view is recreated.
     */
    private val binding by lazy { FragmentStopDetailsBinding.inflate(layoutInflater) }
    private val args: StopDetailsFragmentArgs by navArgs()
    private val stopDetailsViewModel : StopDetailsViewModel by activityViewModels()
    /**
     * Index into lineInfo.patterns for the direction on screen.
     */
    private var currentLineDirection: Int = 0

    /**
     * Parallel lists with one entry per pattern, a "first • last" label and a stop count, handed
     * to the direction picker as arrays.
     */
    private val choicesStrings: MutableList<String> = mutableListOf()
    private val choicesNumberStops: MutableList<Int> = mutableListOf()
    private lateinit var line : Line
    private var detailsAdapter: StopDetailsAdapter? = null
    /**
     * Keyed by stopPlaceRef; a null value means the stop was checked and no departure matched.
     * Being a LinkedHashMap, its values keep the stop order.
     */
    private val lineStopsEvents = mutableMapOf<String, StopEvent?>()  //stopcode to stopevent
    private val lineStops = mutableListOf<Stop>()
    /**
     * This same list is passed to the adapter, so it is filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val stopItemsState = arrayListOf<StopDetailItemState>()
    private val viewModel: SearchLinesStopViewModel by viewModels()
    private lateinit var stopDetailsHandler: Handler



    /**
     * Invoked by lineStopInvoker with the values its resolvers return, and opens the stop time
     * screen with them.
     */
    val callback: (
        stopPlaceRef: String,
        stopPlaceName: String,
        destinationName: String,
        line: Line,
        direction: Int
    ) -> Unit = { ref, name, destination,line,direction ->
        findNavController().navigate(
            StopDetailsFragmentDirections.actionStopDetailsFragmentToStopTimeFragment(
                ref,
                name,
                destination,
                line,
                direction
            )
        )

    }
    private val lineStopInvoker = object : StopInvoker<StopEvent>(callback) {
        override fun resolveStopPlaceNameForT(item: StopEvent): String? {
            return item.thisCall?.stopPlaceName
        }

        override fun resolveDestinationNameForT(item: StopEvent): String? {
            // Uses the event's direction as an index into lineInfo.patterns and returns that
            // pattern's destination stop name; null if there are no patterns or no direction.
            return lineInfo.patterns?.let { patterns ->
                resolveDirectionForT(item)
                    ?.let { patterns[it] }
                    ?.destination
            }?.stopPlaceName
        }

        override fun resolveLineForT(item: StopEvent): Line? {
            return item.service?.service?.convertToLine()
        }

        override fun resolveDirectionForT(item: StopEvent): Int? {
            return item.service?.service?.directionRef?.toInt()
        }

        override fun resolveStopPlaceRefForT(item: StopEvent): String? {
            return item.thisCall?.stopPlaceRef
        }

        // Returns true for every event.
        override fun resolveCheckForT(item: StopEvent): Boolean {
            return true
        }

    }
    private lateinit var lineInfo : Line

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // line is set in setUpView during onViewCreated, which runs before onResume.
        viewModel.lineInformation(line.lineRef ?: "")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause() called")
        // Clears the rows and halts polling while the fragment is paused; polling is posted again
        // only from the selectedRadioButton observer.
        stopItemsState.clear()
        binding.linedetailsRv.adapter?.notifyDataSetChanged()
        lineStops.clear()
        stopDetailsHandler.removeCallbacks(handlerCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")




        // Keeps the stored direction unless the user came from the timetable screen or nothing was
        // stored, in which case it resets to the first direction and saves 0.
        if ((stopDetailsViewModel.originFragment_2 != TIMETABLE)
            && (stopDetailsViewModel.selectedRadioButton_2 != null) ) {

            currentLineDirection = stopDetailsViewModel.selectedRadioButton_2!!

        } else {
            currentLineDirection = 0


            stopDetailsViewModel.setSelectedRadioButton(0)
        }
        // Observers are registered before setUpView starts the line information request.
        setUpObservers()
        setUpView()
    }

    private fun setUpView() {
        binding.linedetailsBackButton.setOnClickListener {
            stopDetailsViewModel.onCleared()  // toutes les fois qu'on revient à la page de lineInfo on reset le fragment
            goBack(this)
        }
        setUpStopDetailsAdapter()
        line = args.line
        // Created before any observer can post handlerCallback, since both the selectedRadioButton
        // observer and onPause use it.
        stopDetailsHandler = Handler(Looper.getMainLooper())
        binding.linedetailsBackButton.setOnClickListener {
            stopDetailsViewModel.onCleared()  // toutes les fois qu'on revient à la page de lineInfo on reset le fragment
            findNavController().popBackStack()
        }

        // The result is delivered to the lineInformation observer, which sets lineInfo and the
        // direction choices.
        viewModel.lineInformation(line.lineRef ?: "")
        showMessageIcon()
    }

    private fun setUpObservers() {
        stopDetailsViewModel.selectedRadioButton.observe(viewLifecycleOwner) { selectedRadioButton ->
            setLoadingVisibility(true)
            // A value of -1 is treated as the first direction.
            currentLineDirection = if (selectedRadioButton == -1) {
                0
            } else {
                selectedRadioButton!!
            }
            Log.d(TAG, "observe " + stopDetailsViewModel.selectedRadioButton_2.toString())
            // The choices are filled only after line information has arrived, so before then a
            // direction change updates nothing; currentDirection then replaces the observed value
            // with the clamped stored one.
            if (choicesStrings.isNotEmpty() && choicesNumberStops.isNotEmpty()) {
                currentDirection()

                binding.departureArrivalText.text = choicesStrings[currentLineDirection]

                binding.linedetailsNumberStops2.text = getString(
                    R.string.NUMBER_OF_STOPS_LABEL,
                    lineInfo.patterns!![currentLineDirection]!!.stops.size
                )
                // Removes the pending refresh and clears old results before posting a fresh run,
                // so only one polling loop exists per direction.
                stopDetailsHandler.removeCallbacks(handlerCallback)
                lineStopsEvents.clear()
                stopItemsState.clear()
                stopDetailsHandler.post(handlerCallback)
            }
        }

        viewModel.stopEvents.observe(viewLifecycleOwner) { events ->
            Log.d(TAG, events.toString())
            lineStopsEvents.clear()
            Log.d(TAG, lineStops.size.toString())
            // For each stop, takes the first non-cancelled event whose stopPlaceRef starts with
            // the stop's parentCode. A stop with no parentCode or no match gets a null entry, and
            // a stop without a stopPlaceRef gets no entry at all.
            for (stop: Stop in lineStops) {
                var result = false
                // Both events and its stopEvents list must be non-null here, or the !! throws.
                for (event: StopEvent in events!!.stopEvents!!) {
                    if (event.service?.cancelled == true) {
                        continue
                    }
                    val parentCode = stop.stopPlace?.topographicPlace?.parentCode ?: continue
                    // An event whose stopPlaceRef is null makes this !! throw.
                    if (!(event.thisCall?.stopPlaceRef?.startsWith(parentCode))!!) continue
                    stop.stopPlace?.stopPlaceRef?.let { lineStopsEvents[it] = event }

                    result = true
                    break
                }
                if (!result) {
                    stop.stopPlace?.stopPlaceRef?.let { lineStopsEvents[it] = null }
                }
            }
            updateStopItemsState()
            setLoadingVisibility(false)
        }

        viewModel.lineInformation.observe(viewLifecycleOwner) { resp ->
            lineInfo = resp!!.lineInformation!!
            binding.linedetailLineText.text  = "Ligne " + lineInfo.lineName
            val trsIcon = lineInfo.mode?.let { getTransportationIcon(it) }
            if (trsIcon != null) {
                binding.linedetailTransportVector.setImageResource(trsIcon)
            }
            binding.linedetailBusnumber.text = lineInfo.lineName
            // Falls back to white text when the line's text color can't be parsed.
            binding.linedetailBusnumber.setTextColor(safeParseColor(lineInfo.textColor) ?: Color.WHITE)

            val backgroundColor = safeParseColor(lineInfo.lineColor)
            // The background is set only for a parseable color, and funicular lines then hide the
            // number badge entirely.
            if (backgroundColor != null) {
                binding.linedetailBusnumber.setBackgroundColor(backgroundColor)
                if (isFunicular(lineInfo.mode ?: "")) {
                    binding.linedetailBusnumber.visibility = View.INVISIBLE
                }
            }

            currentDirection()

            if(lineInfo.patterns!= null && lineInfo.patterns!!.isNotEmpty()){
                binding.linedetailsNumberStops2.text = getString(
                    R.string.NUMBER_OF_STOPS_LABEL,
                    lineInfo.patterns?.get(currentLineDirection)?.stops?.size
                )
            }

            Log.d(TAG, stopDetailsViewModel.selectedRadioButton_2.toString())


            // Stores the clamped direction back in the shared view model.
            stopDetailsViewModel.setSelectedRadioButton(currentLineDirection)

            Log.d(TAG, stopDetailsViewModel.selectedRadioButton_2.toString())


            // The listener reads the choice lists when tapped, so it always passes the latest
            // ones.
            binding.dropdownMenu.setOnClickListener {
                findNavController().navigate(
                    StopDetailsFragmentDirections.actionStopDetailsFragmentToStopDetailsModalBottomSheetFragment(
                        choicesStrings.toTypedArray(),
                        choicesNumberStops.toIntArray(),
                    )

                )
            }

            }


        viewModel.error.observe(viewLifecycleOwner){
                // The loading indicator is hidden for every error update, including a null one.
                err -> setLoadingVisibility(false)
            if (err != null) {
                showSnackbar(this,err.description)
            }
        }
    }

    private fun currentDirection() {
        // Reads the direction from selectedRadioButton_2 and clamps it to the last pattern; for
        // example, a stored 3 with two patterns becomes 1.
        currentLineDirection = stopDetailsViewModel.selectedRadioButton_2 ?: 0
        if (lineInfo.patterns!= null && lineInfo.patterns!!.isNotEmpty()) {
            if (currentLineDirection >= lineInfo.patterns!!.size) {
                currentLineDirection = lineInfo.patterns!!.size - 1
            }
        }
        choicesStrings.clear()
        choicesNumberStops.clear()
        if (lineInfo.patterns?.isNotEmpty() == true) {
            for (stP in lineInfo.patterns!!) {
                // Each pattern must have at least one stop, since first() and last() throw on an
                // empty list.
                val firstStopName = stP!!.stops.first().stopPlace?.stopPlaceName
                val lastStopName = stP.stops.last().stopPlace?.stopPlaceName

                choicesStrings.add("$firstStopName • $lastStopName")
                choicesNumberStops.add(stP.stops.size)
            }
        }
    }

    private fun updateStopItemsState() {
        stopItemsState.clear()

        if (stopItemsState.isEmpty()) {
            // Rows are inserted at each stop's order index, so orders must run from 0 upward
            // without gaps; otherwise ArrayList.add throws for an index beyond the size.
            for (lineStop in lineStops) {
                val event =
                    lineStopsEvents[lineStop.stopPlace?.stopPlaceRef]
                stopItemsState.add(
                    lineStop.order!!,
                    StopDetailItemState(
                        associatedStopEvent = event,
                        bindingType = if (lineStop.order == 0) 0 else if (lineStop.order == lineStopsEvents.size - 1) 2 else 1,
                        associatedStop = lineStop,
                        mode = args.line.mode
                    )
                )

            }
        }
        Log.d(TAG, "${stopItemsState.size} $stopItemsState")
        Log.d(TAG, "${lineStops.size} $lineStops")
        for (lineStop in lineStops) {
            Log.d(TAG, lineStop.order.toString())
            val thisStopEvent = stopItemsState[lineStop.order!!].associatedStopEvent
            if (thisStopEvent != null) {

                // A missing timetabled time becomes 0, and a missing estimate falls back to the
                // timetabled time.
                val timetabled = thisStopEvent.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0
                val estimated = thisStopEvent.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: timetabled
                val calcPassingSeconds = calculateSecondsFromEstimated(estimated)
                stopItemsState[lineStop.order!!].passingIn = calcPassingSeconds
                stopItemsState[lineStop.order!!].estimatedTime = estimated
                stopItemsState[lineStop.order!!].timetabledTime = timetabled
                stopItemsState[lineStop.order!!].displayText = getStringTimeFromEstimated(estimated)

                // Anything under 30 seconds, including a time already passed, is shown as at the
                // stop, with passingIn set to -1.
                if (calcPassingSeconds < 30) {
                    stopItemsState[lineStop.order!!].passingIn = -1
                    stopItemsState[lineStop.order!!].atStop = true
                }
            } else {
                // Stops without a matched event also get -1, but atStop is left unchanged.
                stopItemsState[lineStop.order!!].passingIn = -1
            }

        }
        binding.linedetailsRv.adapter?.notifyDataSetChanged()
    }

    private fun setUpStopDetailsAdapter() {
        // A one-column grid, which lays rows out like a vertical list.
        binding.linedetailsRv.layoutManager = GridLayoutManager(requireContext(),1)
        detailsAdapter = StopDetailsAdapter(stopItemsState, this)
        binding.linedetailsRv.adapter = detailsAdapter
    }

    private fun showMessageIcon() {
        // The badge appears only when MessagesManager has a message for this line name, tinted by
        // the message priority.
        val lineMessage = MessagesManager.getMessageFromLine(args.line.lineName ?: "")
        lineMessage?.let {
            binding.ivLineInfoMessage.apply {
                visibility = View.VISIBLE
                val color = setMessagePriorityColor(lineMessage.priority)
                setColorFilter(ContextCompat.getColor(context,color))
                setOnClickListener{
                    args.line.lineName?.let {lineName ->
                        safeNavigate(
                            this@StopDetailsFragment,
                            StopDetailsFragmentDirections.actionStopDetailsFragmentToLineMessagesDetailsFragment(
                                lineName
                            ).setLine(args.line)
                        )
                    }
                }
            }
        }
    }


    private val handlerCallback = object : Runnable {
        override fun run() {
            // Each run reloads the current pattern's stops and drops the previous matches, so a
            // tap before the next response returns early in onStopClick.
            lineStops.clear()
            lineStopsEvents.clear()
            lineStops.addAll(lineInfo.patterns?.get(currentLineDirection)?.stops!!)
            var s = ""

            // Joins the stops' parent codes with commas, with no comma before the first; stops
            // coded A, B and C give "A,B,C".
            for (stop in lineInfo.patterns?.get(currentLineDirection)?.stops!!) {
                    s += if(lineInfo.patterns!![currentLineDirection].stops[0]==stop){
                        stop.stopPlace?.topographicPlace?.parentCode

                    }else
                        "," + stop.stopPlace?.topographicPlace?.parentCode
                }
            Log.d(TAG, "call parameters $s")
                // The response arrives in the stopEvents observer, which matches events to
                // lineStops.
                viewModel.getNextStops(
                    s,
                    5,
                    lineInfo.lineRef,
                    lineInfo.patterns?.get(currentLineDirection)?.directionRef?.toByte(),
                    604800,
                    Instant.now().epochSecond.toString()
                )

            // Reposts itself, so the request repeats every UPDATE_RATE milliseconds (20 seconds)
            // until removeCallbacks is called in onPause or on a direction change.
            stopDetailsHandler.postDelayed(this, UPDATE_RATE)
        }

    }


    override fun onStopClick(position: Int) {
        if (lineStopsEvents.values.isEmpty()) {
            return
        }
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILT_TIMETABLES)
        // position is used as an index into the matched non-null events in stop order, not into
        // the full stop list.
        val lineStopsNotNull= lineStopsEvents.values.filterNotNull()

        if(lineStopsNotNull.isNotEmpty() && lineStopsNotNull.size>position) {
           stopDetailsViewModel.selectedDestinationCode = lineStopsNotNull[position].service?.destinationCode.toString()
        }else{
            // An empty destination code is stored when position has no matching event.
            stopDetailsViewModel.selectedDestinationCode = ""
        }

        lineStopInvoker.data = lineStopsNotNull
        lineStopInvoker.call(position)
    }

    companion object {
        const val UPDATE_RATE: Long = 20000
        const val TAG = "StopDetailsFragment"
        const val TIMETABLE = "TimetableFragment"
    }

}
