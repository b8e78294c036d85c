/*
 * Shows the list of service messages, narrowed in two layers: flags kept in an activity-scoped
 * view model, and a text query typed into a search view. Each emission of the view model's
 * messages has its impacted lines attached by MessagesManager, is filtered by the flags and sorted
 * by start date, then goes to the adapter, whose own filter applies the query. onViewCreated
 * builds the adapter and wires the buttons, so it must run before onResume subscribes and, when no
 * query is pending, asks the view model to load. Tapping a row, the filters button or the
 * notifications button opens another screen.
 */
package com.android.losanna.ui.messages

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.FiltersMessagesData
import com.android.losanna.R
import com.android.losanna.databinding.FragmentMessagesListBinding
import com.android.losanna.firebase.FirebaseAnalytics.Event
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.MessagesPriorityType
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.ui.messages.adapters.MessagesAdapter
import com.android.losanna.ui.messages.view_models.MessagesListViewModel
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class MessagesListFragment:
    Fragment(),
    MessagesAdapter.OnMessageClickListener,
    SearchView.OnQueryTextListener
{
    companion object {
        const val TAG = "MessagesListFragment"
    }

    // Inflated once per fragment instance, so the same view tree is returned each time
    // onCreateView runs.
    internal val binding: FragmentMessagesListBinding by lazy {
        FragmentMessagesListBinding.inflate(layoutInflater)
    }

    // Scoped to the activity, so filtersState and the loaded messages outlive this fragment's
    // view.
    private val viewModel: MessagesListViewModel by activityViewModels()
    private lateinit var adapterMessages: MessagesAdapter
    private var messagesList: MutableList<InfoMessage> = ArrayList()
    private var currentFilters: FiltersMessagesData = FiltersMessagesData()
    // Starts empty so the first onResume triggers a load. A null value fails both isEmpty checks
    // in onResume and the observer, so no reload happens and the search box is not cleared.
    private var stringQuery: String? = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // With an active query, only the observers are re-attached. The LiveData's current value
        // is then delivered again and filtered with the stored query, with no new request.
        if (stringQuery?.isEmpty() == true) {
            setUpObservers()
            viewModel.getGeneralMessages()
        } else {
            setUpObservers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "Read messages id = ${MessagesManager.getMessageIdList()}")
        setUpFilters()
        setUpView()
    }

    private fun setUpFilters() {
        viewModel.filtersState?.let {
            currentFilters = it
        }
        Log.d(TAG, "Filters = $currentFilters")

        // The default icon is shown only when the filters equal a freshly built
        // FiltersMessagesData. Any difference shows the active icon.
        if (currentFilters == FiltersMessagesData()) {
            binding.btnMessagesFilters.setImageResource(R.drawable.ic_filters_default)
        } else{
            binding.btnMessagesFilters.setImageResource(R.drawable.ic_filters_active)
        }
    }

    private fun setUpView() {
        adapterMessages = MessagesAdapter(requireContext(), this)

        binding.btnBackMessages.setOnClickListener() {
            // When goBack() reports there was nothing to go back to, the navigation graph is
            // replaced instead.
            if(!goBack()){
                findNavController().apply {
                    graph = navInflater.inflate(R.navigation.nav_tpl_graph)
                }
            }
        }

        binding.btnNotifications.setOnClickListener {
            getAnalytics()?.logEvent(Event.CLICK_MY_NOTIFICATIONS)
            val action = MessagesListFragmentDirections.actionMessagesListFragmentToNotificationsFragment()
            safeNavigate(action)
        }

        binding.layoutSearchView.searchViewMessages.setOnQueryTextListener(this)

        binding.btnMessagesFilters.setOnClickListener {
            getAnalytics()?.logEvent(Event.CLICK_MESSAGES_FILTERS)
            val action = MessagesListFragmentDirections.actionMessagesListFragmentToMessagesFiltersFragment()
            safeNavigate(action)
        }

        binding.rvMessages.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterMessages
        }

        binding.btnMarkAll.setOnClickListener {
            // Only the read state changes, not the list, so a full rebind is enough to redraw
            // every row.
            MessagesManager.setAllMessagesRead()
            adapterMessages.notifyDataSetChanged()
            getAnalytics()?.logEvent(Event.CLICK_FILTER_MESSAGE_ALL_READ)
        }
    }

    private fun setUpObservers() {
        // Existing observers are removed first. setUpObservers runs on every onResume, so without
        // this each resume would add another observer and handle every emission again.
        viewModel.generalMessages.removeObservers(viewLifecycleOwner)
        viewModel.error.removeObservers(viewLifecycleOwner)
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("noChangeFilter")?.removeObservers(viewLifecycleOwner)
        viewModel.generalMessages.observe(viewLifecycleOwner) { data ->
            Log.d(TAG, data.toString())
            // messagesList is rebuilt from scratch on each emission, so a null infoMessages leaves
            // the adapter with an empty list.
            messagesList.clear()
            data.infoMessages?.let { messages ->
                val completeList = MessagesManager.setImpactedLinesMessages(messages)
                Log.d(TAG, "Complete list = $completeList")
                Log.d(TAG, "Complete list size = ${completeList.size}")
                val filteredList = filterMessagesList(completeList, currentFilters)
                // Sorted ascending by startDate after the flag filter and before the text query.
                messagesList.addAll(filteredList.sortedBy { it.startDate })
                Log.d(TAG, "Filtered list = $messagesList")
                Log.d(TAG, "Filtered list size = ${messagesList.size}")
            }
            adapterMessages.addData(messagesList)
            adapterMessages.notifyDataSetChanged()
            // The stored query is applied again to the new data, so a search that was active
            // before a refresh still narrows the list.
            adapterMessages.filter.filter(stringQuery)
            adapterMessages.flagFilter = false
            if (stringQuery?.isNotEmpty() == true) {
                while (!adapterMessages.flagFilter) {
                    // wait until the adapter has applied the filter
                }
                // After a short delay the search box is cleared. setQuery with an empty string
                // also reaches onQueryTextChange, which sets stringQuery to an empty string and
                // clears the adapter filter.
                lifecycleScope.launch {
                    delay(250)
                    binding.layoutSearchView.searchViewMessages.setQuery("", false)
                }
            }
        }

        // Only a non-null error is shown, as a snackbar with its description.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                showSnackbar(error.description)
            }
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("noChangeFilter")?.observe(viewLifecycleOwner){
        }
    }

    // Priority flags count only when neither unread nor followedLines is set. Example:
    // priorityHigh alone keeps EXTREME, EXTREM and TOP_PRIORITY items. With unread and
    // followedLines both set, a message must pass both tests. With just one of them set, priority
    // is ignored, so unread alone keeps every unread message whatever its priority. In every
    // branch only the first impacted line decides whether a message is on a followed line.
    private fun filterMessagesList(list: List<InfoMessage>, filters: FiltersMessagesData): List<InfoMessage> {
        return list.filter { item ->
            if (filters.unread && filters.followedLines) {
                // messageId must be non-null, or !! throws. A message without a first impacted
                // line shortName is not treated as on a followed line.
                !MessagesManager.checkMessageRead(item.messageId!!) &&
                        item.impactedLines?.getOrNull(0)?.shortName?.let { NotificationsManager.checkIfLineIsOnNotificationList(it) } == true
            }
            else if (!(filters.unread || filters.followedLines)) {
                (filters.priorityHigh && item.priority == MessagesPriorityType.EXTREME.value) ||
                        (filters.priorityHigh && item.priority == MessagesPriorityType.EXTREM.value) ||
                        (filters.priorityHigh && item.priority == MessagesPriorityType.TOP_PRIORITY.value) ||
                        (filters.priorityMedium && item.priority == MessagesPriorityType.URGENT.value) ||
                        (filters.priorityLow && item.priority == MessagesPriorityType.NORMAL.value)
            }
            else {
                (filters.unread && !MessagesManager.checkMessageRead(item.messageId!!)) ||
                        (filters.followedLines && item.impactedLines?.getOrNull(0)?.shortName?.let { NotificationsManager.checkIfLineIsOnNotificationList(it) } == true)
            }
        }
    }

    // Returning false lets the SearchView keep its default submit behaviour after the adapter
    // filter runs.
    override fun onQueryTextSubmit(query: String?): Boolean {
        stringQuery = query
        adapterMessages.filter.filter(query)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The analytics event is skipped for an empty string, which is also what the delayed
        // setQuery clear sends.
        if(newText !=  ""){
            getAnalytics()?.logEvent(Event.CLICK_RECHERCHE_MESSAGES_INFORMATIONS)
        }
        stringQuery = newText
        adapterMessages.filter.filter(newText)
        return false
    }

    override fun onMessageClick(message: InfoMessage) {
        getAnalytics()?.logEvent(Event.CLICK_MESSAGE_FOR_DETAIL)
        // The tapped message itself is passed as the navigation argument to the detail screen.
        val action = MessagesListFragmentDirections.actionMessagesListFragmentToMessageDetailFragment(message)
        safeNavigate(action)
    }
}
