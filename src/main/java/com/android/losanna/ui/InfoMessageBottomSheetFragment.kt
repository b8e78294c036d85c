/*
 * Bottom sheet that shows the string passed under the info_message argument and dismisses itself
 * when its close button is tapped.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.databinding.FragmentBottomSheetInfoMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InfoMessageBottomSheetFragment: BottomSheetDialogFragment() {

    private val binding: FragmentBottomSheetInfoMessageBinding by lazy {

        FragmentBottomSheetInfoMessageBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            btnCloseBuyBottomSheet.setOnClickListener{
                dismiss()
            }

            // With no arguments or no such key this sets null, which leaves the message text
            // empty.
            infoMessage.text = arguments?.getString("info_message")

        }

    }

}
