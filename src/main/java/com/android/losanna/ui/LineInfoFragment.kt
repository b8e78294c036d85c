/*
 * Shows details for one transit line passed as a navigation argument: its name badge, mode icon,
 * stop count, stop list and terminus for the chosen direction. setUpView stores the argument in
 * line and asks the view model to load line information by lineRef. setUpObservers then handles
 * the loaded response, storing it in currentLine and rebuilding the stop list for the pattern
 * indexed by currentLineDirection. The two direction buttons set that index to 0 or 1 and re-run
 * setUpObservers so the display follows the selected pattern.
 */
package com.android.losanna.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentLineInfoBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.lines.Stop
import com.android.losanna.ui.favorites.adapters.StopAdapter
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.goBack
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setButtonStyleDirection
import com.android.losanna.utils.setMessagePriorityColor

class LineInfoFragment : Fragment() {
    companion object {
        const val TAG = "LineInfoFragment"
    }

    /**
     * Supplies the Line read by setUpView and showMessageIcon.
     */
    private val args: LineInfoFragmentArgs by navArgs()
    /**
     * Inflated on first access from onCreateView and reused afterwards.
     */
    private val binding by lazy {
        FragmentLineInfoBinding.inflate(layoutInflater)
    }
    private val viewModel: SearchLinesStopViewModel by viewModels()
    /**
     * Stop at index currentStopSelected in the current pattern, or null when that index is past
     * the end of the list.
     */
    private var stopOfInterest: Stop? = null
    private lateinit var line: Line
    /**
     * Index into patterns. Because every lookup uses getOrNull, a missing pattern yields a null
     * label and an empty stop list.
     */
    private var currentLineDirection = 0
    /**
     * Written by the adapter's listener. stopOfInterest only picks up the new index on the next
     * observer callback.
     */
    private var currentStopSelected = 0
    /**
     * Assigned only inside the observer, so currentDirection must not run before the first
     * response arrives.
     */
    private lateinit var currentLine: LineInformationResp
    var stopAdapter: StopAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        setUpView()
        setUpObservers()

        binding.chooseDirectionLayout.btnOne.setOnClickListener {
            setButtonStyleDirection(
                this,
                binding.chooseDirectionLayout.btnOne,
                binding.chooseDirectionLayout.btnTwo
            )
            currentLineDirection = 0
            // Re-observing makes LiveData deliver its latest value again, so the list and labels
            // refresh for the new index without a new request.
            setUpObservers()
        }

        binding.chooseDirectionLayout.btnTwo.setOnClickListener {
            setButtonStyleDirection(
                this,
                binding.chooseDirectionLayout.btnTwo,
                binding.chooseDirectionLayout.btnOne
            )
            currentLineDirection = 1
            setUpObservers()
        }

        showMessageIcon()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    /**
     * Terminus label: the name of the last stop in the current pattern. For example, if direction
     * 1 has stops A to F, the label shows F.
     */
    private fun currentDirection() {
        binding.tvDirectionDescription.text =
            currentLine.lineInformation?.patterns?.getOrNull(currentLineDirection)?.stops?.last()?.stopPlace?.stopPlaceName
    }

    private fun setUpView() {
        line = args.line
        // An empty string is sent when lineRef is null.
        viewModel.lineInformation(line.lineRef ?: "")

        binding.apply {
            lineInfoBackButton.setOnClickListener {
                goBack(this@LineInfoFragment)
            }
            lineInfoLineText.text =
                getString(R.string.LINE_LABEL_PLACEHOLDER, line.lineName)
            lineInfoBusNumber.apply {
                text = line.lineName
                val textColor = line.textColor
                // If the text color cannot be parsed, the text falls back to white.
                val safeColor = safeParseColor(textColor)
                if (safeColor != null) {
                    lineInfoBusNumber.setTextColor(safeColor)
                } else {
                    lineInfoBusNumber.setTextColor(Color.WHITE)
                }
                val backgroundColor = line.lineColor
                val safeBackColor = safeParseColor(backgroundColor)
                // The background is set only when the color parses. The funicular check runs only
                // in this branch, and INVISIBLE hides the badge while keeping its space.
                if (safeBackColor != null) {
                    setBackgroundColor(safeBackColor)
                    if (isFunicular(line.mode ?: "")) {
                        visibility = View.INVISIBLE
                    }
                }
            }

            line.mode?.let { lineMode ->
                lineInfoTransportVector.setImageResource(getTransportationIcon(lineMode))
            }

        }
    }

    private fun setUpObservers() {
        viewModel.lineInformation.observe(viewLifecycleOwner) { resp ->
            Log.d(TAG, "Stops associated to line results $resp")
            // The response is asserted non-null before it is stored.
            currentLine = resp!!
            // The count is the size of the selected pattern's stop list. It is null when that
            // pattern is absent.
            binding.lineInfoNumberStops.text =
                getString(
                    R.string.NUMBER_OF_STOPS_LABEL, currentLine.lineInformation?.patterns?.getOrNull(
                        currentLineDirection
                    )?.stops?.size
                )

            // Falls back to an empty list so the adapter always receives a list.
            setUpStopsThermometerAdapter(
                currentLine.lineInformation?.patterns?.getOrNull(currentLineDirection)?.stops ?: emptyList<Stop>()
            )

            stopOfInterest =
                currentLine.lineInformation?.patterns?.getOrNull(currentLineDirection)?.stops?.getOrNull(
                    currentStopSelected
                )
            Log.d(
                TAG,
                "Direction -> $currentLineDirection Stop selected -> $stopOfInterest.toString()"
            )
            currentDirection()
        }
    }

    private fun setUpStopsThermometerAdapter(stopResults: List<Stop>) {
        // A single-column grid, which lays the stops out as a vertical list.
        binding.rvStopsThermometer.layoutManager = GridLayoutManager(requireContext(), 1)
        stopAdapter = StopAdapter(stopResults)
        binding.rvStopsThermometer.adapter = stopAdapter

        // Receives the index of the tapped stop and stores it. notifyDataSetChanged then redraws
        // every row.
        stopAdapter?.listenerCurrentStopSelected = {
            Log.i("stopSelectedListener", it.toString())
            currentStopSelected = it
            stopAdapter?.notifyDataSetChanged()
        }
    }

    private fun showMessageIcon() {
        val lineName = args.line.lineName
        // An empty name is looked up when lineName is null. When no message is found, the icon
        // keeps its layout visibility.
        val messageFromLine = MessagesManager.getMessageFromLine(lineName ?: "")

        messageFromLine?.let { message ->
            binding.ivLineInfoMessage.apply {
                visibility = View.VISIBLE
                // The icon is tinted with the color resource chosen for the message priority.
                setColorFilter(
                    ContextCompat.getColor(
                        context, setMessagePriorityColor(message.priority)
                    )
                )
                setOnClickListener {
                }
            }
        }
    }
}
