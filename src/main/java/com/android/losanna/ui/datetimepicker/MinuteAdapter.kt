/*
 * Shows a list of integers as minute rows in the picker. Blank rows come from -1 entries, and real
 * values are formatted with getZeroPrefix. Sizes come from dividerHeight in dp and fontSize in sp.
 * They are applied to the container and text when a holder is created, and again to the text view
 * on every bind.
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
 * Padding entries of -1 in minute are counted and shown as empty rows.
 */
class MinuteAdapter(
    val minute: ArrayList<Int>,
    private val fontSize: Int,
    private val dividerHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerDateSeletionBinding = DataBindingUtil
            .inflate(
                LayoutInflater.from(parent.context),
                R.layout.recycler_date_seletion,
                parent,
                false
            )
        val dateViewHolder = DateViewHolder(binding)
        dateViewHolder.binding.parent.layoutParams.height =
            dividerHeight.dpToPx(dateViewHolder.binding.tv.context).toInt()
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
        // This sets the text view's own height in pixels each time a row is bound, on top of the
        // container height set at creation.
        dateViewHolder.binding.tv.height = dividerHeight.dpToPx(dateViewHolder.binding.tv.context).toInt()
        // The text size is set again in pixels with the same converted value used at creation.
        dateViewHolder.binding.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.spToPx(dateViewHolder.binding.tv.context))
        // -1 marks an empty padding row
        if (minute[position] != -1) dateViewHolder.binding.tv.text =
            minute[position].getZeroPrefix() else {
            // Clearing is needed because a recycled holder would otherwise keep the minute it
            // showed before.
            dateViewHolder.binding.tv.text = ""
        }
    }

    override fun getItemCount(): Int {
        return minute.size
    }

    /**
     * The id is the position, so ids follow the index and not the minute value.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
