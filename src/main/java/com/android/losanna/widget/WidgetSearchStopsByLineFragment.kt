/*
 * Lets the user pick a direction and a stop of the line received through navigation arguments,
 * then hands the choice to the activity-scoped WidgetViewModel as a favorite. setUpView requests
 * the line information, and the observer stores it in currentLine, draws the stops of the current
 * direction and builds the direction list. Tapping a direction only changes currentLineDirection;
 * btnAppliquer commits it to lastLineDirection and resets the stop, while btnClose reverts it.
 * Saving reads lastLineDirection and currentStopSelected, so only applied choices reach the
 * favorite.
 */
package com.android.losanna.widget

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchStopsByLineBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.model.lines.LineInformationResp
import com.android.losanna.model.lines.Pattern
import com.android.losanna.model.lines.Stop
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.favorites.adapters.SelectionLineAdapter
import com.android.losanna.ui.favorites.adapters.StopAdapter
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.utils.goBack
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.LinearLayout

class WidgetSearchStopsByLineFragment : Fragment() {

    companion object{
        const val TAG = "WidgetSearchStopsByLine"
    }

    /**
     * Scoped to the activity, so the favorite set here is seen by other fragments of that activity
     * that request WidgetViewModel.
     */
    private val widgetViewmodel: WidgetViewModel by activityViewModels()
    private val args: WidgetSearchStopsByLineFragmentArgs by navArgs()
    private var stopOfInterest: Stop? = null
    /**
     * Index into the stops of the applied direction; reset to 0 whenever a direction is applied.
     */
    private var currentStopSelected: Int = 0
    /**
     * Index into patterns, changed tentatively by the direction list and read by the stop count
     * and the stop list.
     */
    private var currentLineDirection: Int = 0
    /**
     * Direction last applied with btnAppliquer, read by save and restored when the sheet is closed
     * without applying.
     */
    private var lastLineDirection: Int = 0
    /**
     * Inflated lazily from layoutInflater, so onCreate can wire the sheet and buttons before
     * onCreateView returns binding.root.
     */
    private val binding: FragmentSearchStopsByLineBinding by lazy {
        FragmentSearchStopsByLineBinding.inflate(layoutInflater)
    }
    private val viewModel: SearchLinesStopViewModel by viewModels()
    private lateinit var line: Line
    /**
     * Assigned only by the observer, which is why btnAppliquer checks isInitialized before reading
     * it.
     */
    private lateinit var currentLine: LineInformationResp
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Null until line information arrives; btnClose uses safe calls, so closing before then only
     * resets the index.
     */
    var stopAdapter: StopAdapter? = null
    var selectionLineAdapter: SelectionLineAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheetContainer has
        // CoordinatorLayout layout params.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })


        binding.apply {
            btnAppliquer.setOnClickListener {
                // Reading the lateinit currentLine before the observer runs would throw
                // UninitializedPropertyAccessException.
                if (!::currentLine.isInitialized) return@setOnClickListener
                // The old stop index may not exist in the new direction, e.g. stop 12 picked on a
                // 15-stop direction against a new direction of 10 stops.
                currentStopSelected = 0
                selectedLineCurrent()
                // Committed only after redrawing, so save and btnClose see the direction now
                // shown.
                lastLineDirection = currentLineDirection
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // Any state other than expanded, such as collapsed or dragging, leads to expanding.
            chooseDirectionLayout.ivList.setOnClickListener {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                else
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            btnClose.setOnClickListener {
                // Discards a direction tapped but not applied: applied 0, tapped 1, close gives
                // back 0 and moves the list highlight back to 0.
                currentLineDirection = lastLineDirection
                selectionLineAdapter?.currentLineSelected = currentLineDirection
                selectionLineAdapter?.notifyDataSetChanged()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpObservers()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    private fun numberStop(){
        // Follows currentLineDirection, which callers set just before, so the count matches the
        // stop list drawn next.
        val numberOfStops = currentLine.lineInformation?.patterns?.get(currentLineDirection)?.stops?.size
        binding.tvArrets.text = "${numberOfStops} ${getString(R.string.STOPS_LABEL)}"
    }


    private fun setUpView(){
        // Get line from previous nav fragment
        line = args.line

        // Get line informations
            viewModel.lineInformation(line.lineRef ?: "")

        // Update text fields
        binding.apply {
            tvTitleSearch.text = getString(R.string.STOP_OR_LINE_SEARCH_BAR_WIDGETLABEL)
            etSearch.setText(line.lineName)

            btnSave.setOnClickListener {
                Log.d(TAG, "button clicked")
                // lineStopFavorite stays null when the applied pattern has no directionRef;
                // directionRef.toInt() throws NumberFormatException on a non-numeric value, and a
                // missing stopPlaceRef becomes an empty string.
                val favoriteEntity = FavoriteEntity(
                    type = FavoriteType.LINE_STOP,
                    lineStopFavorite = currentLine.lineInformation?.patterns?.get(lastLineDirection)?.directionRef?.let { directionRef ->
                        LineFavorite(
                            lineRef = line.lineRef?:"",
                            stopPlaceRef = currentLine.lineInformation?.patterns
                                ?.get(lastLineDirection)?.stops?.get(currentStopSelected)?.stopPlace?.stopPlaceRef?:"",
                            directionFilter = directionRef.toInt(),
                            lineTextColor = line.textColor?:"",
                            lineColor = line.lineColor?:"",
                            lineNumber = line.lineName?:"",
                            lineMode = line.mode?:""
                        )
                    }
                )
                // Sent on every click; this fragment does not navigate after saving.
                widgetViewmodel.setFavoritesState(favoriteEntity)
            }

            btnBackStopLine.setOnClickListener {
                goBack()
            }
        }
    }

    private fun setUpObservers() {
        // Observe lines of interest result
        viewModel.lineInformation.observe(viewLifecycleOwner) {

            Log.d(TAG, "Stops associated to line results $it")

            // Once line information is available update the view

            currentLine = it!!
            // On the first delivery currentLineDirection is still 0, so the first pattern is
            // shown.
            selectedLineCurrent()
            // Revealed only here, once currentLine exists for the save click to read.
            binding.btnSave.visibility = View.VISIBLE
            // No direction list is built when patterns is null, so the sheet has nothing to choose
            // from.
            currentLine.lineInformation?.patterns?.let { 
                setUpSelectionListAdapter(it)
            }

        }
    }

    private fun selectedLineCurrent(){
        val lineDirection: Pattern? =
            currentLine.lineInformation?.patterns?.get(currentLineDirection)
        binding.chooseDirectionLayout.tvListDirection.text =
            "${lineDirection?.origin?.stopPlaceName} ${getString(R.string.DIVIDER_CHARACTER)} ${lineDirection?.destination?.stopPlaceName}"
        numberStop()

        // A direction without stops draws an empty list instead of failing.
        val stopList = currentLine.lineInformation?.patterns?.get(currentLineDirection)?.stops?: emptyList()
        setUpStopsThermometerAdapter(stopList)
    }

    private fun setUpStopsThermometerAdapter(stopList: List<Stop>){
        binding.apply {
            // A fresh adapter on each apply drops the old stop highlight, which matches the reset
            // of currentStopSelected.
            rvStopsThermometer.layoutManager = GridLayoutManager(requireContext(), 1)
            stopAdapter = StopAdapter(stopList)
            rvStopsThermometer.adapter = stopAdapter

            // Records the tapped index and redraws all rows so the highlight moves to the new
            // stop.
            stopAdapter?.listenerCurrentStopSelected = { i ->
                Log.i("stopSelectedListener", "$i")
                currentStopSelected = i
                stopAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setUpSelectionListAdapter(selectionLineList: List<Pattern>) {
        binding.apply {
            rvLineList.layoutManager = GridLayoutManager(requireContext(), 1)
            selectionLineAdapter = SelectionLineAdapter(selectionLineList,
                divider = getString(R.string.DIVIDER_CHARACTER),
                arretsString = getString(R.string.STOPS_LABEL)
            )
            rvLineList.adapter = selectionLineAdapter

            // Only the tentative direction changes here; the stop list and count stay as they are
            // until btnAppliquer calls selectedLineCurrent.
            selectionLineAdapter?.listenerCurrentLineSelected = { i ->
                Log.i("lineSelectedListener", "$i")
                currentLineDirection = i
                selectionLineAdapter?.notifyDataSetChanged()
            }
        }
    }
}
