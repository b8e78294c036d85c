/*
 * Generic confirm/cancel bottom sheet. Before it is shown, the caller sets titleText, optional
 * drawable resource ids and both callbacks. onViewCreated copies these onto the views, and each
 * button runs its callback and then dismisses. Both callbacks are lateinit, so tapping a button
 * whose callback was never set throws.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.databinding.BottomSheetZalririxCommonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetZalririxCommon: BottomSheetDialogFragment() {

    private val binding: BottomSheetZalririxCommonBinding by lazy {
        BottomSheetZalririxCommonBinding.inflate(layoutInflater)
    }
    /**
     * Read only in onViewCreated, so set it before the sheet's view is created.
     */
    var titleText: String = ""
    var buttonDrawable: Int? = null
    var negativeDrawable: Int? = null
    /**
     * When non-null, it is set on icTop and makes icTop visible; when null, icTop keeps its layout
     * visibility.
     */
    var topDrawable: Int? = null
    private lateinit var positiveClickCallback: () -> Unit
    private lateinit var negativeClickCallback: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvText.text = titleText
            // A null id leaves the image from the layout in place.
            buttonDrawable?.let { btnConfirmer.setImageResource(it) }
            negativeDrawable?.let { btnAnnuler.setImageResource(it) }
            topDrawable?.let {
                icTop.visibility = View.VISIBLE
                icTop.setImageResource(it)
            }

            btnConfirmer.setOnClickListener {
                // The callback runs before dismiss, while the sheet is still attached.
                positiveClickCallback.invoke()
                dismiss()
            }
            btnAnnuler.setOnClickListener {
                negativeClickCallback.invoke()
                dismiss()
            }
        }
    }

    fun setPositiveClickCallback(function: () -> Unit) {
        positiveClickCallback = function
    }

    fun setNegativeClickCallback(function: () -> Unit) {
        negativeClickCallback = function
    }
}
