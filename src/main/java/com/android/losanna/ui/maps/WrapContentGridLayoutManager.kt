package com.android.losanna.ui.maps

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid for lists whose data is replaced while a layout is pending: the layout pass that finds the
 * adapter changed under it is dropped instead of crashing, and the next one shows the new data.
 */
class WrapContentGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentGridLayoutManager", "Inconsistent adapter during layout", e)
        }
    }
}
