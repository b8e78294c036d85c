/*
 * Shows a list of Calendar dates as text rows in the picker's date column. Each row's height comes
 * from dividerHeight in dp and its text size from fontSize in sp. Both are applied once, when a
 * holder is created. Binding only sets the text, through getDateFromCalendar.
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
import com.android.losanna.utils.getDateFromCalendar
import com.android.losanna.utils.spToPx
import java.util.Calendar

/**
 * dates is public and can be reassigned; binding reads it by position, so the owner must notify
 * the adapter after changing it.
 */
class DateAdapter(
    var dates: ArrayList<Calendar>,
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
        // The height goes on the row's parent container, converted from dp to pixels with the text
        // view's context.
        dateViewHolder.binding.parent.layoutParams.height =
            dividerHeight.dpToPx(dateViewHolder.binding.tv.context).toInt()
        // The unit is pixels because spToPx has already converted the size, so passing sp here
        // would scale it twice.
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
        dateViewHolder.binding.tv.text= getDateFromCalendar(dates[position])

    }

    override fun getItemCount(): Int {
        return dates.size
    }

    /**
     * The id is the index itself, so the same date at another index gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
