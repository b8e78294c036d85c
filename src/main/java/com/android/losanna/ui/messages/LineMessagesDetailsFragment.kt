/*
 * Shows the info messages for one transit line in a list, styled with that line's details. On
 * every resume it uses a Line passed in the arguments under "line"; otherwise it asks the view
 * model to load lines for the id argument and shows loading. Both the loaded-lines observer and
 * the error observer end in showLineMessagesList. When no line data arrives, they fall back to a
 * white bus line with black text.
 */
package com.android.losanna.ui.messages

import android.os.Bundle
import android.util.Log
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

open class LineMessagesDetailsFragment : BaseTLFragment() {

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns this same root view.
     */
    private val binding: FragmentLineMessagesDetailsBinding by lazy {
        FragmentLineMessagesDetailsBinding.inflate(layoutInflater)
    }

    private val args: LineMessagesDetailsFragmentArgs by navArgs()

    private val viewModel: MessagesListViewModel by viewModels()

    /**
     * Written only by the lines observer, holding the line last used for the list.
     */
    private var messageLine: Line? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they must be registered here, after the
        // view exists.
        setUpObservers()
        binding.btnCloseButton.setOnClickListener {
            goBack()
        }
    }

    /**
     * Runs on each return to the fragment, so the list is rebuilt or the lines re-requested every
     * time.
     */
    override fun onResume() {
        super.onResume()
        val line = arguments?.get("line") as Line?
        if (line != null) {
            showLineMessagesList(line)
        } else {
            viewModel.getLines(args.lineId)
            // The loading indicator is hidden again by showLineMessagesList on success or error.
            setLoadingVisibility(true)
        }
    }

    private fun setUpObservers() {
        viewModel.lines.observe(viewLifecycleOwner) {
            Log.d(TAG, "line info response $it")
            // Without line info from the server, fall back to a plain bus line
            messageLine = if (it?.lines.isNullOrEmpty()) {
                Line(lineName = args.lineId, lineColor = "#FFFFFF", mode = "bus", textColor = "#000000")
            } else {
                // Only the first line of a non-empty response is used.
                it!!.lines[0]
            }

            messageLine?.let { line -> showLineMessagesList(line) }
        }

        // Mirrors the empty-response fallback, so a failed request still shows the messages.
        viewModel.error.observe(viewLifecycleOwner) {
            Log.d(TAG, "Error getting line information")
            showLineMessagesList(
                Line(
                    lineName = args.lineId,
                    lineColor = "#FFFFFF",
                    mode = "bus",
                    textColor = "#000000"
                )
            )
        }
    }

    private fun showLineMessagesList(line: Line) {
        setLoadingVisibility(false)
        // Messages are looked up by the id argument, not by the given line, so fallback and loaded
        // lines show the same messages.
        var messages = MessagesManager.getMessagesListFromLine(args.lineId)
        messages = MessagesManager.addLineInfoToMessageList(messages, line)
        val groupedMessages = ArrayList<InfoMessage>()
        groupedMessages.addAll(messages)
        // A span count of 1 lays the messages out as a single column.
        binding.rvMessages.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.rvMessages.adapter =
            LineMessagesDetailsAdapter(
                list = groupedMessages,
                context = requireContext()
            )
    }

    companion object {
        const val TAG = "LineMessagesDetails"
    }

}
