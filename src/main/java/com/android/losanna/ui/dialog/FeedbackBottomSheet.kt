/*
 * Shows a dialog anchored to the bottom of the screen at full width. It reports success or failure
 * with an icon, a title, an optional message and one button. onCreate sets defaults chosen by
 * success, then lets any non-null constructor text override them.
 */
package com.android.losanna.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import com.android.losanna.R
import com.android.losanna.databinding.LayoutFeedbackBottomSheetBinding
import com.android.losanna.utils.setFullWidth
import com.android.losanna.utils.setTransparentEdges

class FeedbackBottomSheet(
    context: Context,
    private val success: Boolean = false,
    private val cancelable: Boolean = false,
    private val feedbackTitle: String? = null,
    private val feedbackMessage: String? = null,
    private val btnText: String? = null,
    private val btnAction: () -> Unit = {},
) :
    Dialog(context) {

    private lateinit var dialogBinding: LayoutFeedbackBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogBinding = LayoutFeedbackBottomSheetBinding.inflate(LayoutInflater.from(context))
        window?.setGravity(Gravity.BOTTOM)
        // Title removal has to be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(dialogBinding.root)
        window?.setTransparentEdges()
        window?.setFullWidth()
        // With the default false, back press does not close the dialog, so the button is the way
        // out.
        setCancelable(cancelable)
        with(dialogBinding) {
            if (success) {
                ivFeedbackIcon.setImageResource(R.drawable.ic_feedback_positive)
                tvFeedbackTitle.text = context.getString(R.string.feedback_positive_title)
                btnCancel.text = context.getString(R.string.feedback_positive_back_home)
            } else {
                ivFeedbackIcon.setImageResource(R.drawable.ic_feedback_negative)
                tvFeedbackTitle.text = context.getString(R.string.feedback_negative_title)
                btnCancel.text = context.getString(R.string.feedback_negative_retry)
            }
        }
        dialogBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        // Non-null arguments replace the defaults chosen above, so success = false with
        // feedbackTitle "Saved" shows the negative icon under "Saved".
        feedbackTitle?.let {
            dialogBinding.tvFeedbackTitle.text = it
        }
        feedbackMessage?.let {
            dialogBinding.tvFeedbackMessage.text = it
        }
        btnText?.let {
            dialogBinding.btnCancel.text = it
        }
        // This listener replaces the earlier one on the same button, so a click runs btnAction
        // first and then dismisses.
        dialogBinding.btnCancel.setOnClickListener {
            btnAction.invoke()
            dismiss()
        }
    }
}
