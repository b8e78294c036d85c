package com.android.losanna.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.databinding.BottomSheetDeleteFavoriteBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The system recreates this sheet through the no-arg constructor, without the caller's listener;
 * such a sheet closes in onCreate.
 */
class BottomSheetDeleteFavorite(
    private val buttonConfirmListener: () -> Unit = {},
) : BottomSheetDialogFragment() {

    // Inflated once per fragment instance and reused across view creations.
    private val binding: BottomSheetDeleteFavoriteBinding by lazy {
        BottomSheetDeleteFavoriteBinding.inflate(layoutInflater)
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
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {


            // Analytics is skipped when getAnalytics() is null. The confirm callback runs before
            // dismiss().
            btnDeleteConfirmer.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FAVORITE_SUPPRESSION)
                buttonConfirmListener()
                dismiss()
            }
            btnDeleteAnnuler.setOnClickListener {
                dismiss()
            }
        }
    }
}
