/*
 * Bottom sheet with three buttons: close and skip both just dismiss it, while the edit button sets
 * FavoritesManager.editFlagFav to true and then navigates to the favorites fragment through
 * safeNavigate. The layout binding is inflated lazily on first access, which happens in
 * onCreateView, and the listeners are wired in onViewCreated.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.databinding.LayoutUnableAddFavoriteBinding
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.safeNavigate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FavoriteExceedBottomSheet : BottomSheetDialogFragment() {

    private val binding: LayoutUnableAddFavoriteBinding by lazy {
        LayoutUnableAddFavoriteBinding.inflate(layoutInflater)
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
        binding.apply {

            btnClose.setOnClickListener {
                dismiss()
            }

            buttonSkipPush.setOnClickListener() {
                dismiss()
            }

            buttonGoToEdit.setOnClickListener() {
                // The flag is set before navigating, so it is already true by the time the
                // favorites destination is reached.
                FavoritesManager.editFlagFav = true
                safeNavigate(
                    this@FavoriteExceedBottomSheet,
                    FavoriteExceedBottomSheetDirections.actionFavoritesExceedBottomSheetToFavoritesFragment()
                )
            }
        }
    }
}
