/*
 * Shows a dialog pinned to the bottom of the screen where the user picks a date, an hour and a
 * minute on three snapping vertical lists, and chooses departure or arrival. onCreate inflates the
 * layout, builds a DatePickerUtils over a window from now to two months ahead, and attaches a snap
 * listener to each list. Each snap stores the value in utils and calls validateDateTime, which
 * acts only once all three lists are idle: it either commits the value or scrolls back through
 * initDates. dialogBinding and utils are set only in onCreate, so initDates and
 * changeDepartsArrivalVisibility need onCreate to have run first.
 */
package com.android.losanna.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.BottomSheetMaintenantBinding
import com.android.losanna.ui.datetimepicker.CustomSnapHelper
import com.android.losanna.ui.datetimepicker.DateAdapter
import com.android.losanna.ui.datetimepicker.HourAdapter
import com.android.losanna.ui.datetimepicker.MinuteAdapter
import com.android.losanna.ui.itinerary.MaintenantTimeType
import com.android.losanna.utils.DatePickerUtils
import com.android.losanna.utils.initVerticalAdapter
import com.android.losanna.utils.setButtonStyleDirection
import com.android.losanna.utils.setFullWidth
import com.android.losanna.utils.setTransparentEdges
import java.util.Calendar

/**
 * positionDate, positionHour and positionMinute are the list positions initDates scrolls back to;
 * maintenantTimeType is mutable because the two direction buttons overwrite it.
 */
class MaintenantBottomSheet(
    context: Context,
    private val dateTimeSelectedListener: OnDateTimeSelectedListener,
    private val dateTimeResetListener: OnDateTimeResetListener,
    private val positionDate: Int,
    private val positionHour: Int,
    private val positionMinute: Int,
    private var maintenantTimeType: MaintenantTimeType,
) : Dialog(context) {

    private lateinit var dialogBinding: BottomSheetMaintenantBinding
    private lateinit var utils: DatePickerUtils
    /**
     * fragment is used only as the receiver for setButtonStyleDirection; while it is null, the
     * buttons keep their style but still switch maintenantTimeType.
     */
    var fragment: Fragment? = null

    init {
        // The show listener runs after onCreate has set utils and dialogBinding, so each time the
        // dialog is shown the lists scroll back to the positions passed in.
        setOnShowListener {
            initDates()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogBinding = BottomSheetMaintenantBinding.inflate(LayoutInflater.from(context))

        window?.setGravity(Gravity.BOTTOM)
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(dialogBinding.root)

        window?.let {
            it.setTransparentEdges()
            it.setFullWidth()
        }

        dialogBinding.chooseDepartureArriveLayout.btnTwo.text = context.getText(R.string.DEPARTURE)
        dialogBinding.chooseDepartureArriveLayout.btnTwo.setOnClickListener {
            fragment?.setButtonStyleDirection(
                leftSelectedBtn = dialogBinding.chooseDepartureArriveLayout.btnTwo,
                rightSelectBtn = dialogBinding.chooseDepartureArriveLayout.btnOne
            )
            maintenantTimeType = MaintenantTimeType.DEPART
        }

        dialogBinding.chooseDepartureArriveLayout.btnOne.text = context.getText(R.string.ARRIVAL)
        dialogBinding.chooseDepartureArriveLayout.btnOne.setOnClickListener {
            fragment?.setButtonStyleDirection(
                leftSelectedBtn = dialogBinding.chooseDepartureArriveLayout.btnOne,
                rightSelectBtn = dialogBinding.chooseDepartureArriveLayout.btnTwo,
            )
            maintenantTimeType = MaintenantTimeType.ARRIVAL
        }

        // The buttons start styled to match the type passed in; later taps in the click listeners
        // above override both the style and the type.
        if (maintenantTimeType.value == MaintenantTimeType.DEPART.value) {
            fragment?.setButtonStyleDirection(
                leftSelectedBtn = dialogBinding.chooseDepartureArriveLayout.btnTwo,
                rightSelectBtn = dialogBinding.chooseDepartureArriveLayout.btnOne
            )
        } else {
            fragment?.setButtonStyleDirection(
                leftSelectedBtn = dialogBinding.chooseDepartureArriveLayout.btnOne,
                rightSelectBtn = dialogBinding.chooseDepartureArriveLayout.btnTwo
            )
        }

        // Apply reads whatever the snap listeners last stored in utils, together with the current
        // date position, and passes them to the listener.
        dialogBinding.btnAppliquer.setOnClickListener {
            val date = utils.getSelectedDateTime()
            dateTimeSelectedListener.onDateTimeSelected(
                date,
                maintenantTimeType,
                utils.getPositionDateCurrent()
            )
            dismiss()
        }

        dialogBinding.btnCloseFavorite.setOnClickListener {
            dismiss()
        }

        // Tapping the "maintenant" label skips the chosen values and calls the reset listener
        // instead.
        dialogBinding.tvMaintenant.setOnClickListener {
            dateTimeResetListener.onDateTimeReset()
            dismiss()
        }

        val minDate = Calendar.getInstance()

        // maxDate copies minDate's instant and then adds two months, so 10 March gives 10 May at
        // the same time of day.
        val maxDate = Calendar.getInstance()
        maxDate.timeInMillis = minDate.timeInMillis
        maxDate.add(Calendar.MONTH, 2)

        utils = DatePickerUtils(minDate, maxDate)

        val datesAdapter = DateAdapter(utils.getAllDates(), 18, 48)
        val hourAdapter =
            HourAdapter(utils.addEmptyValue(utils.getHours(true)), 18, 48)
        val minuteAdapter =
            MinuteAdapter(utils.addEmptyValue(utils.getMinutes()), 18, 48)

        dialogBinding.dateRv.initVerticalAdapter(datesAdapter, true)
        dialogBinding.hourRv.initVerticalAdapter(hourAdapter, true)
        dialogBinding.minuteRv.initVerticalAdapter(minuteAdapter, true)

        val dateSnapListener = object : CustomSnapHelper.SnapListener {
            override fun onViewSnapped(position: Int) {
                utils.setSelectedDate(
                    datesAdapter.dates[position][Calendar.DAY_OF_YEAR],
                    datesAdapter.dates[position].get(Calendar.YEAR)
                )
                validateDateTime()
                // The date list grows when the snapped position lands within the last 20 entries.
                // For example, with 61 dates, position 42 is greater than 41 and triggers the
                // extension.
                if (position > datesAdapter.dates.size - 20) {
                    // maxCalendar keeps today's month and day, with the year taken from the
                    // snapped date. A November or December snap jumps to April of the next year;
                    // any other snap adds three months to today's month in that year.
                    val maxCalendar = Calendar.getInstance()
                    maxCalendar[Calendar.YEAR] = datesAdapter.dates[position][Calendar.YEAR]
                    if (datesAdapter.dates[position][Calendar.MONTH] > Calendar.OCTOBER) {
                        maxCalendar.add(Calendar.YEAR, 1)
                        maxCalendar[Calendar.MONTH] = Calendar.APRIL
                    } else
                        maxCalendar.add(Calendar.MONTH, 3)
                    val oldDateCount = datesAdapter.dates.size
                    val newDates = utils.getUtilsFromIntervalDates(
                        datesAdapter.dates[position],
                        maxCalendar
                    )
                    datesAdapter.dates.addAll(newDates)
                    // The new dates are appended after the old ones, so the insertion notice
                    // starts at the old size and leaves existing positions unchanged.
                    datesAdapter.notifyItemRangeInserted(oldDateCount, newDates.size)
                }
            }
        }

        val hourSnapListener = object : CustomSnapHelper.SnapListener {
            override fun onViewSnapped(position: Int) {
                println("hour snapped position $position")
                // Positions 0 and 1 are not treated as selectable hours; snapping there makes
                // utils move hourRv to its minimum hour.
                if (position >= 2) {
                    utils.setCurrentSelectedHour(hourAdapter.hour[position])
                    println("current selected hour ${utils.getCurrentSelectedHour()}")
                    utils.setSelectedHour(hourAdapter.hour[position])
                    validateDateTime()
                } else
                    utils.setMinimumHour(dialogBinding.hourRv)
            }
        }

        val minuteSnapListener = object : CustomSnapHelper.SnapListener {
            override fun onViewSnapped(position: Int) {
                // The minute list works the same way: positions below 2 send minuteRv back to its
                // minimum through utils.
                if (position >= 2) {
                    utils.setSelectedMinute(minuteAdapter.minute[position])
                    validateDateTime()
                } else
                    utils.setMinimumMinutes(dialogBinding.minuteRv)
            }
        }

        CustomSnapHelper(dialogBinding.dateRv, dateSnapListener)
        CustomSnapHelper(dialogBinding.hourRv, hourSnapListener)
        CustomSnapHelper(dialogBinding.minuteRv, minuteSnapListener)

    }


    /**
     * Returns true only when all three lists are idle, so a snap while another list is still
     * moving does not commit anything.
     */
    private val isStoppedScrolling: Boolean
        get() {
            return dialogBinding.dateRv.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && dialogBinding.hourRv.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && dialogBinding.minuteRv.scrollState == RecyclerView.SCROLL_STATE_IDLE
        }

    /**
     * Once scrolling stops, a valid selection is saved in utils. An invalid one scrolls all three
     * lists back to the positions passed to the constructor.
     */
    private fun validateDateTime() {
        if (isStoppedScrolling) {
            if (utils.isValidDate()) {
                utils.setSelectedDateTime()
            } else
                initDates()
        }
    }

    /**
     * scrollSpeed is handed unchanged to each reset call in utils; callers here always use the
     * default of 100.
     */
    private fun initDates(scrollSpeed: Float = 100f) {
        utils.resetDate(dialogBinding.dateRv, scrollSpeed, positionDate)
        utils.resetHour(dialogBinding.hourRv, scrollSpeed, positionHour)
        utils.resetMinute(dialogBinding.minuteRv, scrollSpeed, positionMinute)
    }

    /**
     * Shows or hides the departure/arrival row; dialogBinding is set only in onCreate, so this
     * must be called after onCreate has run.
     */
    fun changeDepartsArrivalVisibility(visible: Boolean) = with(dialogBinding) {
        chooseDepartureArriveLayout.root.isVisible = visible
    }
}
