/*
 * Lets the user search lines by typed text and pick one to hand to NotificationsManager. Each edit
 * restarts a shared timer; one second after the last edit, blank text brings back the recent
 * lines, and any other text asks the view model for matches while a progress bar shows. Observers
 * on the view model's lines and error data fill one mutable list that the adapter also holds, so
 * that list is changed in place rather than replaced. Tapping a row records the line as recent,
 * adds it to the notification lines, logs the new count to analytics and goes back.
 */
package com.android.losanna.ui.messages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentNotificationLineSearchBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.lines.Line
import com.android.losanna.ui.favorites.adapters.LineSearchAdapter
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.showKeyboard
import com.android.losanna.utils.showSnackbar
import java.util.Timer
import java.util.TimerTask

open class NotificationLineSearchFragment : Fragment(), LineSearchAdapter.OnLineClickListener {

    /**
     * Inflated on first access, which happens in onCreate through setUpView, so onCreateView
     * returns the view already built there.
     */
    private val binding by lazy { FragmentNotificationLineSearchBinding.inflate(layoutInflater) }
    internal val viewModel: ParentViewModel by viewModels()
    private lateinit var adapterLine: LineSearchAdapter
    /**
     * The same list object is handed to the adapter in setUpView, so the update methods clear and
     * refill it instead of reassigning it.
     */
    private var lineList = mutableListOf<Line>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Views are set up here, before onCreateView, which works only because the lazy binding
     * inflates on first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView()
        setUpObservers()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancels any pending debounced search so it cannot post view updates after the view is
        // gone.
        handlerDelayTimer.cancel()
        super.onDestroyView()
    }


    private fun setUpView() {

        // A fresh copy, so clearing lineList later leaves RecentManager's list untouched.
        lineList = RecentManager.recentListNotificationLine.toMutableList()
        adapterLine = LineSearchAdapter(lineList, true, this)
        showKeyboard(binding.etSearchLine)
        binding.etSearchLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // timer for performance filtering
                handlerDelayTimer.cancel()
                // A cancelled Timer cannot be scheduled again, so each edit needs a new one;
                // typing "1" then "12" within a second searches only "12".
                handlerDelayTimer = Timer()
                handlerDelayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so view changes are
                        // posted to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            (s?.toString() ?: "").run {
                                if (this.isBlank()) {
                                    clearSearchResults()
                                } else {
                                    binding.progressBar.visibility = View.VISIBLE
                                    viewModel.getLines(this)
                                }
                            }
                        }
                    }
                }, 1000L)
            }

        })

        binding.btnBackNotifications.setOnClickListener {
            hideKeyboard(binding.etSearchLine)
            goBack(this)
        }

        binding.rvLines.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterLine

            val drawableSeparator = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_separator
            )
            if (drawableSeparator != null) {
                val dividerItemDecoration =
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                dividerItemDecoration.setDrawable(drawableSeparator)
                addItemDecoration(dividerItemDecoration)
            }
        }
    }

    private fun setUpObservers() {
        viewModel.lines.observe(this) { resp ->
            Log.d(TAG, "Line search results $resp")
            // The progress bar is hidden on every answer; a null answer shows an empty list.
            binding.progressBar.visibility = View.GONE
            // An answer arriving after the query was cleared is dropped, so the recent lines stay.
            if (binding.etSearchLine.text.isBlank()) return@observe
            updateLinesAdapter(resp?.lines ?: listOf())
        }

        viewModel.error.observe(this) { e ->
            Log.d(TAG, e.toString())
            // A null error only hides the progress bar, with no snackbar.
            e?.let {
                showSnackbar(this, it.description)
            }
            binding.progressBar.visibility = View.GONE
        }

    }

    private fun updateLinesAdapter(lines: List<Line>) {
        lineList.clear()
        lineList.addAll(lines)
        // The flag is set before the notify call so the redrawn rows appear as search results, not
        // recent ones.
        adapterLine.isRecent = false
        adapterLine.notifyDataSetChanged()
        binding.tvRecent.visibility = View.GONE
        binding.rvLines.adapter = adapterLine
        binding.rvLines.visibility = View.VISIBLE
    }

    /**
     * Shows the recent lines by refilling lineList through updateLinesAdapter, then restores the
     * recent header and sets the recent flag back to true.
     */
    internal fun clearSearchResults() {
        lineList.clear()
        adapterLine.apply {
            notifyDataSetChanged()
        }
        updateLinesAdapter(RecentManager.recentListNotificationLine)
        binding.tvRecent.visibility = View.VISIBLE
        adapterLine.isRecent = true
        adapterLine.notifyDataSetChanged()
        binding.rvLines.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        const val TAG = "NotificationLineSearch"
    }

    override fun onLineClick(position: Int) {

        hideKeyboard(binding.etSearchLine)
        // The position indexes lineList, so it refers to whichever list, recent or search results,
        // is currently shown.
        val line = lineList[position]

        RecentManager.addRecentToListNotificationLine(line)
        NotificationsManager.addNotificationLine(line, requireContext())
        // The count is read after the add, so the analytics event carries the size that includes
        // this line.
        NotificationsManager.notificationLineList.size.toString().run {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.NOTIFICATIONS_LINES, this)
            Log.d("NotificationsFragment", "Analytics - Notification lines $this")
        }
        goBack(this)

    }

}
