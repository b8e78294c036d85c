/*
 * Shows a long error-styled snackbar over the activity's content view, placed at the bottom with
 * centered text and anchored to the bottom navigation view.
 */
package com.android.losanna.extensions

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.android.losanna.R
import com.google.android.material.snackbar.Snackbar

fun FragmentActivity.showSnackbar(text: String) {
    // @formatter:off
    Snackbar.make(
        ContextThemeWrapper(this, R.style.MaterialSnackbarError),
        findViewById<View>(android.R.id.content)!!,
        text,
        Snackbar.LENGTH_LONG
    ).apply {
        // The cast expects the snackbar view's layout params to be FrameLayout params; any other
        // type throws ClassCastException.
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.BOTTOM
        }
        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        setAnchorView(R.id.bottom_navigation)
        show()
    }
    // @formatter:on
}
