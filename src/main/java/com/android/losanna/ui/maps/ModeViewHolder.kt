/*
 * Shows, in the row's modeLogo image, the drawable that getTransportationIcon returns for the
 * given mode string.
 */
package com.android.losanna.ui.maps

import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.ModeItemBinding
import com.android.losanna.utils.getTransportationIcon

/**
 * Icon of one transport mode.
 */
class ModeViewHolder(private val binding: ModeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(mode: String) {
        binding.modeLogo.setImageResource(getTransportationIcon(mode))
    }
}
