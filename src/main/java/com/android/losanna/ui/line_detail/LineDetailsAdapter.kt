/*
 * Renders a transit line's stops as a vertical track of rows in a RecyclerView, each row showing a
 * stop name, platform, scheduled hour, delay and a progress bar with a dot. getItemViewType picks
 * one of four row layouts from each item's bindingType and its position. onCreateViewHolder
 * inflates the matching view binding, and ViewHolder.bind sends it to the setter for start, center
 * or end rows. All three setters read the shared nowTime to decide whether a delay is shown, so
 * callers set it before rows are bound.
 */
package com.android.losanna.ui.line_detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.R
import com.android.losanna.databinding.LineDetailDashCenterItemBinding
import com.android.losanna.databinding.LineDetailDashEndItemBinding
import com.android.losanna.databinding.LineDetailDashStartItemBinding
import com.android.losanna.databinding.LineDetailDelayItemBinding
import com.android.losanna.utils.getTimeOnHourFormat

/**
 * Row count and row data come from mList, which the adapter only reads; callers change the track
 * only by passing a new list.
 */
class LineDetailsAdapter(private val mList: List<LineItemBindingState>) : RecyclerView.Adapter<LineDetailsAdapter.ViewHolder>(){

    val rvItems = mutableListOf<ViewBinding>()
    /**
     * Epoch-style time compared against each stop's estimated time; at its default of 0 every
     * non-null estimated time passes the check, so delay labels can show until a real time is
     * assigned.
     */
    var nowTime : Long = 0
    var currentStopEventSelected = 0
    var listenerCurrentStopEventSelected: ((Int) -> Unit)? = null
    companion object {
        const val TAG ="LineDetailsAdapter"
        /**
         * View type codes returned by getItemViewType; -1 is also returned there for unexpected
         * bindingType values and is then inflated as a center row.
         */
        private const val DELAY = 0
        private const val TOP = 1
        private const val CENTER = 2
        private const val BOTTOM = 3
    }

    var position = -1
    var totalTime : Int= 0
    var localPercentageProgress: Float = 0.0f

    var resetPrevious: Boolean = false

    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineDetailsAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Bindings are inflated without a parent, and any type other than DELAY, TOP or BOTTOM,
        // including -1, falls through to the center layout.
        val viewDataBinding = when (viewType) {
            DELAY-> LineDetailDelayItemBinding.inflate(inflater)
            TOP -> LineDetailDashStartItemBinding.inflate(inflater)
            BOTTOM -> LineDetailDashEndItemBinding.inflate(inflater)
            else -> LineDetailDashCenterItemBinding.inflate(inflater)
        }
        return ViewHolder(viewDataBinding)
    }

    // return the number of items
    override fun getItemCount() = mList.size

    var selectedItem: ViewBinding?=null

    /**
     * Holds the binding as the generic ViewBinding type, so bind must check its concrete class; a
     * delay binding matches none of the checks and is left as inflated.
     */
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root){

        @SuppressLint("ResourceAsColor")
        fun bind(lineState: LineItemBindingState) {
            val context = itemView.context
            binding.apply {
                if (binding is LineDetailDashStartItemBinding) setLineDetailDashStart(binding, lineState, context)
                if (binding is LineDetailDashCenterItemBinding) setLineDetailDashCenter(binding, lineState, context)
                if (binding is LineDetailDashEndItemBinding) setLineDetailDashEnd(binding, lineState, context)
            }
        }

    }
    private fun setLineDetailDashStart(binding: LineDetailDashStartItemBinding, lineState: LineItemBindingState, context: Context){
        binding.linedetailToptext.text = lineState.associatedCall?.stopPlaceName
        // apply returns its non-null receiver, so the elvis branch below runs only when
        // associatedCall or estimatedQuay is null.
        lineState.associatedCall?.estimatedQuay?.apply {
            if(this.isNotEmpty()){
                binding.linedetailToptextBinary.visibility = View.VISIBLE
            }else{
                binding.linedetailToptextBinary.visibility = View.GONE
            }
            binding.linedetailToptextBinary.text = context.getString(R.string.VOIE, this)
            // The platform turns red when the estimated quay differs from the planned one. If
            // estimatedQuay is null, this whole block is skipped and the label is hidden.
            if (binding.linedetailToptextBinary.tag == null) binding.linedetailToptextBinary.tag = binding.linedetailToptextBinary.textColors
            if(this != lineState.associatedCall?.plannedQuay){
                binding.linedetailToptextBinary.setTextColor(context.getColor(R.color.tl_danger_red))
            }else{
                (binding.linedetailToptextBinary.tag as? ColorStateList)?.let { binding.linedetailToptextBinary.setTextColor(it) }
            }
        } ?: run { binding.linedetailToptextBinary.visibility = View.GONE }


        // When timetabledTime is null the hour text is not written, so the row keeps whatever text
        // it already had.
        lineState.associatedCall?.serviceDeparture?.timetabledTime?.let {
            val time: Long = it.toLong()
            binding.linedetailTophour.text = time.getTimeOnHourFormat()
        }

        // Returning true consumes every touch, so the seek bar only shows progress set by this
        // code and the user cannot drag it.
        binding.linedetailTopseekBar.setOnTouchListener { view, event ->
            // Ignore all touch events
            true
        }



        // The label is cleared first because rows are reused. It gets "<delayText> min" only when
        // the estimated time is at or after nowTime, delayText is not empty and the stop is not
        // passed; for example delayText "3" shows "3 min".
        binding.linedetailToplate.text = ""
        lineState.associatedCall?.serviceDeparture?.estimatedTime?.let {
            if (it >= nowTime) {
                if (lineState.associatedCall?.serviceDeparture?.delayText == "") {
                    binding.linedetailToplate.text = ""
                } else {
                    if (!lineState.passed) {
                        binding.linedetailToplate.text =
                            "${lineState.associatedCall?.serviceDeparture?.delayText} min"
                    }
                }
            }
        }

        // Row state comes from passed, then isPassing. A passed stop gets a dimmed empty dot, an
        // empty bar and a hidden thumb. An upcoming stop gets a full bar and a solid dot with no
        // thumb.
        if(lineState.passed){
            binding.linedetailTopelipse.setImageResource(R.drawable.ic_empty_elipse)
            binding.linedetailTopelipse.setAlpha(0.8F);
            binding.linedetailTopseekBar.progress=0;
            binding.linedetailTopseekBar.thumb.setAlpha(0)
        }
        else{
            if (lineState.isPassing) {
                // Progress above 100 leaves bar, thumb and dot exactly as the previous bind of
                // this view left them.
                if (lineState.progress > 100) {
                    //do nothing
                } else {
                    binding.linedetailTopseekBar.thumb.setAlpha(255)
                    binding.linedetailTopelipse.setImageResource(R.drawable.ic_empty_elipse)
                    binding.linedetailTopelipse.setAlpha(0.8F);
                    // Start rows keep the thumb at 24 or more: progress 10 is drawn at 24, while
                    // 60 is drawn as 60.
                    if (lineState.progress < 24) {
                        binding.linedetailTopseekBar.progress = 24
                    } else
                        binding.linedetailTopseekBar.progress = lineState.progress
                }
            } else {
                binding.linedetailTopseekBar.progress = 100
                binding.linedetailTopelipse.setImageResource(R.drawable.ic_losanna_elipse)
                binding.linedetailTopelipse.setAlpha(1F)
                binding.linedetailTopseekBar.thumb.setAlpha(0)
            }
        }
    }
    /**
     * Follows the same steps as the start row, except for the progress limits and the dot choice
     * in the passing branch.
     */
    private fun setLineDetailDashCenter(binding: LineDetailDashCenterItemBinding, lineState: LineItemBindingState, context: Context){
        binding.linedetailCentertext.text = lineState.associatedCall?.stopPlaceName
        lineState.associatedCall?.estimatedQuay?.apply {
            if(this.isNotEmpty()){
                binding.linedetailCentertextBinary.visibility = View.VISIBLE
            }else{
                binding.linedetailCentertextBinary.visibility = View.GONE
            }
            binding.linedetailCentertextBinary.text = context.getString(R.string.VOIE, this)
            if (binding.linedetailCentertextBinary.tag == null) binding.linedetailCentertextBinary.tag = binding.linedetailCentertextBinary.textColors
            if(this != lineState.associatedCall?.plannedQuay){
                binding.linedetailCentertextBinary.setTextColor(context.getColor(R.color.tl_danger_red))
            }else{
                (binding.linedetailCentertextBinary.tag as? ColorStateList)?.let { binding.linedetailCentertextBinary.setTextColor(it) }
            }
        } ?: run { binding.linedetailCentertextBinary.visibility = View.GONE }

        lineState.associatedCall?.serviceDeparture?.timetabledTime?.let {
            val time: Long = it.toLong()
            binding.linedetailCenterhour.text = time.getTimeOnHourFormat()
        }

        binding.linedetailCenterseekBar.setOnTouchListener { view, event ->
            // Ignore all touch events
            true
        }
        binding.linedetailCenterlate.text = ""
        lineState.associatedCall?.serviceDeparture?.estimatedTime?.let {
            // Same delay rule as the start row: nothing is shown once the estimated time is
            // earlier than nowTime.
            if (it >= nowTime) {
                if (lineState.associatedCall?.serviceDeparture?.delayText == "") {
                    binding.linedetailCenterlate.text = ""
                } else {
                    if (!lineState.passed) {
                        binding.linedetailCenterlate.text =
                            "${lineState.associatedCall?.serviceDeparture?.delayText} min"
                    }
                }
            }
        }


        // Passing-branch updates below leave the dot alpha untouched, so it keeps the value from
        // an earlier bind of this view.
        if(lineState.passed){
            Log.d(TAG, "${lineState.position} ${lineState.progress}")
            binding.linedetailCenterseekBar.thumb.setAlpha(0)
            binding.linedetailCenterelipse.setImageResource(R.drawable.ic_empty_elipse)
            binding.linedetailCenterelipse.setAlpha(0.8F);
            binding.linedetailCenterseekBar.progress=0;
            Log.d(TAG, "${lineState.position}Center passed")
        }
        else{
            if (lineState.isPassing) {
                if (lineState.progress > 100) {
                    //do nothing
                } else {
                    binding.linedetailCenterseekBar.thumb.setAlpha(255)
                    // Center rows hold the thumb between 13 and 87. The dot uses the raw progress
                    // instead: 95 draws the bar at 87 with a solid dot, and 40 draws 40 with an
                    // empty dot.
                    if (lineState.progress < 13) {
                        binding.linedetailCenterseekBar.progress = 13
                        binding.linedetailCenterseekBar.thumb.setAlpha(255)
                        Log.d(TAG, "${lineState.position}<13")
                    } else if (lineState.progress > 87) {
                        binding.linedetailCenterseekBar.progress = 87
                        binding.linedetailCenterseekBar.thumb.setAlpha(255)
                        Log.d(TAG, "${lineState.position}>87")
                    } else {
                        binding.linedetailCenterseekBar.progress = lineState.progress
                        Log.d(TAG, "${lineState.position}progress: ${lineState.progress}")
                    }
                    // The dot is solid once raw progress is past the midpoint, so exactly 50 still
                    // shows an empty dot.
                    if(lineState.progress > 50){
                        binding.linedetailCenterelipse.setImageResource(R.drawable.ic_losanna_elipse)
                    }else{
                        binding.linedetailCenterelipse.setImageResource(R.drawable.ic_empty_elipse)
                    }
                }
            } else {
                binding.linedetailCenterelipse.setImageResource(R.drawable.ic_losanna_elipse)
                binding.linedetailCenterelipse.setAlpha(1F);
                binding.linedetailCenterseekBar.thumb.setAlpha(0)
                binding.linedetailCenterseekBar.progress = 100
                Log.d(TAG, "${lineState.position}Center not Passed")

            }
        }
    }
    /**
     * The end row reads serviceArrival for both its hour and its delay, where the other two row
     * kinds read serviceDeparture.
     */
    private fun setLineDetailDashEnd(binding: LineDetailDashEndItemBinding, lineState: LineItemBindingState , context: Context){
        binding.linedetailBottomtext.text = lineState.associatedCall?.stopPlaceName
        lineState.associatedCall?.estimatedQuay?.apply {
            if(this.isNotEmpty()){
                binding.linedetailBottomtextBinary.visibility = View.VISIBLE
            }else{
                binding.linedetailBottomtextBinary.visibility = View.GONE
            }
            binding.linedetailBottomtextBinary.text =
                context.getString(R.string.VOIE, this)
            if (binding.linedetailBottomtextBinary.tag == null) binding.linedetailBottomtextBinary.tag = binding.linedetailBottomtextBinary.textColors
            if(this != lineState.associatedCall?.plannedQuay){
                binding.linedetailBottomtextBinary.setTextColor(context.getColor(R.color.tl_danger_red))
            }else{
                (binding.linedetailBottomtextBinary.tag as? ColorStateList)?.let { binding.linedetailBottomtextBinary.setTextColor(it) }
            }
        } ?: run { binding.linedetailBottomtextBinary.visibility = View.GONE }

        lineState.associatedCall?.serviceArrival?.timetabledTime?.let {
            val time: Long = it.toLong()
            binding.linedetailBottomhour.text = time.getTimeOnHourFormat()
        }

        binding.linedetailBottomseekBar.setOnTouchListener { view, event ->
            // Ignore all touch events
            true
        }
        binding.linedetailBottomlate.text = ""
        // A delay shows only for an arrival estimated at or after nowTime, with non-empty
        // delayText, on a stop that is not passed.
        lineState.associatedCall?.serviceArrival?.estimatedTime?.let { est ->
            if (est >= nowTime) {
                if (lineState.associatedCall?.serviceArrival?.delayText == "") {
                    binding.linedetailBottomlate.text = ""
                } else {
                    if (!lineState.passed) {
                        binding.linedetailBottomlate.text =
                            "${lineState.associatedCall?.serviceArrival?.delayText} min"
                    }
                }
            }
        }


        // Passed and upcoming end stops get the same bar, thumb and dot treatment as the start
        // row.
        if(lineState.passed){
            binding.linedetailBottomseekBar.thumb.setAlpha(0)
            binding.linedetailBottomelipse.setImageResource(R.drawable.ic_empty_elipse)
            binding.linedetailBottomelipse.setAlpha(0.8F);
            binding.linedetailBottomseekBar.progress=0;
        }
        else{
            if (lineState.isPassing) {

                if(lineState.progress > 100){
                    //do nothing
                }else{
                    binding.linedetailBottomseekBar.thumb.setAlpha(255)
                    if(lineState.progress > 76){
                        binding.linedetailBottomseekBar.progress = 76
                    }
                    // End rows cap the thumb at 76 with no lower limit: progress 90 is drawn at
                    // 76, and 5 is drawn as 5.
                    if(lineState.progress > 76){
                        binding.linedetailBottomseekBar.progress = 76
                    }else{
                        binding.linedetailBottomseekBar.progress = lineState.progress
                    }
                }
            } else {
                binding.linedetailBottomseekBar.progress = 100
                binding.linedetailBottomseekBar.thumb.setAlpha(0)
                binding.linedetailBottomelipse.setImageResource(R.drawable.ic_losanna_elipse)
                binding.linedetailBottomelipse.setAlpha(1F);
            }
        }
    }

    /**
     * The first three positions take their type from their own bindingType, and later positions
     * take it from position alone. Position 0 maps 0 to DELAY and 1 to TOP; position 1 maps 1, 2
     * and 3 to TOP, CENTER and BOTTOM; position 2 maps 2 and 3 to CENTER and BOTTOM. Any other
     * value gives -1, which is inflated as a center row. mList is read only at the position being
     * asked about, so an empty list never indexes it.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> when (mList[0].bindingType) {
                0 -> DELAY
                1 -> TOP
                else -> -1
            }
            1 -> when (mList[1].bindingType) {
                1 -> TOP
                2 -> CENTER
                BOTTOM -> BOTTOM
                else -> -1
            }
            2 -> when (mList[2].bindingType) {
                2 -> CENTER
                BOTTOM -> BOTTOM
                else -> -1
            }
            // The literal branches are checked first, so in a three-item list the last row is
            // typed by its bindingType: bindingType 1 there gives -1, a center row. Only from
            // position 3 onward is the last index always BOTTOM and every other row CENTER.
            mList.size - 1 -> BOTTOM
            else -> CENTER
        }
    }

    // bind the item data to the view holder
    override fun onBindViewHolder(holder: LineDetailsAdapter.ViewHolder, position: Int) {
        // Each bind redraws the whole row from its list item, since no partial-update payloads are
        // handled.
        holder.bind(mList[position])
    }
    /**
     * Defers to RecyclerView's default, which returns NO_ID unless stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
