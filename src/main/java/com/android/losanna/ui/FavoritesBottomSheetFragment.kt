/*
 * Bottom sheet of four buttons: one closes it by popping the back stack, and three navigate to
 * other destinations, one per kind of favorite. The address button goes through generated
 * directions carrying FavoriteType.ADDRESS and safeNavigate, while the arrival and itinerary
 * buttons navigate straight by action id with no arguments. The binding is inflated lazily in
 * onCreateView and its listeners are set in onViewCreated.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBottomSheetFavoriteBinding
import com.android.losanna.storing.FavoriteType
import com.android.losanna.utils.safeNavigate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FavoritesBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding: FragmentBottomSheetFavoriteBinding by lazy {
        FragmentBottomSheetFavoriteBinding.inflate((layoutInflater))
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

            btnCloseFavorite.setOnClickListener{
                // Closes by popping the navigation back stack rather than by calling dismiss.
                findNavController().popBackStack()
            }

            btnAddFavoritesAddress.setOnClickListener{
                // The favorite type is set on the directions, so it is passed along as a
                // navigation argument.
                val directions = FavoritesBottomSheetFragmentDirections
                    .actionFavoritesBottomSheetToSearchFavoritesFragment().setFavoriteType(FavoriteType.ADDRESS)
                safeNavigate(this@FavoritesBottomSheetFragment, directions)
            }

            btnAddFavoritesArrival.setOnClickListener{
                findNavController().navigate(
                    R.id
                        .action_favoritesBottomSheet_to_searchLineStopsFragment)
            }

            btnAddFavoritesItinerary.setOnClickListener{
                findNavController().navigate(R.id.action_favoritesBottomSheet_to_searchODFragment)
            }

        }
        }
}
