/*
 * Renders a four-row menu where the row position alone picks each row's label and icon, and
 * reports taps through a position callback that the hosting fragment assigns. onCreateViewHolder
 * inflates the same cell layout for every row, and bind fills it by position and wires both the
 * row and its image button to that one callback.
 */
package com.android.losanna.ui.zalririx.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.CellZalririxMenuBinding

/**
 * Shows a fixed four-entry menu. Positions 0 to 3 must stay in the same order as the navigation
 * targets in ZalririxMenuFragment.
 */
class AdapterZalririxMenu : RecyclerView.Adapter<AdapterZalririxMenu.ViewHolder>() {

    companion object

    /**
     * Invoked with the bound position, 0 to 3; while it is still null, taps do nothing.
     */
    var listenerCurrentSelected: ((position: Int) -> Unit?)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // No parent is passed, so layout attributes on the cell's root are not resolved against
        // the RecyclerView.
        val binding: CellZalririxMenuBinding? =CellZalririxMenuBinding.inflate(
            LayoutInflater.from(parent.context)
        )

        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Must match the branches in bind: a fifth row would match no branch and keep whatever
        // text and icon its recycled holder last showed.
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        // A single constant type means every row shares one holder kind, so any holder can be
        // recycled for any position.
        return 3
    }

     inner class ViewHolder(val binding: CellZalririxMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val ctx = itemView.context
            // The lambda captures the position at bind time, so a rebind replaces it with the new
            // one.
            binding.root.setOnClickListener { listenerCurrentSelected?.invoke(position) }
            when (binding) {
                is CellZalririxMenuBinding -> {
                    when (position) {
                        0 -> {
                            binding.tvZalririxMenu.setText(ctx.getText(R.string.FAIRTI_Q_HISTORY))
                            binding.imageZalririxMenu.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_zalririx_history))
                        }
                        1 -> {
                            binding.tvZalririxMenu.setText(ctx.getText(R.string.FAIRTI_Q_PAYMENT))
                            binding.imageZalririxMenu.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_zalririx_credit_cards))
                        }
                        2 -> {
                            binding.tvZalririxMenu.setText(ctx.getText(R.string.FAIRTI_Q_SETTINGS))
                            binding.imageZalririxMenu.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_zalririx_setting))
                        }
                        3 -> {
                            binding.tvZalririxMenu.setText(ctx.getText(R.string.FAIRTI_Q_COMMENTS))
                            binding.imageZalririxMenu.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_zalririx_comment))
                        }
                    }
                }

                else -> null
            }
            // A clickable child such as this button consumes its own clicks, so the row listener
            // above would not fire for it; this gives the button the same effect.
            binding.imageButton4.setOnClickListener {
                listenerCurrentSelected?.invoke(position)
            }

        }


    }


}
