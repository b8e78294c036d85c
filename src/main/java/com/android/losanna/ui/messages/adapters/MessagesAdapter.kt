/*
 * Lists info messages with case-insensitive search and coloured highlighting of matches. addData
 * installs the full list as both the source and the shown list. The Filter from getFilter picks
 * matching messages, and publishResults then swaps in the result and stores the query. That stored
 * query is what bind uses to colour matches, so list and highlight change together. Clicks report
 * the message from the shown list, and the read, followed and favourite icons come from
 * MessagesManager and NotificationsManager.
 */
package com.android.losanna.ui.messages.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.MessageItemBinding
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.setMessagePriorityColor
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

@Suppress("DEPRECATION")
class MessagesAdapter(private val context: Context, private val listener: OnMessageClickListener) :
    RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder>(), Filterable {

    /**
     * Full unfiltered list; the filter always searches this one.
     */
    var messagesList: ArrayList<InfoMessage> = arrayListOf()
    /**
     * List the RecyclerView actually shows; positions and clicks refer to this one.
     */
    var messagesListFiltered: ArrayList<InfoMessage> = arrayListOf()
    var flagFilter: Boolean = true
    /**
     * Last published query; while it is empty, no highlighting is applied.
     */
    private var searchString: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context))
        return MessagesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        holder.bind(messagesListFiltered[position])
    }

    fun addData(list: List<InfoMessage>) {
        // The caller's list is kept by reference, not copied, and must really be an ArrayList at
        // runtime or the cast throws.
        messagesList = list as ArrayList<InfoMessage>
        // Both fields now point at the same list object until a filter result replaces the shown
        // one.
        messagesListFiltered = messagesList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messagesListFiltered.size

    inner class MessagesViewHolder(private val binding: MessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: InfoMessage) {
            // The position is read at click time, so a click reports the item currently in that
            // slot.
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_ID is -1L, so toInt() gives -1, which absoluteAdapterPosition returns when
                // the holder has no position.
                if (position != RecyclerView.NO_ID.toInt()) {
                    listener.onMessageClick(messagesListFiltered[position])
                }
            }

            // A title "Travaux" with line "M2" gives "Travaux - Ligne M2"; performFiltering builds
            // the same string, so search matches what is displayed.
            val lineTitleText = message.title + " - Ligne " + message.impactedLines?.firstOrNull()?.shortName
            binding.tvMessageLineTitle.text = lineTitleText

            binding.tvMessageContent.text = message.content

            val dateTime = LocalDateTime.ofInstant(Instant.parse(message.startDate), ZoneId.systemDefault())
            val formattedDate = dateTime.format(DateTimeFormatter.ofPattern("dd/MM"))
            val formattedTime = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            binding.tvMessageTime.text = "$formattedDate\n$formattedTime"

            binding.ivMessagePriority.setColorFilter(ContextCompat.getColor(context, setMessagePriorityColor(message.priority)))

            // The dot shows only while MessagesManager does not report the message as read.
            binding.ivReadIndicator.visibility = if (!MessagesManager.checkMessageRead(message.messageId ?: ""))
                View.VISIBLE else View.GONE

            // A line on the notification list shows the followed icon; only otherwise is the
            // favourite check made. The two icons are never visible together.
            var isOnListInd = NotificationsManager.checkIfLineIsOnNotificationList(
                message.impactedLines?.firstOrNull()?.shortName ?: "")

            binding.ivMessageFoll.visibility = if (isOnListInd)
                View.VISIBLE else View.GONE
            // The favourite icon is reset first because recycled holders may still show it from an
            // earlier message.
            binding.ivMessageFav.visibility = View.GONE

            if (!isOnListInd) {
                isOnListInd = MessagesManager.checkIfLineIsFavorite(
                    message.impactedLines?.firstOrNull()?.shortName ?: "")

                binding.ivMessageFav.visibility = if (!isOnListInd) View.GONE else View.VISIBLE
            }

            // A null result (no active search) leaves the plain text set above in place.
            highlightFilter(lineTitleText)?.let {
                binding.tvMessageLineTitle.setText(it, TextView.BufferType.SPANNABLE)
            }

            highlightFilter(message.content)?.let {
                binding.tvMessageContent.setText(it, TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Returns null when there is no search or no text, and otherwise a copy of the text with every
     * match coloured.
     */
    private fun highlightFilter(text: String?): SpannableString? {
        val highlighted: SpannableString?

        if (searchString.isNotEmpty() && text != null) {
            highlighted = SpannableString(text)
            // The search text is matched literally, ignoring case; every match,
            // not just the first, gets the secondary color.
            val pattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)

            // Every match is coloured, so the query "m2" over "M2 et M2b" colours both
            // occurrences.
            while (matcher.find()) {
                highlighted.setSpan(
                    ForegroundColorSpan(
                        context.getColor(R.color.tl_secondary_color)
                    ),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            highlighted = null
        }

        return highlighted
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint counts as empty and brings back the full list.
                val query = constraint?.toString() ?: ""

                val filtered = if (query.isEmpty()) {
                    // An empty query returns the full list object itself rather than a copy.
                    messagesList
                } else {
                    // A message matches if the query appears, ignoring case, in the composed title
                    // line, in the content, or in the first line's short name.
                    ArrayList(messagesList.filter {
                        (it.title + " - Ligne " + it.impactedLines?.firstOrNull()?.shortName)
                            .contains(query, true) ||
                                it.content?.contains(query, true) == true ||
                                it.impactedLines?.firstOrNull()?.shortName?.contains(query, true) == true
                    })
                }

                flagFilter = true
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The query is stored here, together with the list swap, so the rebinding below
                // highlights exactly what was filtered.
                searchString = constraint?.toString() ?: ""
                // Missing results become an empty list; a non-null value is always an ArrayList,
                // as built in performFiltering.
                messagesListFiltered = (results?.values ?: arrayListOf<InfoMessage>()) as ArrayList<InfoMessage>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Receives the tapped message from the shown list.
     */
    interface OnMessageClickListener {
        fun onMessageClick(message: InfoMessage)
    }
}
