/*
 * Lets the user type a query, waits for a pause in typing, asks the view model for matching lines
 * and lists them. Picking a line saves it as a recent line and opens the stops-by-line screen with
 * that line. Each text change restarts the shared handlerDelayTimer. The timer's task moves back
 * to the main looper before it touches views or calls viewModel.getLines. The lines observer then
 * refills lineList, which the adapter shows. All wiring happens in onCreate on the lazily inflated
 * binding, and onCreateView only returns its root.
 */
package com.android.losanna.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchLineStopsBinding
import com.android.losanna.model.LineStopsModel
import com.android.losanna.model.lines.Line
import com.android.losanna.ui.favorites.adapters.LineSearchAdapter
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.showKeyboard
import com.android.losanna.utils.showSnackbar
import java.util.Timer
import java.util.TimerTask

class WidgetSearchLineFragment : Fragment(), LineSearchAdapter.OnLineClickListener {

    companion object {
        const val TAG = "WidgetSearchLine"
    }

    internal val viewModel: SearchLinesStopViewModel by viewModels()

    /**
     * Lazy, so a single binding is created per fragment instance and reused by every method here,
     * including onCreateView.
     */
    private val binding by lazy {
        FragmentSearchLineStopsBinding.inflate(layoutInflater)
    }

    /**
     * Passed to LineSearchAdapter and only changed in place, followed by notifyDataSetChanged, so
     * the adapter and onLineClick index the same contents.
     */
    private val lineList = mutableListOf<Line>()

    private lateinit var adapterLine: LineSearchAdapter
    private lateinit var pickedLine: Line




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView()
        setUpObservers()
    }

    override fun onDestroyView() {
        // Cancels any pending search so its task does not post to views after they are torn down.
        handlerDelayTimer.cancel()
        super.onDestroyView()
    }

    private fun setUpView() {
        // Initialize adapter
        adapterLine = LineSearchAdapter(lineList, false, this)

        // Set up RecyclerView
        setUpLineAdapter()

        binding.tilSearch.hint = getString(R.string.STOP_OR_LINE_SEARCH_BAR_WIDGETLABEL)

        binding.tvRecent.visibility = View.GONE

        // Show keyboard on search input
        showKeyboard(binding.etSearchLineStops)

        binding.etSearchLineStops.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A cancelled Timer cannot be scheduled again, so each keystroke cancels the old
                // one and creates a new one. If "12" is typed quickly, only "12" is searched, 1000
                // ms after the last change.
                handlerDelayTimer.cancel()
                handlerDelayTimer = Timer()
                handlerDelayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the work is posted
                        // to the main thread, which owns the views.
                        Handler(Looper.getMainLooper()).post {
                            // s is the live Editable, so this reads the text as it is when the
                            // timer fires.
                            val value = s?.toString() ?: ""
                            // Empty or whitespace-only text clears the list without making a
                            // request.
                            if (value.isBlank()) {
                                clearSearchResults()
                            } else {
                                binding.progressBar.visibility = View.VISIBLE
                                viewModel.getLines(value)
                            }
                        }
                    }
                }, 1000)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Back button click listener
        binding.btnBackStopLine.setOnClickListener {
            hideKeyboard(binding.etSearchLineStops)
            activity?.finish()
        }

        // Back press handler for navigation
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
        }
    }

    private fun setUpObservers() {
        // Observe the LiveData for lines
        viewModel.lines.observe(this) {
            Log.d(TAG, "Line search results $it")
            binding.progressBar.visibility = View.GONE
            // Drops results that arrive after the field was cleared, so the list stays empty.
            if (binding.etSearchLineStops.text.isBlank()) return@observe
            // A null result is shown as an empty list.
            updateLinesAdapter(it?.lines ?: listOf())
        }

        // Observe the LiveData for errors
        viewModel.error.observe(this) {
            Log.d(TAG, it.toString())
            // A null error shows no snackbar, but the spinner is still hidden.
            it?.let { error -> showSnackbar(this, error.description) }
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setUpLineAdapter() {
        binding.rvLines.apply {
            // A span count of 1 makes this a single-column list.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterLine
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.ic_separator)
            // The divider is added only if the drawable resource resolves.
            divider?.let {
                val itemDecoration =
                    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(it)
                addItemDecoration(itemDecoration)
            }
        }
    }

    private fun clearSearchResults() {
        lineList.clear()
        adapterLine.notifyDataSetChanged()
        binding.rvLines.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun updateLinesAdapter(lineList: List<Line>) {
        this.lineList.clear()
        this.lineList.addAll(lineList)
        adapterLine.notifyDataSetChanged()
        binding.rvLines.adapter = adapterLine
        binding.rvLines.visibility = View.VISIBLE
    }

    override fun onLineClick(position: Int) {
        hideKeyboard(binding.etSearchLineStops)
        Log.d(TAG, "Picked line ${lineList[position].lineName}")

        // position indexes lineList, the list the adapter renders.
        val line = lineList[position]
        pickedLine = line
        val lineStopsModel = LineStopsModel().apply {
            isLine = true
            this.line = line
        }

        // The line is saved to the recent list before navigating.
        RecentManager.addRecentToListLine(lineStopsModel, "LosannaAPPTL_RECENT_LINE")

        val navController = findNavController()
        val action = WidgetSearchLineFragmentDirections
            .actionWidgetSearchLineFragmentToWidgetSearchStopsByLineFragment(pickedLine)
        navController.navigate(action)
    }
}
