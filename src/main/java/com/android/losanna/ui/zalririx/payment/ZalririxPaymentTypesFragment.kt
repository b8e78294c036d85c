/*
 * Shows the signed-in user's payment methods in a two-column grid and, when one is tapped,
 * requests a card-registration URL for it and opens that URL in a web view. Data flows from the
 * activity-scoped view model's LiveData into paymentMethodsList, which the adapter reads, and taps
 * come back through onClickListener. The web view answers through the "webViewBundle" fragment
 * result, which shows a success or failure bottom sheet, and failure can retry the last tapped
 * method. flagWebView and clickPosition carry state from the tap, through the URL response, to the
 * retry.
 */
package com.android.losanna.ui.zalririx.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxPaymentTypesFragmentBinding
import com.android.losanna.ui.zalririx.settings.BottomSheetZalririxCommon
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack

class ZalririxPaymentTypesFragment : Fragment() , ZalririxPaymentTypesAdapter.OnClickListener {

    /**
     * Created on first access and reused after that.
     */
    private val binding by lazy { ZalririxPaymentTypesFragmentBinding.inflate(layoutInflater) }
    private val viewModel: ZalririxPaymentViewModel by activityViewModels()
    /**
     * Assigned only in setupAdapter when a context is available, and the list observer would throw
     * if it ran before that.
     */
    private lateinit var adapterPaymentMethod: ZalririxPaymentTypesAdapter
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private val paymentMethodsList = ArrayList<PaymentMethod>()

    private var cardUrl: String? = null
    private var clickPosition: Int? = null

    // Stays true until a payment method is clicked, so a stale card URL does not reopen the web view
    private var flagWebView = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener {
            goBack()
        }

        setupAdapter()
        setupObserver()
        // setupAdapter must run before setupObserver because the list observer calls
        // notifyDataSetChanged on the lateinit adapter.
        getPaymentMethods()
    }

    private fun setupAdapter(){
        context?.let{
            adapterPaymentMethod = ZalririxPaymentTypesAdapter(paymentMethodsList, it , this)
            binding.rvPaymentTypes.adapter = adapterPaymentMethod
            binding.rvPaymentTypes.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
    }

    private fun getPaymentMethods(){
        // Without a logged-in user or access token no request is made, and the grid stays empty.
        UserManagerTL.getUserTL()?.loginInfo?.access_token?.let {
            viewModel.getPaymentMethods(it) }
    }

    private fun setupObserver() {
        viewModel.paymentMethodList.observe(viewLifecycleOwner){
            it.PaymentMethods?.let{ methods ->
                paymentMethodsList.clear()
                paymentMethodsList.addAll(methods)
                adapterPaymentMethod.notifyDataSetChanged()
            }
        }

        viewModel.paymentCardUrl.observe(viewLifecycleOwner){
            cardUrl = it.RedirectUrl

            // The view model is activity-scoped, so a new view is handed the last URL again, and
            // the flag limits navigation to responses that follow a tap.
            if(cardUrl?.isNotEmpty() == true && !flagWebView){
                openWebView()
            }
        }
    }

    private fun openWebView() {
        // Reset before navigating so a later redelivery of the same URL does not open the web view
        // again.
        flagWebView = true
        // Registered before navigating so the web view's result is caught; any result string other
        // than "success" or "error" does nothing.
        setFragmentResultListener("webViewBundle"){ _, result ->
            when(result.getString("result")){
                "success" -> {
                    confirmBottomSheet()
                }
                "error" -> {
                    cancelBottomSheet()
                }
            }

        }
        findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to cardUrl,
            "allowJS" to true, "redirect" to true))
    }

    private fun cancelBottomSheet(){
        BottomSheetZalririxCommon().apply {
            titleText = "La création du moyen de paiement a échoué"
            topDrawable = R.drawable.ic_feedback_negative
            buttonDrawable = R.drawable.ic_btn_essayer
            negativeDrawable = R.drawable.ic_btn_abandonner
            setNegativeClickCallback {
               this@ZalririxPaymentTypesFragment.goBack()
            }
            setPositiveClickCallback {
                // Retry repeats the URL request for the method tapped last.
                clickPosition?.let { onClickListener(it) }
            }
        }.show(
            this.parentFragmentManager,
            "BottomSheetZalririxCommon"
        )
    }

    private fun confirmBottomSheet(){
        BottomSheetZalririxCommon().apply {
            titleText = "Votre nouveau moyen de paiement a été créé"
            topDrawable = R.drawable.ic_feedback_positive
            buttonDrawable = R.drawable.ic_btn_ok
            // Zero stands for no negative button drawable, and the negative callback is left
            // empty.
            negativeDrawable = 0
            setNegativeClickCallback {
            }
            setPositiveClickCallback {
                this@ZalririxPaymentTypesFragment.goBack()
            }
        }.show(
            this.parentFragmentManager,
            "BottomSheetZalririxCommon"
        )
    }


    override fun onClickListener(pos: Int) {
        // Out-of-range positions return early and leave clickPosition and flagWebView unchanged.
        if (pos !in paymentMethodsList.indices) return
        clickPosition = pos
        // Lets the next card URL response open the web view.
        flagWebView = false
        paymentMethodsList[pos].let { paymentMethods ->
            UserManagerTL.getUserTL()?.customerInfo?.id?.let {
                // With no customer id, no request is sent and the flag stays false.
                viewModel.getPaymentUrl(CardUrlRequest(it, Method = paymentMethods.PaymentMethod)) }
        }
    }
}
