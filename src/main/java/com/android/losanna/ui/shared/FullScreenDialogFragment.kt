package com.android.losanna.ui.shared

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog that covers the whole screen. Shown with show() it gets a full-screen window; added to a
 * container (as LocationDisclosureFragment does over android.R.id.content) it is an opaque page
 * that keeps touches from reaching the screen below.
 */
abstract class FullScreenDialogFragment : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true
        if (view.background == null) view.setBackgroundColor(Color.WHITE)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
