/*
 * Shows each Preference as a row with a label and an eye icon. Tapping the eye flips that entry's
 * enable flag directly in the list it was given, which the fragment reads back when saving. Then
 * it calls the listener. The eye's alpha stores the row's state: 0.3 means disabled and 1 means
 * enabled.
 */
package com.android.losanna.ui.home_view_preferences

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.HomeViewPreferenceItemBinding

class PreferencesAdapter(
    private val list: List<Preference>,
    private var disablePanel: Drawable,
    private var enablePanel: Drawable,
    private val listener: OnEyeClickListener
) : RecyclerView.Adapter<PreferencesAdapter.PreferencesViewHolder>() {

    inner class PreferencesViewHolder(private val binding: HomeViewPreferenceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the label and eye from the flag. It also sets a new click listener, since holders
         * are reused for other rows.
         */
        fun bind(preference: Preference) {
            binding.tvPreference.text = preference.message

            if (preference.enable) {
                enableEye()
            } else {
                disableEye()
            }

            binding.ivEyePreference.setOnClickListener {
                val position = absoluteAdapterPosition
                // The tap is dropped when the holder is no longer tied to an adapter row.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Reads the current state from the alpha. The exact float compare works because
                // disableEye sets exactly 0.3.
                if (binding.ivEyePreference.alpha == 0.3f) {
                    enableEye()
                    // The Preference is changed in place, so the fragment's list sees the new flag
                    // without any copy.
                    list[position].enable = true
                } else {
                    disableEye()
                    list[position].enable = false
                }
                if (position != RecyclerView.NO_POSITION) {
                    listener.onEyeClick(position)
                }
            }
        }

        /**
         * Dims both the icon and the label to 0.3, which marks the row as hidden.
         */
        private fun disableEye() {
            binding.ivEyePreference.setImageDrawable(disablePanel)
            binding.ivEyePreference.alpha = .3F
            binding.tvPreference.alpha = .3F
        }

        private fun enableEye() {
            binding.ivEyePreference.setImageDrawable(enablePanel)
            binding.ivEyePreference.alpha = 1F
            binding.tvPreference.alpha = 1F
        }
    }

    interface OnEyeClickListener {
        fun onEyeClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferencesViewHolder {
        return PreferencesViewHolder(HomeViewPreferenceItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: PreferencesViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
