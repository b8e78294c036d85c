/*
 * Drives a bus-stop time screen for one line and one stop, and is owned by a host fragment that
 * supplies the binding, view models, navigation arguments and controller. The host is expected to
 * call create() first (it builds the favourite entity and fires the first next-three-departures
 * request), then setUpView(), and to pair resume() and stop() with its own lifecycle. While
 * resumed, a main-thread runnable re-requests the next three departures every twenty seconds, and
 * the results come back through stopEventsObserver into the three time cards. Picking a part of
 * the day, an hour or a date rebuilds selectedDateTime and requests one hour of departures, and
 * these return through stopEventsOneHourObserver into the departures grid. Both observers write
 * the shared arrayStopEvents list that the departures adapter displays.
 */
package com.android.losanna.ui.stop_time

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentStopTimeBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.lines.Line
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.stop_details.StopDetailsViewModel
import com.android.losanna.ui.stop_time.adapters.AdapterTimesDepartures
import com.android.losanna.ui.stop_time.adapters.AdaptertHoursDay
import com.android.losanna.ui.stop_time.models.TimeModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.calculateServiceTime
import com.android.losanna.utils.calculateTimeFromEstimated
import com.android.losanna.utils.getDaysDiffFromNow
import com.android.losanna.utils.getTimeColor
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.goBack
import com.android.losanna.utils.longDateToString
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import com.android.losanna.utils.setTripleButtonStyleDirection
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The constructor only stores collaborators, so no view or request work happens until create() and
 * setUpView() are called.
 */
class StopTimeBaseFragment(
    private val fragmentOrigin: Fragment,
    private val context: Context?,
    private val stopDetailsViewModel: StopDetailsViewModel,
    private val viewModel: StopTimeViewModel,
    private val args: StopTimeFragmentArgs,
    private val binding: FragmentStopTimeBinding,
    private val controller: NavController
        ){
    /**
     * Both adapters stay null until setUpView() runs, so the ?. calls made before then do nothing.
     */
    private var adapterTimesDeaprture: AdapterTimesDepartures? = null
    private var adaptertHoursDay: AdaptertHoursDay? = null
    /**
     * Built in create() from the navigation arguments. setUpView() reads it, so create() must run
     * first or the favourite bottom sheet and favourite toggling are skipped.
     */
    private var favoriteEntity: FavoriteEntity? = null
    /**
     * Direction taken from the arguments. getStopsHour() sends it as the direction filter, while
     * get3Stops() uses the stop event's own directionRef instead.
     */
    private var currentLineDirection: Int = 0

    /**
     * The three arrays together cover 06:00 to 23:00, six hours each, which the three-column hour
     * grid shows as two rows. numberTime is the hour written into selectedDateTime.
     */
    private val morningArray = arrayListOf(
        TimeModel("06:00", 6),
        TimeModel("07:00", 7),
        TimeModel("08:00", 8),
        TimeModel("09:00", 9),
        TimeModel("10:00", 10),
        TimeModel("11:00", 11))

    private val afternoonArray = arrayListOf(
        TimeModel("12:00", 12),
        TimeModel("13:00", 13),
        TimeModel("14:00", 14),
        TimeModel("15:00", 15),
        TimeModel("16:00", 16),
        TimeModel("17:00", 17))

    private val eveningArray = arrayListOf(
        TimeModel("18:00", 18),
        TimeModel("19:00", 19),
        TimeModel("20:00", 20),
        TimeModel("21:00", 21),
        TimeModel("22:00", 22),
        TimeModel("23:00", 23))

    /**
     * Whichever array selectCurrentHour() picks when the view is set up. It stays on morningArray
     * for hours before 6.
     */
    private var currentPartOfTheDayArray: ArrayList<TimeModel> = morningArray

    private var stopEvents= StopEvent(null, null)
    private var line = Line (null, null, null,
        null, null, null, null,
        null, null, false)

    /**
     * Shared between both observers and handed to the departures adapter, so the grid shows
     * whichever result list was stored last.
     */
    var arrayStopEvents: ArrayList<StopEvent> = ArrayList()
    /**
     * Base of the hourly query. Its date comes from the date picker and its hour from the hour
     * grid, with minutes and seconds zeroed before use.
     */
    var selectedDateTime: Calendar = Calendar.getInstance(Locale.getDefault())

    var isStopToUpdate = true
    var isFirstTimeUpdate = true
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Remembered so that picking a new date keeps the hour last chosen in the grid.
     */
    private var lastTimeSelected= morningArray[0]

    companion object {
        fun newInstance() = StopTimeFragment()
        const val TAG = "StopTimeFragment"
        /**
         * Milliseconds between refreshes of the three next departures, so 20000 is twenty seconds.
         */
        const val UPDATE_RATE : Long = 20000
    }

    /**
     * Each run sends a request and then reposts itself on the main looper. The chain continues
     * until stop() removes it, and each resume() starts one more chain.
     */
    val updateStopDetails = object : Runnable {
        override fun run() {
            get3Stops()
            mainHandler.postDelayed(this, UPDATE_RATE)
        }

    }

    /**
     * A null or empty result hides the departures grid and keeps the previous list. A non-empty
     * one replaces arrayStopEvents and shows the grid.
     */
    fun stopEventsOneHourObserver(it: StopEvents){
        if(it.stopEvents != null && it.stopEvents.isNotEmpty()){
            arrayStopEvents = it.stopEvents as ArrayList<StopEvent>
            updateDeparturesAdapter()
            binding.rvTimeDeparture.visibility = View.VISIBLE
        }
        else{
            binding.rvTimeDeparture.visibility = View.GONE
        }
    }

    /**
     * The departures adapter is refreshed only on the first result. Every result, including an
     * empty list when stopEvents is null or not an ArrayList, redraws the three time cards.
     */
    fun stopEventsObserver(it: StopEvents){
        arrayStopEvents = it.stopEvents as? ArrayList<StopEvent> ?: ArrayList()
        if (isFirstTimeUpdate) {
            isFirstTimeUpdate = false
            updateDeparturesAdapter()
        }
        setUpStopDetails(arrayStopEvents)
    }

    /**
     * Each button styles itself as selected and the other two as unselected, swaps the hour grid
     * to its six hours with no hour highlighted, and hides the departures grid until an hour is
     * tapped.
     */
    fun setUpTripleSelectionLayout() {
        binding.layoutTripleBuutonsSelection.btnOne.text = context!!.getString(R.string.MORNING)
        binding.layoutTripleBuutonsSelection.btnTwo.text = context.getString(R.string.AFTERNOON)
        binding.layoutTripleBuutonsSelection.btnThree.text = context.getString(R.string.EVENING)

        binding.layoutTripleBuutonsSelection.btnOne.setOnClickListener {
            val button = it as Button
            val listButtons = listOf(binding.layoutTripleBuutonsSelection.btnTwo, binding.layoutTripleBuutonsSelection.btnThree)
            setTripleButtonStyleDirection(fragmentOrigin,button, listButtons[0], listButtons[1])
            hideListTimeTableAndResetSelection(morningArray)
        }
        binding.layoutTripleBuutonsSelection.btnTwo.setOnClickListener {
            val button = it as Button
            val listButtons = listOf(binding.layoutTripleBuutonsSelection.btnOne, binding.layoutTripleBuutonsSelection.btnThree)
            setTripleButtonStyleDirection(fragmentOrigin, button, listButtons[0], listButtons[1])
            hideListTimeTableAndResetSelection(afternoonArray)
        }
        binding.layoutTripleBuutonsSelection.btnThree.setOnClickListener {
            val button = it as Button
            val listButtons = listOf(binding.layoutTripleBuutonsSelection.btnTwo, binding.layoutTripleBuutonsSelection.btnOne)
            setTripleButtonStyleDirection(fragmentOrigin, button, listButtons[0], listButtons[1])
            hideListTimeTableAndResetSelection(eveningArray)
        }
    }

    fun setUpView(){
        binding.btnBack.setOnClickListener {
            goBack(fragmentOrigin)
        }

        // Null when create() has not set favoriteEntity, in which case the favourite click never
        // shows a sheet.
        val favouriteBottomsheet = favoriteEntity?.let { entity ->
            FavouriteBottomSheet(
                context = context!!,
                line = line,
                entity
            )
        }

        showMessageIcon()

        // Also styles the matching part-of-day button and may switch currentPartOfTheDayArray, so
        // it must run before the array is read on the next line.
        val currentHourSelected = selectCurrentHour()
        lastTimeSelected= currentPartOfTheDayArray[currentHourSelected]

        adaptertHoursDay = AdaptertHoursDay(currentHourSelected, currentPartOfTheDayArray)
        binding.rvTimes.layoutManager = GridLayoutManager(context, 3)
        binding.rvTimes.adapter = adaptertHoursDay
        // A tapped hour keeps the chosen date, sets the hour with zero minutes and seconds, and
        // asks for that hour's departures.
        adaptertHoursDay?.listenerCurrentTimeSelected = {
            lastTimeSelected=it
            selectedDateTime.set(Calendar.HOUR_OF_DAY, it.numberTime)
            selectedDateTime.set(Calendar.MINUTE, 0)
            selectedDateTime.set(Calendar.SECOND, 0)
            getStopsHour()
        }

        adapterTimesDeaprture = AdapterTimesDepartures(arrayStopEvents)
        binding.rvTimeDeparture.layoutManager = GridLayoutManager(context, 3)
        binding.rvTimeDeparture.adapter = adapterTimesDeaprture
        adapterTimesDeaprture?.listenerCurrentTimeSelected = {

        }

        // An existing favourite is removed. Otherwise, under the limit, the bottom sheet opens
        // only when the line is known not to be in notifications (a null line name yields null,
        // not false), and the entity is added. Over the limit, navigation goes to the limit sheet.
        binding.btnFavorite.setOnClickListener {
            Log.d(TAG, "Favorite entity = $favoriteEntity")
            if (isLineAddedToFav()) {
                favoriteEntity?.let { FavoritesManager.removeFavorite(it) }
                setUpHeartIcon()
                return@setOnClickListener
            }
            if(FavoritesManager.canUserAddFavorite()){
                if(isLineAddedToNotifications()==false) {
                    favouriteBottomsheet?.show()
                }
                favoriteEntity?.let { FavoritesManager.addFavorite(it) }
            }
            else{
                val action =
                    StopTimeFragmentDirections.actionTimeStopFragmentToFavoritesExceedBottomSheet()
                controller.navigate(action)
            }
            setUpHeartIcon()
        }

        setUpHeartIcon()
        setUpCalendar()
    }

    /**
     * Must run before setUpView(). It copies the arguments, syncs the radio button selection,
     * builds the favourite entity and sends the first three-departure request.
     */
    fun create(){
        stopEvents = args.stopEvent
        line = args.line
        currentLineDirection = args.directionFilter

        // A stored selection that is null or differs from this screen's direction resets the radio
        // button to 0. Only a matching value is kept.
        val radioButton2Selected = stopDetailsViewModel.selectedRadioButton_2
        if(radioButton2Selected==null|| radioButton2Selected != currentLineDirection){
            stopDetailsViewModel.setSelectedRadioButton(0)
        }
        else{
            stopDetailsViewModel.setSelectedRadioButton(currentLineDirection)
        }
        val lineStop= LineFavorite(line = line, stopEvent = stopEvents)
        favoriteEntity= FavoriteEntity(FavoriteType.LINE_STOP, lineStopFavorite = lineStop)
        get3Stops()
    }

    /**
     * Finds the grid index for the current hour by looking up a TimeModel built the same way as
     * the array entries. For example, at 14:35 "HH" gives "14", so it looks up ("14:00", 14) in
     * afternoonArray, which is position 2. Before 06:00 the morning button is styled and index 0,
     * the 06:00 entry, is returned.
     */
    fun selectCurrentHour(): Int{
        var currentTimeTruncated = SimpleDateFormat("HH").format(Date()).toString()
        val currentTime = currentTimeTruncated+":00"
        val currentTimeModel = TimeModel(currentTime	, currentTimeTruncated.toInt())
        val currentHour = currentTimeTruncated.toInt()

        if(currentHour<6){
            setTripleButtonStyleDirection(fragmentOrigin,binding.layoutTripleBuutonsSelection.btnOne,
                binding.layoutTripleBuutonsSelection.btnTwo, binding.layoutTripleBuutonsSelection.btnThree)
            return 0
        }
        else if (currentHour in 12..17){
            setTripleButtonStyleDirection(fragmentOrigin,binding.layoutTripleBuutonsSelection.btnTwo,
                binding.layoutTripleBuutonsSelection.btnOne, binding.layoutTripleBuutonsSelection.btnThree)
            currentPartOfTheDayArray = afternoonArray
            return afternoonArray.indexOf(currentTimeModel)
        }
        else if (currentHour> 17){
            setTripleButtonStyleDirection(fragmentOrigin,binding.layoutTripleBuutonsSelection.btnThree, binding.layoutTripleBuutonsSelection.btnTwo,
                binding.layoutTripleBuutonsSelection.btnOne)
            currentPartOfTheDayArray = eveningArray
            return eveningArray.indexOf(currentTimeModel)
        }
        else{
            setTripleButtonStyleDirection(fragmentOrigin,binding.layoutTripleBuutonsSelection.btnOne,
                binding.layoutTripleBuutonsSelection.btnTwo, binding.layoutTripleBuutonsSelection.btnThree)
            return morningArray.indexOf(currentTimeModel)
        }
    }

    /**
     * The dialog opens on the year, month and day read here when setUpCalendar() runs. The
     * listener's parameters shadow these variables.
     */
    fun setUpCalendar(){
        var year = selectedDateTime.get(Calendar.YEAR)
        var month = selectedDateTime.get(Calendar.MONTH)
        var day = selectedDateTime.get(Calendar.DAY_OF_MONTH)
        val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            selectedDateTime.set(Calendar.YEAR, year)
            selectedDateTime.set(Calendar.MONTH, month)
            selectedDateTime.set(Calendar.DAY_OF_MONTH, day)
            // The new date reuses the hour last picked in the grid, so a date change reloads the
            // same hour on another day.
            selectedDateTime.set(Calendar.HOUR_OF_DAY, lastTimeSelected.numberTime)
            selectedDateTime.set(Calendar.MINUTE, 0)
            selectedDateTime.set(Calendar.SECOND, 0)
            getStopsHour()

            // The label is abbreviated weekday, two-digit day and abbreviated month joined by
            // dashes, then lowercased.
            val formatter = DateTimeFormatter.ofPattern("E-dd-MMM")
            val formatedTime = (selectedDateTime as GregorianCalendar).toZonedDateTime().toLocalDateTime().format(formatter).lowercase(
                Locale.ROOT)

            binding.layoutChooseDay.tvSelectedDay.text = formatedTime
        }

        binding.layoutChooseDay.chooseDay.setOnClickListener {
            DatePickerDialog(context!!, dateSetListener, year, month, day).show()
        }
    }

    private fun setUpHeartIcon() {
        binding.btnFavorite.isChecked = isLineAddedToFav()
        Log.d(TAG, FavoritesManager.favoriteList.toString())
    }

    private fun isLineAddedToFav(): Boolean{
        // True when favoriteEntity is set and isFavouriteAdded returns any non-null value, because
        // the comparison is against null.
        return favoriteEntity?.let { FavoritesManager.isFavouriteAdded(it) } != null
    }

    /**
     * Null when the line has no name, which the favourite click treats differently from false.
     */
    private fun isLineAddedToNotifications(): Boolean?{
        return line.lineName?.let { lineName ->
            NotificationsManager.checkIfLineIsOnNotificationList(
                lineName
            )
        }
    }

    /**
     * Asks for the next 3 departures of this line at this stop, starting now in epoch seconds.
     * Nothing is sent when the stop reference is missing.
     */
    private fun get3Stops(){
        val stopName = stopEvents.thisCall?.stopPlaceRef
        val lineFilter = stopEvents.service?.service?.lineRef
        val directionFilter = stopEvents.service?.service?.directionRef
        if(stopName!=null) {
            val direction = directionFilter?.toByte()
            val departDatetime = Instant.now().epochSecond.toString()
            // 48 * 3600 = 172800 seconds, a 48-hour search window.
            val maxDays = 48 * 3600
            viewModel.getNextStops(stopName, 3, lineFilter, direction, maxDays, departDatetime)
        }
    }

    /**
     * Zeroing minutes and seconds again makes the window start on the hour. For example, 14:00
     * gives a window from 14:00 to 14:59, sent as epoch seconds from the calendar's milliseconds
     * divided by 1000.
     */
    private fun getStopsHour(){
        selectedDateTime.set(Calendar.MINUTE, 0)
        selectedDateTime.set(Calendar.SECOND, 0)
        val dateTimeEpoch = selectedDateTime.time.time.div(1000)
        val stopName = stopEvents.thisCall?.stopPlaceRef
        val lineFilter = stopEvents.service?.service?.lineRef
        val directionFilter = null
        if(stopName!=null) {
            val direction = currentLineDirection.toByte()
            val maxDays = 3540 // 59 minutes
            viewModel.getNextStopsOneHour(stopName, directionFilter, lineFilter, direction, maxDays, dateTimeEpoch.toString() )
        }
    }

    /**
     * The warning button is changed only when MessagesManager has a message for this line name.
     * Its tint follows the message priority, and a click opens the message details for the line.
     */
    private fun showMessageIcon() {
        val lineMessage = line.lineName?.let { lineNumber ->
            MessagesManager.getMessageFromLine(
                lineNumber
            )
        }

        if (lineMessage == null) return
        with(binding.btnWarningMessage) {
            visibility = View.VISIBLE
            setColorFilter(

                ContextCompat.getColor(context, setMessagePriorityColor(lineMessage.priority)),
            )
            setOnClickListener {
                Log.d(
                    TAG,
                    "Message icon clicked",
                )

                val lineNumber = line.lineName
                if (lineNumber != null) {
                    val action =
                        (StopTimeFragmentDirections.actionStopTimeFragmentToLineMessagesDetailsFragment(
                            lineNumber
                        ).setLine(line))
                    controller.navigate(action)
                }
            }
        }
    }

    /**
     * The adapter receives the list reference itself, so later reassignments of arrayStopEvents
     * need another call here to be shown.
     */
    private fun updateDeparturesAdapter(){
        adapterTimesDeaprture?.listUpdated = arrayStopEvents
        adapterTimesDeaprture?.notifyDataSetChanged()
    }

    /**
     * Fills card1, card2 and card3 from indices 0, 1 and 2. A missing event hides that card's
     * contents and stops its blinking. The header fields (logo, line number colours and text, stop
     * name, destination) are rewritten for each present event, so the last one drawn wins.
     */
    private fun setUpStopDetails(stopEvents: ArrayList<StopEvent>) {
        for (index in 0..2) {
            val stopEvent = stopEvents.getOrNull(index)
            val timeCard = when (index) {
                0 -> binding.layoutBusTime.card1
                1 -> binding.layoutBusTime.card2
                else -> binding.layoutBusTime.card3
            }

            if (stopEvent == null) {
                timeCard.ivModeIcon.stopBlinkAnimation()
                timeCard.ivModeIcon.visibility = View.GONE
                timeCard.tvTimeDeparture.visibility = View.GONE
                timeCard.tvDelay.visibility = View.GONE
                timeCard.tvPlatform.visibility = View.GONE
                timeCard.tvDateDeparture.visibility = View.GONE
                continue
            }

            val transportationMode = stopEvent.service?.service?.mode
            if (transportationMode != null) {
              binding.ivBusLogo.setImageResource(getTransportationIcon(transportationMode))
                timeCard.ivModeIcon.setImageResource(getTransportationIconNoBg(transportationMode))
            }
            val lineNumberTextColor = stopEvent.service?.service?.textColor
            val lineNumberBackgroundColor = stopEvent.service?.service?.lineColor
            // A missing or malformed colour falls back to white, for text and background alike.
            if(lineNumberTextColor != null){
                binding.tvBusNumber.setTextColor(safeParseColor(lineNumberTextColor) ?: Color.WHITE)
            }
            else{
                binding.tvBusNumber.setTextColor(Color.parseColor("#FFFFFF"))
            }
            if(lineNumberBackgroundColor != null){
                binding.tvBusNumber.setBackgroundColor(safeParseColor(lineNumberBackgroundColor) ?: Color.WHITE)
            }
            else{
                binding.tvBusNumber.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            binding.tvBusNumber.text = stopEvent.service?.service?.publishedLineName

            val departureTime = stopEvent.thisCall?.serviceDeparture?.timetabledTime

            if (departureTime != null) {
                // One day ahead shows "Demain", and more than one day shows the formatted date.
                // Today leaves the date hidden, and a missing timetabled time leaves the date view
                // as it was.
                val daysDiff = getDaysDiffFromNow(departureTime.toLong())

                if (daysDiff > 0) {
                    timeCard.tvDateDeparture.visibility = View.VISIBLE
                    if (daysDiff == 1) {
                        timeCard.tvDateDeparture.setText("Demain")
                    } else {
                        timeCard.tvDateDeparture.text =
                            longDateToString(departureTime.toLong())
                    }
                } else {
                    timeCard.tvDateDeparture.visibility = View.GONE
                }
            }

            val quayNumber = stopEvent.thisCall?.estimatedQuay
            // A null or empty quay hides the platform. A quay different from the planned one is
            // drawn in red.
            if (quayNumber != null) {
                if (quayNumber.isNotEmpty()) {
                    timeCard.tvPlatform.visibility = View.VISIBLE
                } else {
                    timeCard.tvPlatform.visibility = View.GONE
                }
                timeCard.tvPlatform.text =
                    context!!.getString(R.string.VOIE, quayNumber)

                if(quayNumber != stopEvent.thisCall?.plannedQuay){
                    timeCard.tvPlatform.setTextColor(context.getColor(R.color.tl_danger_red))
                } else {
                    timeCard.tvPlatform.setTextColor(context.getColor(R.color.tl_neutro_black_color))
                }
            } else {
                timeCard.tvPlatform.visibility = View.GONE
            }

            // Missing times become 0 before being passed to the time helpers.
            val estimatedTime = stopEvent.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: 0
            val timetabledTime = stopEvent.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0
            val time = calculateServiceTime(estimatedTime, timetabledTime)

            val minutesLeft = calculateTimeFromEstimated(estimatedTime)

            timeCard.tvTimeDeparture.text = time
            // The delay colour applies only under 15 minutes away. Later departures are drawn in
            // neutral black.
            if(minutesLeft < 15){
                val colorRes = getTimeColor(estimatedTime, timetabledTime)
                timeCard.tvTimeDeparture.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        colorRes))
            }
            else{
                timeCard.tvTimeDeparture.setTextColor(ContextCompat.getColor(context!!, R.color.tl_neutro_black_color))
            }

            binding.tvStopName.text = stopEvent.thisCall?.stopPlaceName
            binding.tvSearchLineStopResult.text = stopEvent.service?.destinationText

            // Icon modes hide the time, date and delay text, either blinking the mode icon or
            // holding it still. Text mode shows the time, and shows the delay only when it is
            // non-blank and the departure is at least 15 minutes away.
            val statusText = getTimeTextStatus(estimatedTime)
            when (statusText) {
                TimeTextStatus.SERVICE_MODE_BLINKING -> {
                    timeCard.ivModeIcon.visibility = View.VISIBLE
                    timeCard.tvTimeDeparture.visibility = View.GONE
                    timeCard.tvDateDeparture.visibility = View.GONE
                    timeCard.tvDelay.visibility = View.GONE
                    timeCard.ivModeIcon.startAnimationBlinkIcon()
                }
                TimeTextStatus.SERVICE_MODE_ICON -> {
                    timeCard.ivModeIcon.visibility = View.VISIBLE
                    timeCard.tvTimeDeparture.visibility = View.GONE
                    timeCard.tvDateDeparture.visibility = View.GONE
                    timeCard.tvDelay.visibility = View.GONE
                    timeCard.ivModeIcon.stopBlinkAnimation()
                }
                TimeTextStatus.TEXT -> {
                    timeCard.ivModeIcon.visibility = View.GONE
                    timeCard.tvTimeDeparture.visibility = View.VISIBLE
                    val delayText = stopEvent.thisCall?.serviceDeparture?.delayText
                    if (delayText.isNullOrBlank() || minutesLeft < 15)
                    {
                        timeCard.tvDelay.visibility = View.GONE
                    } else {
                        timeCard.tvDelay.text = "$delayText min"
                        timeCard.tvDelay.visibility = View.VISIBLE
                    }
                    timeCard.ivModeIcon.stopBlinkAnimation()
                }
                else -> {}
            }
        }
    }

    /**
     * The -1 position matches no hour cell, so no hour stays highlighted after switching part of
     * the day.
     */
    private fun hideListTimeTableAndResetSelection(selectedArrayOfTheDay: ArrayList<TimeModel>){
        adaptertHoursDay?.listUpdated = selectedArrayOfTheDay
        adaptertHoursDay?.currentPositionSelected = -1
        adaptertHoursDay?.notifyDataSetChanged()
        binding.rvTimeDeparture.visibility = View.GONE
    }

    /**
     * Removes every pending post of the refresh runnable, ending all chains started by resume().
     */
    fun stop(){
        mainHandler.removeCallbacks(updateStopDetails)
    }

    fun resume(){
        mainHandler.post(updateStopDetails)
    }

}
