package com.android.losanna.ui.zalririx.cgu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.BottomSheetCguBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for the terms. The caller must set text and the click callback before the sheet is
 * shown.
 */
class BottomSheetCgu(private val url: String = "") : BottomSheetDialogFragment() {

    private val binding by lazy { BottomSheetCguBinding.inflate(layoutInflater) }
    var text: String = ""
    /**
     * Must be set through setClickCallback before the checkbox can be tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickCallback: () -> Unit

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
        // Read once when the view is built, so later changes to text are not shown.
        binding.cguText.text = text
        binding.btnAnnuler.setOnClickListener {
            dismiss()
        }

        binding.cguCheckbox.setOnClickListener {
            // The callback runs before dismiss(), while the sheet is still attached.
            clickCallback()
            dismiss()
        }

        binding.cguCheckboxText.setOnClickListener {
            ZalririxCgu.webViewOpened = true
            findNavController().navigate(
                R.id.fullPageWebViewFragment,
                bundleOf(
                    "url" to url,
                    "allowJS" to true
                )
            )
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every way the user closes the sheet ends here (cancel, checkbox, link, back), so
        // requestShow is always cleared; the close of a rebuilt sheet in onCreate does not.
        ZalririxCgu.requestShow = false
    }

    fun setClickCallback(function: () -> Unit) {
        clickCallback = function
    }
}
