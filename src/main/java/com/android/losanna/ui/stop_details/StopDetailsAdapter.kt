/*
 * Renders a list of stop states as rows on a dashed vertical line, one row per stop.
 * onBindViewHolder hands each item to ViewHolder.bind, which sets the icon, stop name and quay
 * label, reshapes the first and last rows, then picks one of four display states from atStop and
 * passingIn. bind stores an animating flag that onViewAttachedToWindow reads later to start or
 * stop the icon's blink. Row clicks go to OnStopClickListener with the row's adapter position.
 */
package com.android.losanna.ui.stop_details

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.LinestopsDetailDashedItemBinding
import com.android.losanna.utils.calculateTimeToShowForNoTrain
import com.android.losanna.utils.calculateTimeToShowForTrain
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Rows are looked up by index in mList, and the click listener is shared by every ViewHolder
 * through the inner class.
 */
class StopDetailsAdapter(
    private val mList: List<StopDetailItemState>,
    val listener: OnStopClickListener,
) :
    RecyclerView.Adapter<StopDetailsAdapter.ViewHolder>() {

    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LinestopsDetailDashedItemBinding.inflate(LayoutInflater.from(parent.context))

        return ViewHolder(
            itemView
        )
    }

    /**
     * Position 0 is TOP and the last index is BOTTOM. With 5 items, 0 is TOP, 4 is BOTTOM and 1 to
     * 3 are CENTER. In a one-item list the first branch wins, so that row is TOP.
     * onCreateViewHolder ignores this value; bind calls it itself to choose the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TOP
            mList.size - 1 -> BOTTOM
            else -> CENTER
        }
    }

    var position = -1

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    override fun getItemCount() = mList.size

    /**
     * bind sets animating before the row is shown, so a row that reattaches after scrolling picks
     * up the blink state of the item it now holds.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val vehicleImage = holder.binding.vehicleImage
        if (holder.animating) {
            vehicleImage.startAnimationBlinkIcon()
        } else {
            vehicleImage.stopBlinkAnimation()
        }
    }

    /**
     * This is an inner class so bind can call the adapter's getItemViewType and reach listener.
     */
    inner class ViewHolder(
        val binding: LinestopsDetailDashedItemBinding,
        var animating: Boolean = false,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The quay colours are captured once from the inflated layout. Each bind resets them
         * before the optional red override, so a recycled row does not stay red.
         */
        private val defaultQuayColors = binding.linedetailCentertextBinary.textColors

        fun bind(stopState: StopDetailItemState) {
            val context = itemView.context

            // Times are in seconds, since they are multiplied by 1000 below. A missing timetabled
            // time becomes 0, and the estimated time is shown when present.
            val timeTabledTime = stopState.timetabledTime ?: 0L
            val timeToDisplay = stopState.estimatedTime ?: timeTabledTime
            // This flag is only read by onViewAttachedToWindow.
            animating = stopState.atStop

            with(binding) {
                //Set centre data
                vehicleImage.setImageResource(
                    getTransportationIconNoBg(
                        stopState.mode ?: ""
                    )
                )
                linedetailCentertext.text =
                    stopState.associatedStop.stopPlace?.stopPlaceName

                // Only TOP and BOTTOM rows change their background and constraints here. CENTER
                // rows keep what the layout defines.
                when (this@StopDetailsAdapter.getItemViewType(bindingAdapterPosition)) {
                    //Set first item
                    TOP -> {
                        linedetailBackground.background =
                            context.resources.getDrawable(R.drawable.ic_seekbar_dashed_start)
                        linedetailElipse.scaleType = ImageView.ScaleType.FIT_CENTER
                        // The background height is set to 150 pixels for the shorter end segment.
                        linedetailBackground.layoutParams =
                            linedetailBackground.layoutParams.apply {
                                height = 150
                            }
                        with(linestopsDetailLayout) {
                            // The layout's current constraints are cloned, edited, then written
                            // back with applyTo. Edits made without clone would drop every other
                            // constraint.
                            val constraints = ConstraintSet()
                            constraints.clone(this)
                            constraints.connect(
                                lineSegment.id,
                                ConstraintSet.TOP,
                                linedetailElipse.id,
                                ConstraintSet.BOTTOM
                            )
                            constraints.connect(
                                linedetailBackground.id,
                                ConstraintSet.TOP,
                                linestopsDetailLayout.id,
                                ConstraintSet.TOP
                            )
                            // The ellipse is pinned 10 pixels below the top of the background so
                            // the dot sits at the start of the line.
                            constraints.connect(
                                linedetailElipse.id,
                                ConstraintSet.TOP,
                                linedetailBackground.id,
                                ConstraintSet.TOP,
                                10
                            )
                            // Clearing the ellipse's bottom anchor leaves it held only from the
                            // top, so it no longer centres vertically.
                            constraints.clear(linedetailElipse.id, ConstraintSet.BOTTOM)
                            constraints.clear(linedetailBackground.id, ConstraintSet.TOP)
                            constraints.applyTo(this)
                        }
                    }
                    //Set last item
                    BOTTOM -> {
                        linedetailBackground.background =
                            context.resources.getDrawable(R.drawable.ic_seekbar_dashed_end)
                        linedetailElipse.scaleType = ImageView.ScaleType.FIT_CENTER
                        linedetailBackground.layoutParams =
                            linedetailBackground.layoutParams.apply {
                                height = 150
                            }
                        with(linestopsDetailLayout) {
                            val constraints = ConstraintSet()
                            constraints.clone(this)
                            // This mirrors the TOP case. The segment ends at the ellipse, and the
                            // ellipse is pinned 10 pixels above the background's bottom.
                            constraints.connect(
                                lineSegment.id,
                                ConstraintSet.BOTTOM,
                                linedetailElipse.id,
                                ConstraintSet.TOP
                            )
                            constraints.connect(
                                linedetailBackground.id,
                                ConstraintSet.BOTTOM,
                                linestopsDetailLayout.id,
                                ConstraintSet.BOTTOM
                            )
                            constraints.connect(
                                linedetailElipse.id,
                                ConstraintSet.BOTTOM,
                                linedetailBackground.id,
                                ConstraintSet.BOTTOM,
                                10
                            )
                            constraints.clear(linedetailElipse.id, ConstraintSet.TOP)
                            constraints.clear(linedetailBackground.id, ConstraintSet.BOTTOM)
                            constraints.applyTo(this)
                        }
                    }
                }

                // The text and colour are reset on every bind because rows are recycled and the
                // quay block below may not run.
                linedetailCentertextBinary.text = ""
                linedetailCentertextBinary.setTextColor(defaultQuayColors)
                // The quay block runs only when an estimated quay exists. An empty quay is hidden,
                // but its text is still set.
                stopState.associatedStopEvent?.thisCall?.estimatedQuay?.let { quay ->
                    if (quay.isEmpty()) {
                        linedetailCentertextBinary.visibility = View.GONE
                    } else {
                        linedetailCentertextBinary.visibility = View.VISIBLE
                    }
                    linedetailCentertextBinary.text = context.getString(R.string.VOIE, quay)
                    // A quay that differs from the planned one is shown in red. For example,
                    // estimated "3" against planned "2", or against a missing planned quay, both
                    // turn red.
                    if (quay != stopState.associatedStopEvent?.thisCall?.plannedQuay) {
                        linedetailCentertextBinary.setTextColor(context.getColor(R.color.tl_danger_red))
                    }
                }

                // The branch order matters: atStop wins whatever passingIn is. Otherwise, above 60
                // shows a time label, 0 or less greys the row, and 1 to 60 shows the vehicle icon.
                if (stopState.atStop) {
                    linedetailCentertext.setTextColor(context.getColor(R.color.tl_neutro_black_color))
                    prochainMinutesText.visibility = View.GONE
                    vehicleImage.visibility = View.VISIBLE
                    buttonText.visibility = View.VISIBLE
                    root.setOnClickListener {
                        // The position is read at click time, not bind time. NO_POSITION means the
                        // row is being removed, so the click is dropped.
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onStopClick(position)
                        }

                    }
                } else if (stopState.passingIn > 60) {
                    linedetailCentertext.setTextColor(context.getColor(R.color.tl_neutro_black_color))
                    prochainMinutesText.visibility = View.VISIBLE
                    vehicleImage.visibility = View.GONE
                    //set text in this case
                    val timeToShow =
                        if (stopState.mode == "rail") calculateTimeToShowForTrain(
                            timeToDisplay,
                            timeTabledTime
                        ) else calculateTimeToShowForNoTrain(timeToDisplay)
                    // longdate is taken from the calendar's current time before timeInMillis is
                    // overwritten. Swapping these steps would compare the arrival with itself.
                    val calendar = Calendar.getInstance(Locale.getDefault()) as GregorianCalendar
                    val longdate = calendar.toZonedDateTime()
                    calendar.timeInMillis = timeToDisplay * 1000L
                    val longTime = calendar.toZonedDateTime()

                    var text: CharSequence = ""
                    // Only day-of-month values are compared, and the tomorrow check runs first.
                    // With today the 14th and arrival on the 15th, the text is "prochain Demain "
                    // followed by the time.
                    if (longTime.dayOfMonth == longdate.plusDays(1).dayOfMonth) {
                        text = SpannableStringBuilder()
                            .append(TEXT_PROCHAIN_VALUE)
                            .append(TEXT_DEMAIN_VALUE)
                            .append(timeToShow)
                    } else if (longTime.dayOfMonth == longdate.dayOfMonth) {
                        val builder = SpannableStringBuilder().append(TEXT_PROCHAIN_VALUE)
                        // On the same day only the time part is coloured in the main colour, with
                        // the prefix left as is.
                        val span = ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.tl_main_color
                            )
                        )
                        // colour only the time part
                        val start = builder.length
                        builder.append(timeToShow)
                        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take
                        // the colour, but text appended after it would not.
                        builder.setSpan(
                            span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        text = builder

                    } else {
                        // Any other day shows the full date in day/month/year form before the
                        // time.
                        text = SpannableStringBuilder()
                            .append(TEXT_PROCHAIN_VALUE)
                            .append(
                                longTime.format(
                                    DateTimeFormatter.ofPattern("dd/MM/uuuu")
                                ) + " "
                            )
                            .append(timeToShow)
                    }
                    prochainMinutesText.text = text
                    buttonText.visibility = View.VISIBLE
                    // This is the same click handling as the atStop branch, so these rows open the
                    // stop too.
                    itemView.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onStopClick(position)
                        }
                    }
                } else if (stopState.passingIn <= 0) {
                    prochainMinutesText.visibility = View.GONE
                    vehicleImage.visibility = View.GONE
                    linedetailCentertext.setTextColor(context.getColor(R.color.tl_neutro_gray_color))
                    buttonText.visibility = View.GONE
                    buttonText.invalidate()
                    // An empty listener replaces one left by an earlier bind of this recycled row,
                    // so tapping a passed stop does nothing.
                    itemView.setOnClickListener {
                    }
                } else {
                    vehicleImage.visibility = View.VISIBLE
                    prochainMinutesText.visibility = View.GONE
                    buttonText.visibility = View.VISIBLE
                    linedetailCentertext.setTextColor(context.getColor(R.color.tl_neutro_black_color))
                    itemView.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onStopClick(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * This receives the absolute adapter position of the tapped row, which the caller can use to
     * find the item in its own list.
     */
    interface OnStopClickListener {
        fun onStopClick(position: Int)
    }

    companion object {
        /**
         * These view-type codes are compared only within this class, by getItemViewType and bind.
         */
        private const val TOP = 0
        private const val CENTER = 1
        private const val BOTTOM = 2
        const val TAG = "StopDetailsAdapter"

    }

}

/**
 * This prefix starts every time label built in the passingIn > 60 branch, ahead of "Demain ", a
 * date or just the time.
 */
private const val TEXT_PROCHAIN_VALUE = "prochain "

private const val TEXT_DEMAIN_VALUE = "Demain "
