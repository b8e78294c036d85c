/*
 * Runs the next-departures screen for one line at one stop for a host fragment, using that
 * fragment's binding, view models and NavController. The host is expected to call create() first,
 * which copies the line, direction and favorite entity from the navigation args and sets the start
 * time. setUpView() then wires the buttons, list adapter and time bottom sheet, and
 * resume()/stop() start and cancel a polling loop on the main thread. Each poll calls
 * viewModel.getNextStops; stopEventsObserverCallback takes a StopEvents result, refills the shared
 * event list and shows at most visibleStops rows. Choosing a time or resetting to now changes
 * dateTime and fetches again at once.
 */
package com.android.losanna.ui.stop_time.fragment_stop_time_new

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.android.losanna.R
import com.android.losanna.databinding.FragmentStopTimeNewBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.lines.Line
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.MaintenantBottomSheet
import com.android.losanna.ui.OnDateTimeResetListener
import com.android.losanna.ui.OnDateTimeSelectedListener
import com.android.losanna.ui.itinerary.LocationSearchType
import com.android.losanna.ui.itinerary.MaintenantTimeType
import com.android.losanna.ui.stop_details.StopDetailsViewModel
import com.android.losanna.ui.stop_time.FavouriteBottomSheet
import com.android.losanna.ui.stop_time.StopTimeFragment
import com.android.losanna.ui.stop_time.StopTimeFragmentDirections
import com.android.losanna.ui.stop_time.StopTimeViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.convertStopPlaceReftoParentCode
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.goBack
import com.android.losanna.utils.setBusNumberColor
import com.android.losanna.utils.setMessagePriorityColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * If context is null, the Maintenant sheet never opens and no item spacing is added to the list.
 */
class StopTimeBaseFragmentNew(
    private val fragmentOrigin: Fragment,
    private val context: Context?,
    private val stopDetailsViewModel: StopDetailsViewModel,
    private val viewModel: StopTimeViewModel,
    private val args: StopTimeFragmentNewArgs,
    private val binding: FragmentStopTimeNewBinding,
    private val controller: NavController,
) {

    /**
     * This is lateinit and is set by create(), so polling or opening the Maintenant sheet before
     * create() throws UninitializedPropertyAccessException.
     */
    private lateinit var dateTime: Calendar

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * This starts as an empty Line and is replaced in create(); setUpView reads it for the name,
     * colors, icon and messages, so it must run after create().
     */
    private var line: Line = Line()

    /**
     * This is built in create(); while it is null, the favorite button adds or removes nothing and
     * no FavouriteBottomSheet is created.
     */
    private var favoriteEntity: FavoriteEntity? = null

    /**
     * The adapter is built with this same list instance, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private var arrayStopEvents: ArrayList<StopEvent> = arrayListOf()
    private var adapter: StopEventsListAdapter? = null

    private var currentLineDirection: Int = 0

    /**
     * The runnable fetches, then posts itself again UPDATE_RATE ms later (20000, so every 20 s),
     * and keeps doing so until stop() removes its pending posts.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    val updateStopDetails: Runnable = object : Runnable {
        override fun run(){
            callNextStopsAPI()
            mainHandler.postDelayed(this, UPDATE_RATE)
        }
    }

    /**
     * This holds either MIN_VISIBLE_STOPS (12, collapsed) or MAX_VISIBLE_STOPS (21, expanded);
     * only the collapsed value shows the "show more" button.
     */
    private var visibleStops = MIN_VISIBLE_STOPS

    /**
     * Delegates.notNull throws if this is read before create() sets it; both create() and a reset
     * set it to 3.
     */
    private var positionDateCurrent: Int by Delegates.notNull() // position of the date time selected in the bottom sheet
    private var maintenantTimeType: MaintenantTimeType = MaintenantTimeType.DEPART //Partir/Arriver

    var locationSearchType: LocationSearchType = LocationSearchType.ORIGIN //Origin (From) or destination (To)
    private var isMaintenant : Boolean = true // true while the departures follow the current time

    /**
     * The result can arrive before setupStopEventsRecyclerView has run; the list is still filled,
     * but no rows are drawn because the adapter is null.
     */
    fun stopEventsObserverCallback(stopEvents: StopEvents) {
        arrayStopEvents.clear()
        // A null list leaves it empty. The list is copied into arrayStopEvents, which the adapter
        // was created with.
        stopEvents.stopEvents?.let { arrayStopEvents.addAll(it) }
        updateStopEventsAdapter(arrayStopEvents)
        updateAfficherPlusVisibility()
        updateIndeterminateCaptionVisibility()
    }

    /**
     * This runs after every result, so the loading bar shown by "show more" is hidden once data is
     * back. The button stays hidden after expanding until a time change sets visibleStops back to
     * 12.
     */
    private fun updateAfficherPlusVisibility() {
        with(binding) {
            pbLoading.visibility = View.GONE
            if (visibleStops == MIN_VISIBLE_STOPS) {
                btnAfficherPlus.visibility = View.VISIBLE
            }else{
                btnAfficherPlus.visibility = View.GONE
            }
        }
    }

    private fun updateStopEventsAdapter(stopEvents: ArrayList<StopEvent>) {
        Log.d(TAG, "updateStopEventsAdapter: $stopEvents")
        adapter?.apply {
            // The count comes from how many events exist: 30 events with visibleStops 12 give 12
            // rows, and 5 events give 5. subList is a view backed by the passed list, not a copy.
            val items = stopEvents.subList(0, min(visibleStops, stopEvents.size))
            with(binding) {
                // With no rows, the list and message views are hidden and the no-departures layout
                // is shown instead.
                if (items.isNotEmpty()) {
                    layoutNoDeparts.noDeparts.visibility = View.GONE
                    rvMessages.visibility = View.VISIBLE
                    notifyDataSetChanged()
                    this@apply.items = items
                } else {
                    this@apply.items = emptyList()
                    notifyDataSetChanged()
                    rvMessages.visibility = View.GONE
                    layoutNoDeparts.noDeparts.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * setupStopEventsRecyclerView must run before results arrive for them to be drawn, and every
     * step reads the state that create() fills in.
     */
    fun setUpView() {
        showMessageIcon()
        setupBackButton()
        setupFavoriteButton()
        setupStopEventsRecyclerView()
        setupBusNumber()
        setupIconType()
        setupNames()
        setupBottomSheet()
        setupAfficherPlus()
        updateIndeterminateCaptionVisibility()
    }

    private fun setupIconType() {
        line.mode?.let { binding.ivBusLogo.setImageResource(getTransportationIcon(it)) }
    }

    /**
     * No new request size is needed, because every fetch already asks for MAX_VISIBLE_STOPS. The
     * immediate post only redraws with the larger limit once the result returns.
     */
    private fun setupAfficherPlus() {
        binding.btnAfficherPlus.setOnClickListener {
            binding.btnAfficherPlus.visibility = View.GONE
            binding.pbLoading.visibility = View.VISIBLE
            visibleStops = MAX_VISIBLE_STOPS
            mainHandler.post(updateStopDetails)
        }
    }

    /**
     * A missing thisCall or serviceArrival counts as not indefinite, so the caption shows only
     * when at least one event explicitly has indefiniteDelay true.
     */
    private fun updateIndeterminateCaptionVisibility() {
        val hasIndefinite = arrayStopEvents.stream().anyMatch { it.thisCall?.serviceArrival?.indefiniteDelay == true }
        binding.tvIndeterminateMeaning.visibility = if (hasIndefinite) View.VISIBLE else View.GONE
    }

    private fun setupBottomSheet() {
        val dateTimeSelectedListener = setupDateTimeSelectedListener()
        val dateTimeResetListener = setupDateTimeResetListener()

        with(binding) {

            // The sheet opens with the current date position and with the hour and minute of
            // dateTime, so it reflects the last chosen or polled time.
            tvMaintenant.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_MAINTENANT)
                context?.let {
                    val maintenantBottomSheet = MaintenantBottomSheet(
                        context = it,
                        dateTimeSelectedListener = dateTimeSelectedListener,
                        dateTimeResetListener = dateTimeResetListener,
                        positionDate = positionDateCurrent,
                        positionHour = dateTime.get(Calendar.HOUR_OF_DAY),
                        positionMinute = dateTime.get(Calendar.MINUTE),
                        maintenantTimeType = maintenantTimeType,
                    )
                    maintenantBottomSheet.fragment = fragmentOrigin
                    maintenantBottomSheet.show()
                    maintenantBottomSheet.changeDepartsArrivalVisibility(false)
                }
            }

            // The guard keeps a repeated setUpView from registering a second callback on the same
            // behavior.
            if (!::bottomSheetBehavior.isInitialized) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)

            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Only the hidden state is handled, and it collapses clBottom.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            clBottom.visibility = View.GONE
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
            }
        }
    }

    /**
     * A reset turns live mode back on, scrolls to the top, sets the date position to 3 and puts
     * back the "Maintenant" label, then fetches at once. maintenantTimeType is left as it was.
     */
    private fun setupDateTimeResetListener(): OnDateTimeResetListener {
        return object : OnDateTimeResetListener {
            override fun onDateTimeReset() {
                binding.nsvNextDepartures.smoothScrollTo(0, 0)
                isMaintenant = true

                positionDateCurrent = 3
                val dateTime = Calendar.getInstance(Locale.getDefault())
                changeDateTime(dateTime)

                binding.tvMaintenant.text = "Maintenant"
                locationSearchType = LocationSearchType.ORIGIN

                onDateTimeUpdate()
            }
        }
    }

    /**
     * The date position comes from the sheet and is stored, so the sheet reopens on the same day.
     * The label uses the "dd/MM HH:mm" pattern, e.g. a 14:30 choice ends in " 14:30".
     */
    private fun setupDateTimeSelectedListener(): OnDateTimeSelectedListener {
        return object : OnDateTimeSelectedListener {
            override fun onDateTimeSelected(
                selectedDateTime: Calendar,
                timeType: MaintenantTimeType,
                positionDateCurrent: Int
            ) {
                binding.nsvNextDepartures.smoothScrollTo(0, 0)
                isMaintenant = false

                this@StopTimeBaseFragmentNew.positionDateCurrent = positionDateCurrent
                changeDateTime(selectedDateTime)

                val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM HH:mm")

                // The cast lets the code call toZonedDateTime; a Calendar that is not a
                // GregorianCalendar would throw ClassCastException here.
                binding.tvMaintenant.text = (selectedDateTime as GregorianCalendar).toZonedDateTime().toLocalDateTime().format(dateTimeFormatter)
                maintenantTimeType = timeType

                onDateTimeUpdate()
            }
        }
    }

    /**
     * Any time change sets the list back to 12 rows, so the "show more" button comes back with the
     * next result.
     */
    private fun changeDateTime(calendar: Calendar) {
        visibleStops = MIN_VISIBLE_STOPS
        dateTime = calendar
    }

    private fun onDateTimeUpdate() {
        mainHandler.post(updateStopDetails)
    }

    private fun setupNames() {
        binding.tvStopName.text = args.stopPlaceName
        binding.tvSearchLineStopResult.text = args.destinationName
    }

    private fun setupBusNumber() {
        line.lineName?.let {
            setBusNumberColor(
                line.textColor,
                line.lineColor,
                it,
                binding.tvBusNumber
            )
        }
    }

    private fun setupFavoriteButton() {

        // The sheet is built once per setup around the current line and entity, and it exists only
        // when favoriteEntity was set by create().
        val favouriteBottomSheet =  if (favoriteEntity != null)
                FavouriteBottomSheet(
                    context!!,
                    line,
                    favoriteEntity!!,
                ) else null

        binding.btnFavorite.setOnClickListener {
            Log.d(TAG, "Favorite entity = $favoriteEntity")
            // A line that is already a favorite is removed. Otherwise it is added if
            // FavoritesManager allows more, or the user is sent to the limit-exceeded sheet.
            if (isLineAddedToFav()) {
                favoriteEntity?.let { favoriteEntity -> FavoritesManager.removeFavorite(favoriteEntity) }
            } else {
                if (FavoritesManager.canUserAddFavorite()) {
                    // The result is Boolean?, so the sheet shows only on an explicit false; when
                    // lineName is null the result is null and no sheet is shown.
                    if (isLineAddedToNotifications() == false) {
                        favouriteBottomSheet?.show()
                    }
                    getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ICON_HEART_LINE_AT_STOP_DETAILS)
                    favoriteEntity?.let { FavoritesManager.addFavorite(it) }
                } else {
                    val action =
                        StopTimeFragmentDirections.actionTimeStopFragmentToFavoritesExceedBottomSheet()
                    controller.navigate(action)
                }
            }
            // The heart state is read again after each click and once at setup, so it follows what
            // FavoritesManager reports.
            setUpHeartIcon()
        }
        setUpHeartIcon()
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener {
            fragmentOrigin.goBack()
        }
    }

    fun create() {
        line = args.line
        currentLineDirection = args.directionFilter
        positionDateCurrent =
            3
        // Example: if the stored selection is 1 and the args direction is 1, it stays 1; if it is
        // null or 2 while the args direction is 1, it becomes 0.
        if (stopDetailsViewModel.selectedRadioButton_2 == null || stopDetailsViewModel.selectedRadioButton_2 != currentLineDirection) {
            stopDetailsViewModel.setSelectedRadioButton(
                0)
        } else {
            stopDetailsViewModel.setSelectedRadioButton(currentLineDirection)
        }
        // The favorite key is line plus direction plus stop, so the same line at another stop or
        // in another direction is a separate favorite.
        val lineFavorite = LineFavorite(line, directionFilter = currentLineDirection, stopPlaceRef = args.stopPlaceRef)
        favoriteEntity = FavoriteEntity(type = FavoriteType.LINE_STOP, lineStopFavorite = lineFavorite)
        dateTime = Calendar.getInstance(Locale.getDefault())
    }

    private fun setUpHeartIcon() {
        binding.btnFavorite.isChecked = isLineAddedToFav()
        Log.d(TAG, FavoritesManager.favoriteList.toString())
    }

    /**
     * This is true only when favoriteEntity exists and isFavouriteAdded returns a non-null value.
     */
    private fun isLineAddedToFav(): Boolean {
        return favoriteEntity?.let{
            FavoritesManager.isFavouriteAdded(
                it
            )
        } != null

    }

    /**
     * This returns null when the line has no name.
     */
    private fun isLineAddedToNotifications(): Boolean? {
        return line.lineName?.let { NotificationsManager.checkIfLineIsOnNotificationList(it) }
    }

    private fun callNextStopsAPI() {
        val stopPlaceCode = convertStopPlaceReftoParentCode(args.stopPlaceRef)
        val lineCode = line.lineRef
        val stopDirection = args.directionFilter
        // In live mode each poll takes the current time again, so the departure window moves
        // forward every 20 s. A chosen time stays fixed across polls.
        if (isMaintenant){
            dateTime = Calendar.getInstance(Locale.getDefault())
        }
        // The request start time is sent as epoch seconds in decimal text, taken from the
        // calendar's own time zone.
        val departureTime = (dateTime as GregorianCalendar).toZonedDateTime().toEpochSecond().toString()
        Log.d(TAG, "callNextStopsAPI: starting Call")
        // The request always asks for MAX_VISIBLE_STOPS events whether the list is collapsed or
        // not; collapsing happens only when the rows are drawn.
        viewModel.getNextStops(stopPlaceCode, MAX_VISIBLE_STOPS.toByte(), lineCode, stopDirection.toByte(), 604800, departureTime)
    }

    private fun showMessageIcon() {
        val message = line.lineName?.let { MessagesManager.getMessageFromLine(it) }
        // The warning button shows only when MessagesManager has a message for this line name, and
        // it is tinted by that message's priority.
        if (message != null) {
            binding.btnWarningMessage.visibility = View.VISIBLE
            binding.btnWarningMessage.setColorFilter(
                ContextCompat.getColor(
                    binding.btnWarningMessage.context,
                    setMessagePriorityColor(message.priority)
                )
            )
            binding.btnWarningMessage.setOnClickListener {
                Log.d(TAG, "Message icon clicked")
                line.lineName?.let {
                    val action =StopTimeFragmentDirections.actionStopTimeFragmentToLineMessagesDetailsFragment(it)
                        .setLine(line)
                    controller.navigate(action)
                }
            }
        }
    }

    private fun setupStopEventsRecyclerView() {
        // The adapter reads the shared arrayStopEvents list and the destination code selected at
        // this moment; a later destination change needs a new adapter.
        adapter = StopEventsListAdapter(
            arrayStopEvents, stopDetailsViewModel.selectedDestinationCode
        )
        Log.d(TAG, "setupStopEventsRecyclerView: Setting adapter $adapter")
        with(binding) {
            // Spacing is added only when the list has no decoration yet, so repeated setup does
            // not stack the gaps. getDimension returns pixels, and toInt truncates them.
            if (stopEventsView.itemDecorationCount < 1) {
                context?.resources?.apply {
                    val space = getDimension(R.dimen.space_2x).toInt()
                    val itemDecoration = SpacesItemDecoration(space)
                    stopEventsView.addItemDecoration(itemDecoration)
                }
            }
            stopEventsView.adapter = adapter
        }
    }

    /**
     * removeCallbacks drops every pending post of the runnable, which ends the polling loop until
     * resume().
     */
    fun stop() {
        mainHandler.removeCallbacks(updateStopDetails)
    }

    /**
     * This fetches at once and restarts the 20 s cycle, since each run schedules the next one.
     */
    fun resume() {
        mainHandler.post(updateStopDetails)
    }

    companion object {
        const val TAG = "StopTimeFragment"
        /**
         * UPDATE_RATE is in milliseconds. MIN_VISIBLE_STOPS is the collapsed row count, and
         * MAX_VISIBLE_STOPS is both the expanded row count and the request size.
         */
        const val UPDATE_RATE = 20000L
        const val MIN_VISIBLE_STOPS = 12
        const val MAX_VISIBLE_STOPS = 21

        /**
         * This returns a new StopTimeFragment, not an instance of this helper class.
         */
        fun newInstance() = StopTimeFragment()
    }
}
