package com.android.losanna.ui.datetimepicker

import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.RecyclerDateSeletionBinding

/**
 * Row of the date, hour and minute wheels; the adapters fill binding.tv.
 */
class DateViewHolder(val binding: RecyclerDateSeletionBinding) : RecyclerView.ViewHolder(binding.root)
