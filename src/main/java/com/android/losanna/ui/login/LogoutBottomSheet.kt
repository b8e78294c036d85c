/*
 * Shows a logout confirmation as a non-cancelable dialog pinned to the bottom of the screen, with
 * all setup done in onCreate. The positive button runs the supplied callback, which does nothing
 * by default, and then closes the dialog; the close and cancel buttons only close it.
 */
package com.android.losanna.ui.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import com.android.losanna.databinding.LayoutLogoutBottomSheetBinding
import com.android.losanna.utils.setFullWidth
import com.android.losanna.utils.setTransparentEdges

class LogoutBottomSheet(
    context: Context,
    private val buttonPositiveListener: () -> Unit = { },
) : Dialog(context) {

    private lateinit var dialogBinding: LayoutLogoutBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogBinding = LayoutLogoutBottomSheetBinding.inflate(LayoutInflater.from(context))

        window?.setGravity(Gravity.BOTTOM)
        // This must come before setContentView, since Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(dialogBinding.root)

        window?.let{ setTransparentEdges(it)}
        window?.let{ setFullWidth(it)}
        // Back presses and outside taps no longer dismiss the dialog, so only the three buttons
        // below can close it.
        setCancelable(false)

        dialogBinding.btnClose.setOnClickListener {
            dismiss()
        }

        dialogBinding.btnPositive.setOnClickListener {
            // The callback runs before dismiss().
            buttonPositiveListener()
            dismiss()
        }

        dialogBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

}
