/*
 * Shows the stops of one transit line, lets the user pick a direction and a stop, and saves that
 * pair as a favorite. The line from the navigation arguments drives a view-model request. Its
 * response is kept in currentLine and feeds two lists: the directions shown in a bottom sheet, and
 * the stops of the applied direction. Direction picks stay pending in currentLineDirection until
 * the apply button copies them to lastLineDirection. Saving reads lastLineDirection and
 * currentStopSelected.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.BaseTLFragment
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
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SearchStopsByLineFragment : BaseTLFragment() {
    /**
     * Inflated lazily from layoutInflater rather than from onCreateView's arguments, so onCreate
     * can reach the bottom sheet views before onCreateView runs.
     */
    private val binding: FragmentSearchStopsByLineBinding by lazy {
        FragmentSearchStopsByLineBinding.inflate(
            layoutInflater
        )
    }

    private val args: SearchStopsByLineFragmentArgs by navArgs()
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private val viewModel: SearchLinesStopViewModel by viewModels()
    private var line: Line? = null
    private var currentLine: LineInformationResp? = null
    /**
     * Index into the applied direction's stop list; it goes back to 0 whenever a direction is
     * applied.
     */
    private var currentStopSelected = 0
    /**
     * Pending direction index set by the bottom-sheet list; lastLineDirection holds the one last
     * applied, which the save button uses.
     */
    private var currentLineDirection = 0
    private var lastLineDirection = 0
    var stopAdapter: StopAdapter? = null
    var selectionLineAdapter: SelectionLineAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        line = args.line



        // Set up in onCreate, which works only because the lazy binding inflates the layout on
        // first access here.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Applying resets the stop choice to the first stop and redraws the stops for the pending
        // direction. It then commits that direction so the save button uses it.
        binding.btnAppliquer.setOnClickListener {
            currentStopSelected=0
            selectedLineCurrent()
            lastLineDirection = currentLineDirection
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Tapping the direction label or its icon toggles the sheet: expanded collapses, any other
        // state expands.
        binding.chooseDirectionLayout.tvListDirection.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            else
                bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED

        }

        binding.chooseDirectionLayout.ivList.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            else
                bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
        }

        // Closing without applying discards the pending direction. The adapter highlight is reset
        // to the last applied one.
        binding.btnClose.setOnClickListener {
            currentLineDirection = lastLineDirection
            selectionLineAdapter?.currentLineSelected = currentLineDirection
            selectionLineAdapter?.notifyDataSetChanged()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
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

    /**
     * Builds the stop count label, for example 12 stops gives "12 " followed by the label. With no
     * pattern at the pending index, the count becomes an empty string and only a space and the
     * label show.
     */
    private fun numberStop() {
        binding.tvArrets.text =
            (currentLine?.lineInformation?.patterns?.getOrNull(currentLineDirection)?.stops?.size
                ?: "").toString() + " " + getString(
                R.string.STOPS_LABEL
            )
    }

    private fun setUpView() {
        // With no line argument, the request is made with an empty reference.
        viewModel.lineInformation(line?.lineRef ?: "")
        setLoadingVisibility(true)
        binding.apply {
            etSearch.setText(line?.lineName)
            btnSave.setOnClickListener{
                // The favorite comes from the applied direction and the selected stop. If that
                // pattern or its directionRef is null, lineStopFavorite is left null. A missing
                // stop reference falls back to an empty string.
                val item = currentLine?.lineInformation?.patterns?.getOrNull(lastLineDirection)
                FavoritesManager.addFavorite(
                    FavoriteEntity(
                        FavoriteType.LINE_STOP,
                        lineStopFavorite = item?.let { pattern: Pattern ->
                            pattern.directionRef?.let { directionRef ->
                                LineFavorite(
                                    line = line,
                                    lineRef = line?.lineRef ?: "",
                                    directionFilter = directionRef.toInt(),
                                    stopPlaceRef = currentLine?.lineInformation?.patterns?.getOrNull(
                                        lastLineDirection
                                    )?.stops?.getOrNull(currentStopSelected)?.stopPlace?.stopPlaceRef
                                        ?: "",
                                    lineNumber = line?.lineName ?: "",
                                    lineTextColor = line?.textColor ?: "",
                                    lineColor = line?.lineColor ?: "",
                                    lineMode = line?.mode ?: ""
                                )
                            }
                        })
                )
                // After saving, either jump to the favorites screen or pop two destinations,
                // depending on the manager's flag.
                if(FavoritesManager.isNavigationToFragmentFavAfterAddedNewFav) {
                    val action =
                        SearchStopsByLineFragmentDirections.actionSearchStopsByLineFragmentToFavFragment()
                    safeNavigate(action)
                }
                else{
                    // Go back two destinations
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                }


            }

            //button back
            btnBackStopLine.setOnClickListener {
                goBack()
            }
        }
    }

    private fun setUpObservers() {
        // Each response replaces currentLine and rebuilds both lists. The stop list is drawn for
        // the current pending direction, which starts at 0.
        viewModel.lineInformation.observe(this.viewLifecycleOwner) { lineInformationResp ->

            Log.d(TAG, "Stops associated to line results $lineInformationResp")
            binding.btnSave.visibility = View.VISIBLE
            this.currentLine = lineInformationResp

            // Saving is enabled only when the response has at least one pattern.
            binding.btnSave.isEnabled = !this.currentLine?.lineInformation?.patterns.isNullOrEmpty()

            selectedLineCurrent()
            this.currentLine?.lineInformation?.patterns?.let {
                setUpSelectionListAdapter(it)
            }
            setLoadingVisibility(false)

        }
        // Errors hide the loading state; a snackbar appears only for a non-null error.
        viewModel.error.observe(this.viewLifecycleOwner) {
            setLoadingVisibility(false)
            it?.let { showSnackbar(it.description) };
        }

    }

    private fun selectedLineCurrent() {
        // Nothing is redrawn when the index has no pattern, so the previous label and stops stay
        // on screen.
        currentLine?.lineInformation?.patterns?.getOrNull(currentLineDirection)?.let { pattern ->
            binding.chooseDirectionLayout.tvListDirection.text =
                pattern.origin?.stopPlaceName + " " + getString(R.string.DIVIDER_CHARACTER) + " " + pattern.destination?.stopPlaceName
            numberStop()
            val stopList = currentLine?.lineInformation?.patterns?.getOrNull(currentLineDirection)?.stops ?: listOf()
            setUpStopsThermometerAdapter(stopList)
        }

    }

    private fun setUpStopsThermometerAdapter(stopList: List<Stop>) {
        binding.apply {
            // A one-column grid layout. A new adapter is created on each call, so the stop
            // selection listener is attached again every time.
            rvStopsThermometer.layoutManager = GridLayoutManager(requireContext(), 1)
            stopAdapter = StopAdapter(stopList)
            rvStopsThermometer.adapter = stopAdapter
            // Stores the tapped position as the stop to save and refreshes the whole list so the
            // highlight moves.
            stopAdapter?.listenerCurrentStopSelected = { stopSelected: Int ->
                Log.i("stopSelectedListener", stopSelected.toString())
                currentStopSelected = stopSelected
                stopAdapter?.notifyDataSetChanged()

            }
        }

    }

    private fun setUpSelectionListAdapter(selectionLineList: List<Pattern>) {
        binding.apply {
            rvLineList.layoutManager = GridLayoutManager(requireContext(), 1)
            // Receives every pattern of the response, one row per direction.
            selectionLineAdapter = SelectionLineAdapter(
                mList = selectionLineList,
                divider = getString(R.string.DIVIDER_CHARACTER),
                arretsString = getString(R.string.STOPS_LABEL)
            )
            rvLineList.adapter = selectionLineAdapter
            // A tap here only changes the pending direction. The stop list updates once the apply
            // button is pressed.
            selectionLineAdapter?.listenerCurrentLineSelected = { lineSelected: Int ->
                Log.i("lineSelectedListener", lineSelected.toString())

                currentLineDirection = lineSelected
                selectionLineAdapter?.notifyDataSetChanged()
            }

        }
    }

    companion object {
        const val TAG = "SearchStopsByLineFragment"
    }
}
