/*
 * Lets ItemTouchHelper drag rows only vertically, with swipe flags of zero so onSwiped is never
 * triggered.
 */
package com.android.losanna.ui.favorites.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag to reorder the favourites: starting a drag opens edit mode, each move is handed
 * to the listener. Swiping does nothing.
 */
class ItemTouchHelperCallback(private val listener: ItemTouchHelperListener) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * The listener's boolean becomes ItemTouchHelper's answer on whether the rows actually moved;
     * either position can be RecyclerView.NO_POSITION while adapter updates are pending.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = listener.onItemMove(
        recyclerView,
        viewHolder,
        target,
        viewHolder.bindingAdapterPosition,
        target.bindingAdapterPosition
    )

    /**
     * super runs first so ItemTouchHelper keeps its own selection handling; startEdit fires at
     * each drag start, while releases (ACTION_STATE_IDLE with a null holder) are ignored.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) listener.startEdit()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
