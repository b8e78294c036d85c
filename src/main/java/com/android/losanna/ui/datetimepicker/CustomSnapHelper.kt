package com.android.losanna.ui.datetimepicker

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the wheel's centre row and reports its adapter position each time the list comes to rest.
 * Attaches itself to recyclerView when created.
 */
class CustomSnapHelper(
    recyclerView: RecyclerView,
    private val listener: SnapListener
) : LinearSnapHelper() {

    interface SnapListener {
        fun onViewSnapped(position: Int)
    }

    init {
        attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager ?: return
                    val snapView = findSnapView(layoutManager) ?: return
                    listener.onViewSnapped(layoutManager.getPosition(snapView))
                }
            }
        })
    }
}
