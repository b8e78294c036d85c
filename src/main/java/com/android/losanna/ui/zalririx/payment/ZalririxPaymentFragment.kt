/*
 * Shows the logged-in user's first saved payment card and offers a back button and a link to the
 * payment type list. onViewCreated sets the click handlers first, then observes the card list, and
 * then asks for a fresh fetch. getPayment empties the view model's card list and requests card
 * aliases with the user's access token. The observer writes whatever list the view model publishes
 * into a single text line. The view model is scoped to the activity, so the card list is shared
 * with other fragments of that activity and outlives this screen.
 */
package com.android.losanna.ui.zalririx.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.android.losanna.databinding.ZalririxPaymentFragmentBinding
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate

class ZalririxPaymentFragment : Fragment() {
    /**
     * Inflated on first access only; any later onCreateView call on this fragment instance returns
     * the same root view.
     */
    private val binding by lazy { ZalririxPaymentFragmentBinding.inflate(layoutInflater) }
    private val viewModel by activityViewModels<ZalririxPaymentViewModel>()
    /**
     * The fromHome argument decides whether the back button pops one or two screens.
     */
    private val args by navArgs<ZalririxPaymentFragmentArgs> ()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
        getPayment()
    }

    private fun setupView() {
        binding.run {
            buttonBack.setOnClickListener {
                // Opened from home: pop one extra screen on the way back
                if(args.fromHome){
                    goBack()
                    goBack()
                } else {
                    goBack()
                }
            }

            tvAddPayment.setOnClickListener {
                safeNavigate(
                    ZalririxPaymentFragmentDirections.actionZalririxPaymentFragmentToZalririxPaymentTypesFragment()
                )
            }
        }
    }

    private fun setupObservers() {
        // Bound to the view lifecycle so updates stop when the view is destroyed. A null or empty
        // list blanks the text. Otherwise only the first card is shown, e.g. type VISA, masked
        // number ****1234, month 4 and year 27 give "VISA ****1234 4/27".
        viewModel.paymentCardsList.observe(viewLifecycleOwner){ cards ->
            if (!cards.isNullOrEmpty()) {
                Log.d(TAG, "Payments : $cards")
                binding.tvPaymentCard.text = cards[0].card_type+ " " + cards[0].card_masked_number +
                            " " +cards[0].expiration_month+ "/" +cards[0].expiration_year

            } else {
                binding.tvPaymentCard.text = ""
            }
        }
    }

    private fun getPayment() {
        val userTL = UserManagerTL.userTL
        // Empties the held list in place, which does nothing if no value is set. Changing the list
        // this way does not notify LiveData observers, so the next render comes from the fetch
        // result.
        viewModel.paymentCardsList.value?.clear()
            // A request is made only when the user, login info, access token and attached context
            // are all non-null. Otherwise nothing is fetched and the card text keeps its last
            // value.
            userTL?.run {
                loginInfo?.access_token?.let {
                    context?.let { context ->
                        viewModel.getCardAlias(
                            access_token = it,
                            context = context
                        )
                    }
                }
            }
    }

    companion object {
        const val TAG = "ZalririxPaymentFragment"
    }
}
