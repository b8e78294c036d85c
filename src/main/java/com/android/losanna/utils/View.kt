package com.android.losanna.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Closes the soft keyboard of the window this view is attached to.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Gives the view the focus and opens the soft keyboard on it.
 */
fun showSoftKeyboard(view: View) {
    if (view.requestFocus()) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun showSoftKeyboard(fragment: Fragment, view: View) {
    // The fragment must still be attached for its window to take the keyboard.
    if (fragment.isAdded) showSoftKeyboard(view)
}

/**
 * Opens the keyboard once the view is laid out, for screens that call it while being created.
 */
fun showKeyboard(view: View) {
    view.post { showSoftKeyboard(view) }
}

/**
 * Dialog window as wide as the screen, with the height of its content.
 */
fun Window.setFullWidth() {
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

@JvmName("setFullWidthOf")
fun setFullWidth(window: Window) = window.setFullWidth()

/**
 * Transparent window background, so the rounded corners of the dialog's own layout show.
 */
fun Window.setTransparentEdges() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

@JvmName("setTransparentEdgesOf")
fun setTransparentEdges(window: Window) = window.setTransparentEdges()

fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Float = dp.dpToPx(context)

fun Int.spToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics)

/**
 * Smooth-scrolls until the item at position is the first one shown. millisecondsPerInch sets the
 * speed: the higher, the slower.
 */
fun RecyclerView.smoothScrollToTop(position: Int, millisecondsPerInch: Float) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            millisecondsPerInch / displayMetrics.densityDpi
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

@JvmName("smoothScrollToTopOf")
fun smoothScrollToTop(recyclerView: RecyclerView, position: Int, millisecondsPerInch: Float) =
    recyclerView.smoothScrollToTop(position, millisecondsPerInch)

/**
 * Vertical list for the adapter. With hasFixedSize the list's size doesn't follow its content.
 */
fun RecyclerView.initVerticalAdapter(adapter: RecyclerView.Adapter<*>, hasFixedSize: Boolean) {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    setHasFixedSize(hasFixedSize)
    this.adapter = adapter
}
