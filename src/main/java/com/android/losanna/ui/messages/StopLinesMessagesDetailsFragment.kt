/*
 * Shows the messages for the lines that serve one stop, whose id comes from the navigation
 * arguments. The stop id is read in onCreate, and onViewCreated then wires the list, the observer
 * and the request in that order. Each emission of the view model's lines is mapped to Line
 * objects, turned into messages by MessagesManager, and copied into listMessages, which the
 * adapter holds by reference.
 */
package com.android.losanna.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.BaseTLFragment
import com.android.losanna.databinding.FragmentLineMessagesDetailsBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.ui.messages.adapters.LineMessagesDetailsAdapter
import com.android.losanna.ui.messages.view_models.MessagesListViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.goBack

class StopLinesMessagesDetailsFragment : BaseTLFragment() {

    /**
     * Inflated once on first use, so onCreateView returns the same root every time it is called.
     */
    private val binding by lazy { FragmentLineMessagesDetailsBinding.inflate(layoutInflater) }
    private val viewModel: MessagesListViewModel by viewModels()
    private val args: StopLinesMessagesDetailsFragmentArgs by navArgs()
    /**
     * Changed only in place, never reassigned, because the adapter keeps this exact instance.
     */
    private val listMessages = ArrayList<InfoMessage>()
    private lateinit var adapter: LineMessagesDetailsAdapter
    private lateinit var stopId: String


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because callApi reads this lateinit field and would throw
        // if it were unset.
        stopId = args.stopId
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCloseButton.setOnClickListener { goBack(this) }
        setUpRecyclerView()
        setUpObserver()
        callApi()
    }

    private fun setUpRecyclerView() {
        binding.rvMessages.apply {
            // A span count of 1 lays the messages out in a single column.
            layoutManager = GridLayoutManager(requireContext() , 1)
            adapter = LineMessagesDetailsAdapter(listMessages, requireContext())
                .also { this@StopLinesMessagesDetailsFragment.adapter = it }

        }
    }

    private fun setUpObserver() {
        viewModel.linesOnStop.observe(viewLifecycleOwner) {
            // A null response or a null line list maps to no lines, so the screen ends up empty.
            val lines : List<Line> = it?.linesOnStop.orEmpty().map { line ->
                Line (
                    lineColor = line.lineColor,
                    lineName = line.lineName,
                    lineRef = line.lineRef,
                    mode = line.mode,
                    operatorCode = line.operatorCode,
                    operatorName = line.operatorName,
                    textColor = line.textColor,
                    probability = line.probability.toInt()
                )
            }
            // Clearing first makes each emission replace the list instead of adding to it.
            listMessages.clear()
            listMessages.addAll(MessagesManager.getMessageFromLines(lines))
            adapter.notifyDataSetChanged()
        }
    }

    private fun callApi() {
        // Runs each time the view is created, so a recreated view requests the lines again.
        viewModel.getLinesOnStop(stopId)
    }

    override fun onResume() {
        super.onResume()
    }

}
