/*
 * Shows a bottom sheet that offers the ticket purchase flow. The close button goes back. The login
 * row sets the shared skipToBuy flag and then navigates to login. The buy button goes straight to
 * ticket selection.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.losanna.databinding.FragmentBottomSheetBuyTicketBinding
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.UserManagerTL
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BuyTicketBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by lazy { FragmentBottomSheetBuyTicketBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so skipToBuy written here is seen by later screens in the same
     * activity.
     */
    private val viewModel : BigViewModel by activityViewModels()
    private var isUserLogged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isUserLogged = UserManagerTL.isUserLogged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCloseBuyBottomSheet.setOnClickListener { goBack(this) }
        binding.llLogin.setOnClickListener {
            // Set before navigating, so the flag is already in the shared model when the login
            // destination starts.
            viewModel.skipToBuy = true
            safeNavigate(
                BuyTicketBottomSheetDialogFragmentDirections.actionBuyTicketBottomSheetFragmentToLoginFragment(),
            )
        }
        binding.buttonBuyHost.setOnClickListener {
            safeNavigate(
                BuyTicketBottomSheetDialogFragmentDirections.actionBuyTicketBottomSheetFragmentToBuyChooseTicketFragment()
            )
        }
    }
}
