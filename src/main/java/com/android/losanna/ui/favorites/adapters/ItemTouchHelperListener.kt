/*
 * Declares the callbacks a list uses to report that an item moved from one position to another,
 * returning a Boolean, and to start editing.
 */
package com.android.losanna.ui.favorites.adapters

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperListener {
    fun onItemMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int  ): Boolean
    fun startEdit()
}
