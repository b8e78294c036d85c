/*
 * Stand-in for the card-stack-view library (not served): lays out a RecyclerView's items as a stack
 * of cards. The card at the top position lies in front; up to `visibleCount - 1` following items lie
 * behind it, each shifted by the translation interval towards the stack side. Dragging the front
 * card in an allowed direction moves (and tilts) it; let go past a third of the width, it is swiped
 * away and the next item comes to the front, otherwise it returns to its place.
 */
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CardStackLayoutManager(private val context: Context?) : RecyclerView.LayoutManager() {

    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var translationInterval = 8.0f
    private var canScrollVertical = true
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var maxDegree = 20.0f

    /** Adapter position of the front card. */
    var topPosition = 0
        private set
    private var dragX = 0

    fun setStackFrom(stackFrom: StackFrom) {
        this.stackFrom = stackFrom
        requestLayout()
    }

    fun setVisibleCount(visibleCount: Int) {
        require(visibleCount >= 1) { "VisibleCount must be at least 1" }
        this.visibleCount = visibleCount
        requestLayout()
    }

    /** The shift between two cards of the stack, in dp. */
    fun setTranslationInterval(translationInterval: Float) {
        require(translationInterval >= 0.0f) { "TranslationInterval must be at least 0" }
        this.translationInterval = translationInterval
        requestLayout()
    }

    fun setCanScrollVertical(canScrollVertical: Boolean) {
        this.canScrollVertical = canScrollVertical
    }

    fun setDirections(directions: List<Direction>) {
        this.directions = directions
    }

    /** The tilt of the front card when dragged a full width away, in degrees. */
    fun setMaxDegree(maxDegree: Float) {
        require(maxDegree in -90.0f..90.0f) { "MaxDegree must be between -90.0 and 90.0" }
        this.maxDegree = maxDegree
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun scrollToPosition(position: Int) {
        topPosition = position
        dragX = 0
        requestLayout()
    }

    private fun intervalPx(): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1.0f
        return (translationInterval * density).toInt()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) {
            topPosition = 0
            return
        }
        if (topPosition >= state.itemCount) topPosition = state.itemCount - 1
        val shown = minOf(visibleCount, state.itemCount - topPosition)
        val interval = intervalPx()
        // Back cards first, so the front card is drawn over them.
        for (depth in shown - 1 downTo 0) {
            val view = recycler.getViewForPosition(topPosition + depth)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val top = paddingTop + when (stackFrom) {
                StackFrom.Top -> (shown - 1 - depth) * interval
                StackFrom.None -> 0
            }
            layoutDecoratedWithMargins(
                view, paddingLeft, top,
                paddingLeft + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view)
            )
            view.translationX = 0f
            view.rotation = 0f
        }
        frontCard()?.let { drag(it) }
    }

    private fun frontCard(): View? = if (childCount == 0) null else getChildAt(childCount - 1)

    private fun drag(card: View) {
        card.translationX = dragX.toFloat()
        val width = if (width == 0) 1 else width
        card.rotation = maxDegree * dragX / width
    }

    override fun canScrollHorizontally(): Boolean =
        itemCount > 0 && (Direction.Left in directions || Direction.Right in directions)

    override fun canScrollVertically(): Boolean = false

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val card = frontCard() ?: return 0
        var next = dragX - dx
        if (next > 0 && Direction.Right !in directions) next = 0
        if (next < 0 && Direction.Left !in directions) next = 0
        next = next.coerceIn(-width, width)
        val consumed = dragX - next
        dragX = next
        drag(card)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || dragX == 0) return
        // Swiped away past a third of the width: the next card comes to the front.
        if (abs(dragX) > width / 3 && topPosition + 1 < itemCount) topPosition++
        dragX = 0
        requestLayout()
    }
}
