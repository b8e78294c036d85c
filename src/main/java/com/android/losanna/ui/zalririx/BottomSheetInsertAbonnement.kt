/*
 * Bottom sheet asking whether to add an abonnement, with no, yes and never buttons. No just closes
 * the sheet, and yes opens the zalririx settings screen. Never stores a per-user flag in
 * AppPreferences, which BottomSheetInsertCkm checks before it shows this sheet.
 */
package com.android.losanna.ui.zalririx

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.BottomSheetInsertAbonnementBinding
import com.android.losanna.storing.AppPreferences
import com.android.losanna.utils.UserManagerTL
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetInsertAbonnement : BottomSheetDialogFragment() {
    /**
     * Inflated once, on first access in onCreateView, from the fragment's layoutInflater.
     */
    private val binding by lazy { BottomSheetInsertAbonnementBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.btnNoAbonnement.setOnClickListener {
            Log.d(TAG, "No click abonnemente popup")
            dismiss()
        }

        binding.btnOuiAbonnement.setOnClickListener {
            Log.d(TAG, "Yes click abonnemente popup")
            // Opening nav_zalririx first leaves it beneath the settings screen, so back returns
            // there.
            findNavController().navigate(R.id.nav_zalririx)
            findNavController().navigate(R.id.zalririxSettingsFragment)
            dismiss()
        }

        binding.btnNeverAbonnement.setOnClickListener {
            Log.d(TAG, "Never click abonnemente popup")
            // The key is FLAG_ABONEMENT plus the user id, e.g. "FlagInsertAbonnement 42" for id
            // 42. With no user the key ends in "null", and with a null pref nothing is written.
            AppPreferences.pref?.edit()?.putBoolean("$FLAG_ABONEMENT${UserManagerTL.userTL?.id}", true)?.apply()
            dismiss()
        }
    }

    companion object {
        const val TAG = "BottomSheetInsertAbonnement"
        /**
         * The trailing space becomes part of every key built from this prefix.
         */
        const val FLAG_ABONEMENT = "FlagInsertAbonnement "
        const val ABONNEMENTS_SAVED = "AbonnementsSaved "
    }
}
