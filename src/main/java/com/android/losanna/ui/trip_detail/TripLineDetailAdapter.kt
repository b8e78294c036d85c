/*
 * Turns a list of LineItemBindingState entries into the rows of a trip's line detail: an optional
 * delay row, a start stop, middle stops and an end stop. Each stop row shows a stop name, a
 * platform label, a timetabled hour, a delay text and a seek bar that marks the vehicle's
 * progress. getItemViewType picks the row kind from each entry's bindingType for the first three
 * positions and from the index after that, and onCreateViewHolder inflates the matching binding.
 * ViewHolder.bind then hands the entry to one of three setters by binding class. The setters share
 * setQuayColor, which keeps a label's original colours in its tag, and all of them read the
 * ignoreDelay flag given at construction.
 */
package com.android.losanna.ui.trip_detail

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.R
import com.android.losanna.databinding.LineDetailDashCenterItemBinding
import com.android.losanna.databinding.LineDetailDashEndItemBinding
import com.android.losanna.databinding.LineDetailDashStartItemBinding
import com.android.losanna.databinding.LineDetailDelayItemBinding
import com.android.losanna.ui.line_detail.LineItemBindingState
import com.android.losanna.utils.getTimeOnHourFormat

/**
 * mList is read by index on every bind and its size is the item count, so changes to it need the
 * usual RecyclerView notify calls before the rows update; ignoreDelay set to true blanks every
 * delay label.
 */
class TripLineDetailAdapter(
  private val mList: MutableList<LineItemBindingState>,
  private val ignoreDelay: Boolean
) : RecyclerView.Adapter<TripLineDetailAdapter.ViewHolder>() {
  var position = -1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // An unknown view type, such as the -1 that getItemViewType returns for an unexpected
    // bindingType, falls to the else branch and gets a centre row.
    val binding =
      when (viewType) {
        DELAY -> {
          LineDetailDelayItemBinding.inflate(inflater)
        }

        TOP -> {
          LineDetailDashStartItemBinding.inflate(inflater)
        }

        BOTTOM -> {
          LineDetailDashEndItemBinding.inflate(inflater)
        }

        else -> {
          LineDetailDashCenterItemBinding.inflate(inflater)
        }
      }

    return ViewHolder(binding)
  }

  // Binding types 0..3 correspond to DELAY, TOP, CENTER and BOTTOM view types
  override fun getItemViewType(position: Int): Int =
    when (position) {
      // Position 0 is either the delay row (bindingType 0) or the start stop (1); any other value
      // yields -1, which onCreateViewHolder draws as a centre row.
      0 ->
        when (mList[0].bindingType) {
          0 -> DELAY
          1 -> TOP
          else -> -1
        }
      // Position 1 accepts a start, centre or end row, so a start row can follow a leading delay
      // row and a two-entry list can end here.
      1 ->
        when (mList[1].bindingType) {
          1 -> TOP
          2 -> CENTER
          3 -> BOTTOM
          else -> -1
        }
      2 ->
        when (mList[2].bindingType) {
          2 -> CENTER
          3 -> BOTTOM
          else -> -1
        }
      // From index 3 on, bindingType is not read: the last index is the end row and the rest are
      // centre rows, so for size 6 index 5 is BOTTOM and indices 3 and 4 are CENTER; when the last
      // index is 0, 1 or 2, the branches above decide instead.
      mList.size - 1 -> BOTTOM
      else -> CENTER
    }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(mList[position])
  }

  override fun getItemCount(): Int = mList.size

  override fun getItemId(position: Int): Long = super.getItemId(position)

  inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    // A delay binding matches none of the three checks below, so a delay row keeps the content it
    // was inflated with.
    fun bind(lineState: LineItemBindingState) {
      val context = itemView.context
      // now is in seconds, and each setter compares it with the call's estimatedTime.
      val now = System.currentTimeMillis() / 1000
      when (binding) {
        is LineDetailDashStartItemBinding -> {
          setLineDetailDashStart(binding, lineState, context, now)
        }
      }

      when (binding) {
        is LineDetailDashCenterItemBinding -> {
          setLineDetailDashCenter(binding, lineState, context, now)
        }
      }

      when (binding) {
        is LineDetailDashEndItemBinding -> {
          setLineDetailDashEnd(binding, lineState, context, now)
        }
      }
    }
  }

  /**
   * Fills the start row from the call's departure data; a recycled holder still shows the previous
   * entry's values, so a backgroundType other than 0 or -1, or a missing timetabled time, leaves
   * those views as they were.
   */
  private fun setLineDetailDashStart(
    binding: LineDetailDashStartItemBinding,
    lineState: LineItemBindingState,
    context: Context,
    now: Long
  ) {
    when (lineState.backgroundType) {
      0 -> binding.linedetailTopStartbackground.visibility = View.VISIBLE
      -1 -> binding.linedetailTopStartbackground.visibility = View.INVISIBLE
    }

    // A null stop name or call sets null text, which clears the previous name.
    binding.linedetailToptext.text = lineState.associatedCall?.stopPlaceName
    // A null estimated quay hides the label; an empty one hides it too but still sets its text and
    // colour; the label turns red when the estimated quay differs from the planned one.
    lineState.associatedCall?.estimatedQuay?.let {
      if (it.isNotEmpty()) {
        binding.linedetailToptextBinary.visibility = View.VISIBLE
      } else {
        binding.linedetailToptextBinary.visibility = View.GONE
      }

      binding.linedetailToptextBinary.text = context.getString(R.string.VOIE, it)
      setQuayColor(binding.linedetailToptextBinary, it != lineState.associatedCall?.plannedQuay, context)
    } ?: run { binding.linedetailToptextBinary.visibility = View.GONE }
    lineState.associatedCall?.serviceDeparture?.timetabledTime?.let {
      binding.linedetailTophour.text = getTimeOnHourFormat(it.toLong())
    }
    // The seek bar only displays progress, so touches are swallowed
    binding.linedetailTopseekBar.setOnTouchListener { _, _ -> true }

    // The delay label is cleared first and filled only when the estimated time is now or later,
    // delays are not ignored, the delay text is non-empty and the stop is not passed; a delayText
    // of "3" shows as "3min".
    binding.linedetailToplate.text = ""
    lineState.associatedCall?.serviceDeparture?.estimatedTime?.let {
      if (now <= it) {
        if (ignoreDelay || lineState.associatedCall?.serviceDeparture?.delayText == "")
          binding.linedetailToplate.text = ""
        else if (!lineState.passed) {
          binding.linedetailToplate.text =
            lineState.associatedCall?.serviceDeparture?.delayText + "min"
        }
      }
    }

    // Three display states: passed (hollow dimmed ellipse, empty bar, hidden thumb), passing
    // (visible thumb at the entry's progress) and upcoming (filled ellipse, full bar, hidden
    // thumb).
    if (lineState.passed) {
      binding.linedetailTopelipse.setImageResource(R.drawable.ic_empty_elipse)
      binding.linedetailTopelipse.alpha = 0.8f
      binding.linedetailTopseekBar.progress = 0
      binding.linedetailTopseekBar.thumb.alpha = 0
    } else if (lineState.isPassing) {

      // A progress above 100 leaves the bar and the ellipse as the previous bind set them.
      if (lineState.progress <= 100) {
        binding.linedetailTopseekBar.thumb.alpha = 255
        binding.linedetailTopelipse.setImageResource(R.drawable.ic_empty_elipse)
        binding.linedetailTopelipse.alpha = 0.8f

        // Progress below 24 is raised to 24, so 10 shows as 24 while 60 stays 60.
        if (lineState.progress < 24) binding.linedetailTopseekBar.progress = 24
        else binding.linedetailTopseekBar.progress = lineState.progress
      }
    } else {
      binding.linedetailTopseekBar.progress = 100
      binding.linedetailTopelipse.setImageResource(R.drawable.ic_losanna_elipse)
      binding.linedetailTopelipse.alpha = 1f
      binding.linedetailTopseekBar.thumb.alpha = 0
    }
  }

  /**
   * Fills a middle row from the call's arrival data, with the same quay, hour and delay rules as
   * the start row.
   */
  private fun setLineDetailDashCenter(
    binding: LineDetailDashCenterItemBinding,
    lineState: LineItemBindingState,
    context: Context,
    now: Long
  ) {

    // backgroundType picks which one of the three background strips shows, or none for -1; any
    // other value keeps the previous visibility.
    when (lineState.backgroundType) {
      0 -> {
        binding.linedetailCenterStartbackground.visibility = View.VISIBLE
        binding.linedetailCenterCenterbackground.visibility = View.INVISIBLE
        binding.linedetailCenterEndbackground.visibility = View.INVISIBLE
      }

      1 -> {
        binding.linedetailCenterStartbackground.visibility = View.INVISIBLE
        binding.linedetailCenterCenterbackground.visibility = View.VISIBLE
        binding.linedetailCenterEndbackground.visibility = View.INVISIBLE
      }

      2 -> {
        binding.linedetailCenterStartbackground.visibility = View.INVISIBLE
        binding.linedetailCenterCenterbackground.visibility = View.INVISIBLE
        binding.linedetailCenterEndbackground.visibility = View.VISIBLE
      }

      -1 -> {
        binding.linedetailCenterStartbackground.visibility = View.INVISIBLE
        binding.linedetailCenterCenterbackground.visibility = View.INVISIBLE
        binding.linedetailCenterEndbackground.visibility = View.INVISIBLE
      }
    }

    binding.linedetailCentertext.text = lineState.associatedCall?.stopPlaceName
    lineState.associatedCall?.estimatedQuay?.let {
      if (it.isNotEmpty()) {
        binding.linedetailCentertextBinary.visibility = View.VISIBLE
      } else {
        binding.linedetailCentertextBinary.visibility = View.GONE
      }

      binding.linedetailCentertextBinary.text = context.getString(R.string.VOIE, it)

      setQuayColor(binding.linedetailCentertextBinary, it != lineState.associatedCall?.plannedQuay, context)
    } ?: run { binding.linedetailCentertextBinary.visibility = View.GONE }
    lineState.associatedCall?.serviceArrival?.timetabledTime?.let {
      binding.linedetailCenterhour.text = getTimeOnHourFormat(it.toLong())
    }
    binding.linedetailCenterseekBar.setOnTouchListener { _, _ -> true }
    binding.linedetailCenterlate.text = ""
    lineState.associatedCall?.serviceArrival?.estimatedTime?.let {
      if (now <= it) {
        if (ignoreDelay || lineState.associatedCall?.serviceArrival?.delayText == "")
          binding.linedetailCenterlate.text = ""
        else if (!lineState.passed) {
          binding.linedetailCenterlate.text =
            lineState.associatedCall?.serviceArrival?.delayText + "min"
        }
      }
    }
    if (lineState.passed) {
      binding.linedetailCenterseekBar.thumb.alpha = 0
      binding.linedetailCenterelipse.setImageResource(R.drawable.ic_empty_elipse)
      binding.linedetailCenterelipse.alpha = 0.8f
      binding.linedetailCenterseekBar.progress = 0
      Log.d("TripLineDetailsAdapter", "${lineState.position}" + "Center passed")
    } else if (lineState.isPassing) {

      if (lineState.progress <= 100) {
        binding.linedetailCenterseekBar.thumb.alpha = 255

        // Passing progress is clamped to 13..87, so 5 shows as 13, 95 as 87 and 40 as 40.
        if (lineState.progress < 13) {
          binding.linedetailCenterseekBar.progress = 13
          binding.linedetailCenterseekBar.thumb.alpha = 255
          Log.d("TripLineDetailsAdapter", "${lineState.position}" + "<13")
        } else if (lineState.progress > 87) {
          binding.linedetailCenterseekBar.progress = 87
          binding.linedetailCenterseekBar.thumb.alpha = 255
          Log.d("TripLineDetailsAdapter", "${lineState.position}" + ">87")
        } else {
          binding.linedetailCenterseekBar.progress = lineState.progress
          Log.d("TripLineDetailsAdapter", "${lineState.position}" + "progress: ${lineState.progress}")
        }
        // The ellipse choice reads the raw progress, not the clamped one, so 50 stays hollow and
        // 51 fills.
        if (lineState.progress <= 50)
          binding.linedetailCenterelipse.setImageResource(R.drawable.ic_empty_elipse)
        else binding.linedetailCenterelipse.setImageResource(R.drawable.ic_losanna_elipse)
      }
    } else {
      binding.linedetailCenterelipse.setImageResource(R.drawable.ic_losanna_elipse)
      binding.linedetailCenterelipse.alpha = 1f
      binding.linedetailCenterseekBar.thumb.alpha = 0
      binding.linedetailCenterseekBar.progress = 100
      Log.d("TripLineDetailsAdapter", "${lineState.position}" + "Center not Passed")
    }
  }

  /**
   * Fills the end row from arrival data, and only backgroundType -1 and 2 change its single
   * background strip.
   */
  private fun setLineDetailDashEnd(
    binding: LineDetailDashEndItemBinding,
    lineState: LineItemBindingState,
    context: Context,
    now: Long
  ) {
    when (lineState.backgroundType) {
      -1 -> binding.linedetailBottomEndbackground.visibility = View.INVISIBLE
      2 -> binding.linedetailBottomEndbackground.visibility = View.VISIBLE
    }

    binding.linedetailBottomtext.text = lineState.associatedCall?.stopPlaceName
    lineState.associatedCall?.estimatedQuay?.let {
      if (it.isNotEmpty()) {
        binding.linedetailBottomtextBinary.visibility = View.VISIBLE
      } else {
        binding.linedetailBottomtextBinary.visibility = View.GONE
      }
      binding.linedetailBottomtextBinary.text = context.getString(R.string.VOIE, it)
      setQuayColor(binding.linedetailBottomtextBinary, it != lineState.associatedCall?.plannedQuay, context)
    } ?: run { binding.linedetailBottomtextBinary.visibility = View.GONE }
    lineState.associatedCall?.serviceArrival?.timetabledTime?.let {
      binding.linedetailBottomhour.text = getTimeOnHourFormat(it.toLong())
    }

    binding.linedetailBottomseekBar.setOnTouchListener { _, _ -> true }
    binding.linedetailBottomlate.text = ""
    lineState.associatedCall?.serviceArrival?.estimatedTime?.let {
      if (now <= it) {
        if (ignoreDelay || lineState.associatedCall?.serviceArrival?.delayText == "")
          binding.linedetailBottomlate.text = ""
        else if (!lineState.passed) {
          binding.linedetailBottomlate.text =
            lineState.associatedCall?.serviceArrival?.delayText + "min"
        }
      }
    }
    if (lineState.passed) {
      binding.linedetailBottomseekBar.thumb.alpha = 0
      binding.linedetailBottomelipse.setImageResource(R.drawable.ic_empty_elipse)
      binding.linedetailBottomelipse.alpha = 0.8f
      binding.linedetailBottomseekBar.progress = 0
    } else if (lineState.isPassing) {

      // Passing progress is capped at 76 with no lower bound, so 90 shows as 76 and 10 stays 10;
      // the ellipse keeps whatever it showed before.
      if (lineState.progress <= 100) {
        binding.linedetailBottomseekBar.thumb.alpha = 255
        if (lineState.progress > 76) binding.linedetailBottomseekBar.progress = 76

        if (lineState.progress > 76) binding.linedetailBottomseekBar.progress = 76
        else binding.linedetailBottomseekBar.progress = lineState.progress
      }
    } else {
      binding.linedetailBottomseekBar.progress = 100
      binding.linedetailBottomseekBar.thumb.alpha = 0
      binding.linedetailBottomelipse.setImageResource(R.drawable.ic_losanna_elipse)
      binding.linedetailBottomelipse.alpha = 1f
    }
  }

  // Remembers the label's original colours on first use so a recycled label can return to them.
  private fun setQuayColor(view: TextView, changed: Boolean, context: Context) {
    // The tag is written only while it is null, so the first colours seen survive later switches
    // to red; a tag that is not a ColorStateList skips the restore.
    if (view.tag == null) view.tag = view.textColors
    if (changed) view.setTextColor(context.getColor(R.color.tl_danger_red))
    else (view.tag as? ColorStateList)?.let { view.setTextColor(it) }
  }

  companion object {
    const val TAG = "TripLineDetailsAdapter"
    /**
     * View type ids reuse the bindingType numbers 0 to 3, which lets getItemViewType map one onto
     * the other directly.
     */
    private const val DELAY = 0
    private const val TOP = 1
    private const val CENTER = 2
    private const val BOTTOM = 3
  }
}
