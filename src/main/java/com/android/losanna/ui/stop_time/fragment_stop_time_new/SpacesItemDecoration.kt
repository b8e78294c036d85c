package com.android.losanna.ui.stop_time.fragment_stop_time_new

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels below every item. With includeHorizontal, items also get half of it on each
 * side, so grid columns are space apart.
 */
class SpacesItemDecoration(
    private val space: Int,
    private val includeHorizontal: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = space
        if (includeHorizontal) {
            outRect.left = space / 2
            outRect.right = space / 2
        }
    }
}
