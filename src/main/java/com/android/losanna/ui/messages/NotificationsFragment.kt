/*
 * Shows the user's line notification subscriptions and lets them add a line, switch every
 * notification with the bell icon, switch one line through a bottom sheet, or delete a line by
 * swiping left. After the view exists, setUpView loads the lines from NotificationsManager, builds
 * the adapter, wires the buttons and picks either the empty state or the list. The bell state
 * lives in notificationOn. It is first read from the stored global flag, then recomputed from the
 * lines, and setNotificationState draws it. Each change is sent to NotificationsManager first, and
 * then the local list, adapter and bell are refreshed.
 */
package com.android.losanna.ui.messages

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentNotificationsBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.lines.Line
import com.android.losanna.ui.messages.adapters.NotificationsAdapter
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import kotlin.math.roundToInt

open class NotificationsFragment : Fragment(), NotificationsAdapter.OnLineClickListener {

    companion object {
        const val TAG = "NotificationsFragment"
    }

    /**
     * Inflated once on first access with the fragment's own layoutInflater, so onCreateView
     * returns the same root view for as long as this fragment object lives.
     */
    private val binding: FragmentNotificationsBinding by lazy {
        FragmentNotificationsBinding.inflate(layoutInflater)
    }

    /**
     * The list given to the adapter. refreshList clears and refills this same object instead of
     * reassigning it, which is why notifyDataSetChanged is enough to update the rows.
     */
    private var lineList: MutableList<Line> = mutableListOf()
    private lateinit var adapterLine: NotificationsAdapter
    /**
     * Kept so a previous swipe helper can be detached before a new one is attached to the
     * RecyclerView.
     */
    private var swipeHelper: ItemTouchHelper? = null
    private var notificationOn: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        lineList.clear()
        lineList = NotificationsManager.getNotificationLineList()
        Log.d(TAG, "Notification lines list $lineList")
        adapterLine = NotificationsAdapter(lineList, this)
        setInitialNotification()
        binding.apply {
            btnBackNotifications.setOnClickListener {
                goBack()
            }
            btnAddNotification.setOnClickListener {
                goToNotificationLineSearch()
            }
            ivNotificationsState.setOnClickListener {
                val analytics = getAnalytics()
                analytics?.logEvent(FirebaseAnalytics.Event.CLICK_NOTIFICATIONS_BELL)
                turnOnOffNotifications()
            }
            if (lineList.isEmpty()) {
                llEmptyNotifications.visibility = View.VISIBLE
                rvNotificationsLines.visibility = View.GONE
            } else {
                llEmptyNotifications.visibility = View.GONE
                rvNotificationsLines.visibility = View.VISIBLE
                rvNotificationsLines.layoutManager =
                    GridLayoutManager(requireContext(), 1)
                rvNotificationsLines.adapter = adapterLine
                setAdapterActions()
            }
        }
        // Replaces the stored flag read by setInitialNotification with "any line active". For
        // example, a stored flag of true with every line inactive still ends with the bell off and
        // the warning shown. An empty list gives false.
        setUpNotification()
    }

    /**
     * Logs the add click, then navigates to the line search screen. The function is open, so a
     * subclass can replace this navigation.
     */
    open fun goToNotificationLineSearch() {
        val analytics = getAnalytics()
        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_NOTIFICATIONS_ADD)
        val directions =
            NotificationsFragmentDirections.actionNotificationsFragmentToNotificationLineSearchFragment()
        this.safeNavigate(directions)
    }

    private fun setUpNotification() {
        notificationOn = lineList.any { it.isNotificationActive }
        setNotificationState()
    }

    private fun setInitialNotification() {
        notificationOn = NotificationsManager.getAllNotificationsOn()
        Log.d(TAG, "Initial Notification On = $notificationOn")
        setNotificationState()
    }

    private fun setNotificationState() {
        if (notificationOn) {
            binding.apply {
                ivNotificationsState.setImageResource(R.drawable.ic_notifications_on)
                llWarning.visibility = View.GONE
            }
        } else {
            binding.apply {
                ivNotificationsState.setImageResource(R.drawable.ic_notifications_off)
                // The warning appears only when there are lines. The on branch always hides it.
                if (lineList.isNotEmpty()) binding.llWarning.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The steps run in this order: flip the flag, draw it, store it, push it to Firebase, then
     * refresh. refreshList recomputes notificationOn from the lines, so the final icon follows the
     * lines' isNotificationActive values rather than the flip alone.
     */
    private fun turnOnOffNotifications() {
        notificationOn = !notificationOn
        setNotificationState()
        Log.d(TAG, "Notification On = $notificationOn")
        NotificationsManager.setAllNotificationsOn(notificationOn)
        NotificationsManager.turnOffAllNotificationsOnFirebase(
            notificationOn,
            requireContext()
        )
        refreshList()
    }

    /**
     * Reloads the manager's lines into the existing list, redraws every row, and recomputes the
     * bell from the reloaded lines.
     */
    private fun refreshList() {
        lineList.clear()
        lineList.addAll(NotificationsManager.getNotificationLineList())
        adapterLine.notifyDataSetChanged()
        notificationOn = lineList.any { it.isNotificationActive }
        setNotificationState()
    }

    private fun setAdapterActions() {
        val displaymetrics = resources.displayMetrics
        // Dividing pixels by density gives a width in dp, and getDp turns it back into pixels. For
        // example, 1080 px at density 2.75 gives 392 dp after truncation, which becomes 1078 px.
        val width = (displaymetrics.widthPixels / displaymetrics.density).toInt().getDp()
        val deleteIcon = resources.getDrawable(R.drawable.ic_delete, null)
        val deleteColor = ContextCompat.getColor(requireContext(), R.color.tl_danger_red)

        swipeHelper?.attachToRecyclerView(null)
        swipeHelper = ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Never reached for dragging, because the callback allows no drag directions.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.absoluteAdapterPosition
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        Log.d(TAG, "Notification deleted ${lineList[position]}")
                        val lineToRemove = lineList[position]
                        // The line is removed from the manager first, then from the local list,
                        // and then the adapter is told about that single position so the row
                        // animates out.
                        NotificationsManager.removeNotificationLine(
                            lineToRemove,
                            requireContext()
                        )
                        lineList.removeAt(position)
                        adapterLine.notifyItemRemoved(position)
                        val analytics = getAnalytics()
                        analytics?.logEvent(
                            FirebaseAnalytics.Event.NOTIFICATIONS_LINES,
                            lineList.size.toString()
                        )
                        Log.d(TAG, "Analytics - Notification lines ${lineList.size}")
                        // When the last line is swiped away, the empty layout is shown, the
                        // warning is hidden and the bell is forced to the off icon.
                        if (lineList.isEmpty()) {
                            binding.llEmptyNotifications.visibility = View.VISIBLE
                            binding.llWarning.visibility = View.GONE
                            binding.ivNotificationsState.setImageResource(R.drawable.ic_notifications_off)
                        }
                    }

                }
            }

            override fun onChildDraw(
                canvas: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Fills the canvas with the danger red, so the area uncovered by the swiped row
                // shows red.
                canvas.drawColor(deleteColor)

                // The icon's right edge sits 47 dp in from the computed width and its top 12 dp
                // below the row's top. Its size is the intrinsic size plus 4 px. For example, with
                // an intrinsic width of 48 px at density 2, left = width − 52 − 94.
                deleteIcon.setBounds(
                    Rect(
                        width - (deleteIcon.intrinsicWidth + 4) - 47.getDp(),
                        viewHolder.itemView.top + 12.getDp(),
                        width - 47.getDp(),
                        viewHolder.itemView.top + (deleteIcon.intrinsicHeight + 4) + 12.getDp(),
                    )
                )
                deleteIcon.draw(canvas)

                // Called after the background and icon are drawn, so the translated row is painted
                // on top of them.
                super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        })
        swipeHelper?.attachToRecyclerView(binding.rvNotificationsLines)
    }

    /**
     * Converts this value from dp to pixels and rounds it. For example, 12 at density 2.75 gives
     * 33.
     */
    private fun Int.getDp(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            resources.displayMetrics
        ).roundToInt()
    }

    override fun onLineClick(position: Int) {
        // The status is read before the sheet opens. The callback applies its opposite to whatever
        // line is at this position when the user confirms, then calls refreshList so the row and
        // the bell update.
        val status = lineList[position].isNotificationActive
        var actionLabel: String
        if (status) actionLabel =
            getString(R.string.MANAGING_NOTIFICATION_DISABLE_ACTION_LABEL)
        else actionLabel = getString(R.string.MANAGING_NOTIFICATION_ENABLE_ACTION_LABEL)
        val toggleNotificationFragment =
            BottomSheetNotificationTurnOnOffFragment(actionLabel) {
                NotificationsManager.updateNotificationLineStatus(
                    lineList[position],
                    !status,
                    requireContext()
                )
                refreshList()
            }
        toggleNotificationFragment.show(childFragmentManager, TAG)
    }


}
