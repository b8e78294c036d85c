/*
 * Shows a list of integers as hour rows in the picker, with the same row sizing as the date
 * column: dividerHeight in dp on the row container and fontSize in sp on the text, both applied
 * when a holder is created. Binding formats each value with getZeroPrefix, and a -1 entry gives a
 * blank row.
 */
package com.android.losanna.ui.datetimepicker

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.RecyclerDateSeletionBinding
import com.android.losanna.utils.dpToPx
import com.android.losanna.utils.getZeroPrefix
import com.android.losanna.utils.spToPx

/**
 * The list reference is fixed but its contents are read by position, so padding entries of -1
 * count as rows.
 */
class HourAdapter(
    val hour: ArrayList<Int>,
    private val fontSize: Int,
    private val dividerHeight: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerDateSeletionBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.recycler_date_seletion,
                parent,
                false
            )
        val dateViewHolder = DateViewHolder(binding)

        // The dp value is converted to pixels once per holder, and recycled holders keep that
        // height.
        dateViewHolder.binding.parent.layoutParams.height =
            dividerHeight.dpToPx(dateViewHolder.binding.tv.context).toInt()
        // The text size is given in pixels because spToPx has already done the sp conversion.
        dateViewHolder.binding.tv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fontSize.spToPx(
                dateViewHolder.binding.tv.context
            )
        )

        return dateViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dateViewHolder = holder as DateViewHolder
        // -1 marks an empty padding row
        if (hour[position] != -1) dateViewHolder.binding.tv.text = hour[position].getZeroPrefix() else {
            // Holders are recycled, so the text must be cleared, or a blank row would still show
            // an earlier hour.
            dateViewHolder.binding.tv.text = ""
        }

    }

    /**
     * The count includes the -1 padding rows, not only real hours.
     */
    override fun getItemCount(): Int {
        return hour.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
