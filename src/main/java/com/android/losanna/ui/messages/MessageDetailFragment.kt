/*
 * Shows one info message in detail: its title with the first impacted line, its local publication
 * date and time, its content, a priority colour and a badge for that line. The message comes from
 * the navigation arguments in onViewCreated and is marked read there, before the view is filled
 * and the observers are attached. Each onResume asks the view model for line data by the first
 * impacted line's short name. The observers then draw the matching line badge, or a default one
 * when the result is empty or fails.
 */
package com.android.losanna.ui.messages

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.R
import com.android.losanna.databinding.FragmentMessageDetailBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.ui.messages.view_models.MessagesListViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getNewsletterWebviewURL
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.goBack
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

open class MessageDetailFragment : Fragment() {
    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView hands back
     * the same root every time the view is created.
     */
    private val binding: FragmentMessageDetailBinding by lazy {
        FragmentMessageDetailBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<MessagesListViewModel>()

    private val args: MessageDetailFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated before setUpView runs, which reads it.
     */
    private lateinit var infoMessage: InfoMessage

    companion object {
        const val TAG = "MessageDetail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoMessage = args.infoMessage
        Log.d(TAG, infoMessage.messageId.toString())
        // A null messageId is passed on as an empty string.
        MessagesManager.setMessageRead(infoMessage.messageId ?: "")
        setUpView()
        setUpObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so line data is fetched again each time the fragment returns to
        // the foreground; null impactedLines sends an empty short name.
        viewModel.getLines(args.infoMessage.impactedLines?.first()?.shortName ?: "")
    }

    private fun setUpView() {
        binding.apply {
            btnBackMessage.setOnClickListener { goBack() }
            tvMessageTitle.text =
                "${infoMessage.title}\nLigne ${infoMessage.impactedLines?.get(0)?.shortName}"
            // startDate is parsed as an ISO-8601 UTC instant and shifted to the device's zone, so
            // the shown date and time are local.
            val localDate = LocalDateTime.ofInstant(
                Instant.parse(infoMessage.startDate),
                ZoneId.systemDefault()
            )
            val formattedDate = localDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
            val formattedTime = localDate.format(DateTimeFormatter.ofPattern("HH:mm"))

            tvMessageTime.text = "publié le $formattedDate $formattedTime"
            tvMessageContent.text = infoMessage.content
            ivMessagePriority.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    infoMessage.priority.setMessagePriorityColor()
                )
            )

            lytMessageInformation.setOnClickListener {
                // The cookie value may be null at any step of the chain and is passed as it is to
                // build the web view URL.
                val url = UserManagerTL.userTL?.loginInfo?.sso_cookie?.value.getNewsletterWebviewURL()
                findNavController().navigate(
                    R.id.fullPageWebViewFragment,
                    bundleOf("url" to url, "allowJS" to true)
                )
            }
        }
    }

    private fun setUpObservers() {
        viewModel.lines.observe(viewLifecycleOwner) { resp ->
            val lines = resp?.lines
            if (lines.isNullOrEmpty()) {
                setDefaultLineInformation()
            } else {
                // indexOfFirst returns -1 when no returned line has that name, and the first
                // returned line is then shown instead.
                val lineIndex =
                    lines.indexOfFirst { it.lineName == args.infoMessage.impactedLines?.first()?.shortName }

                setLineInfo(if (lineIndex != -1) lines[lineIndex] else lines[0])
            }
        }
        // Any error emission replaces the badge with the default one.
        viewModel.error.observe(viewLifecycleOwner) {
            setDefaultLineInformation()
        }
    }

    private fun setLineInfo(line: Line) {
        binding.apply {
            ivTransportation.setImageResource(
                (line.mode ?: "").getTransportationIcon()
            )
            tvBusNumber.also {
                it.text = line.lineName
                // When safeParseColor gives null, the number falls back to white text.
                val textColor = line.textColor.safeParseColor()
                if (textColor != null)
                    it.setTextColor(textColor)
                else it.setTextColor(Color.WHITE)

                val lineColor = line.lineColor.safeParseColor()
                // The background and the funicular hiding are applied only when the line colour
                // parses; otherwise the layout's background stays and the badge remains visible.
                if (lineColor != null) {
                    it.setBackgroundColor(lineColor)
                    if ((line.mode ?: "").isFunicular())
                        it.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Builds a badge with a white background, black text and a bus icon, labelled with the first
     * impacted line's short name, or with nothing.
     */
    private fun setDefaultLineInformation() {
        setLineInfo(
            Line(
                "#FFFFFF", args.infoMessage.impactedLines?.get(0)?.shortName ?: "",
                mode = "bus",
                textColor = "#000000"
            )
        )
    }
}
