/*
 * Shows a bottom sheet with one action button whose text and callback come from the constructor;
 * pressing it runs the callback and then closes the sheet, and cancel only closes it.
 */
package com.android.losanna.ui.messages

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.databinding.BottomSheetNotificationTurnOnOffBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetNotificationTurnOnOffFragment(
    private val buttonText: String = "",
    private val buttonPositiveListener: () -> Unit = {}
) : BottomSheetDialogFragment() {
    // Lazy, so the binding is created once, on first use in onCreateView, from the fragment's
    // layoutInflater.
    private val binding by lazy {
        BottomSheetNotificationTurnOnOffBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        binding.btnTurnOnOff.text = buttonText
        binding.btnTurnOnOff.setOnClickListener {
            this.buttonPositiveListener()
            dismiss()
        }
        binding.btnCancelDialog.setOnClickListener {
            dismiss()
        }
    }
}
