/*
 * Shows the user's past journeys and payments in two lists, with one list visible at a time and a
 * pair of buttons to switch between them. When the view is created, it starts two paged SDK
 * requests. Each callback appends the items it receives to the matching adapter and then asks for
 * the next page, so the lists fill in bit by bit. Journeys stop loading at the first one outside
 * the past year. Tapping an entry opens a detail screen and passes the item's id in a bundle.
 */
package com.android.losanna.ui.zalririx.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxHistoryFragmentBinding
import com.android.losanna.ui.zalririx.library.main.isInPastYear
import com.android.losanna.utils.goBack
import com.android.losanna.utils.setButtonStyleDirection
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException

class ZalririxHistoryFragment : Fragment() {

    private var viewModel: ZalririxHistoryViewModel? = null
    /**
     * These adapters are nullable and are only reached through safe calls in the SDK callbacks and
     * in setUpView, so any call made while an adapter is still null does nothing.
     */
    var adapterHistoryTrip : AdapterHistoryTrip? = null
    var adapterHistoryPayments : AdapterHistoryPayments? = null


    companion object {
        fun newInstance() = ZalririxHistoryFragment()
        const val TAG = "ZalririxHistoryFragment"
    }

    /**
     * The binding is inflated on first access and kept for the fragment's whole lifetime, so every
     * onCreateView call returns the same root view.
     */
    private val binding by lazy { ZalririxHistoryFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapterHistoryTripRecursive()
        setAdapterHistoryPaymentsRecursive()

        adapterHistoryTrip = AdapterHistoryTrip()
        adapterHistoryPayments = AdapterHistoryPayments()
        setUpView()

    }




    /**
     * Requests one page of transactions, by default the first page of 100. Each onResult asks for
     * the following page, so the whole history loads through a chain of callbacks instead of a
     * loop.
     */
    fun setAdapterHistoryPaymentsRecursive(page : Page = Page.first(100)) {
        ZalririxSdk.getInstance()?.historyProvider()?.getTransactions(page, object : HistoricalDataProvider.GetTransactionsDispatcher{
            override fun onUnknownError(cause: Exception) {
                Log.e(TAG, "onUnknownError() ${cause.message}", cause)
            }

            override fun onResult(result: PagedContainer<Transaction>?) {
                Log.d(TAG, "onResultTRANSACTION() ${result?.items}")
                result?.items?.forEach { transaction ->
                    adapterHistoryPayments?.transactionsList?.add(transaction)
                    // Notifies once per appended item, so a page of 100 items triggers 100 full
                    // list refreshes.
                    adapterHistoryPayments?.notifyDataSetChanged()
                }
                // The chain ends only when the provider reports no next page. The error callbacks
                // just log, which also ends the chain and keeps whatever pages were already added.
                if(result?.nextPage != null) setAdapterHistoryPaymentsRecursive(result.nextPage!!)
            }

            override fun onNetworkError(e: IOException) {
                Log.e(TAG, "onNetworkError() ${e.message}", e)
            }

            override fun onServerError() {
                Log.e(TAG, "onServerError()")
            }

            override fun onAuthError() {
                Log.e(TAG, "onAuthError()")
            }

        })
    }

    /**
     * Uses the same paging chain as payments, but here onResult receives a non-null container, so
     * no safe calls are needed on result.
     */
    fun setAdapterHistoryTripRecursive(page: Page = Page.first(100)) {
        ZalririxSdk.getInstance()?.historyProvider()?.getJourneyV3s(page, object : HistoricalDataProvider.GetJourneyV3sDispatcher {
            override fun onResult(result: PagedContainer<JourneyV3>) {
                Log.d(TAG, "onResultHistory() ${result.items}")
                result.items.forEach { journey ->
                    // stop loading at the first journey older than a year
                    if(!journey.isInPastYear()) return
                    adapterHistoryTrip?.journeyV3List?.add(journey)
                    adapterHistoryTrip?.notifyDataSetChanged()
                }
                if(result.nextPage != null) setAdapterHistoryTripRecursive(result.nextPage!!)
            }

            override fun onUnknownError(cause: Exception) {
                Log.e(TAG, "onUnknownError() ${cause.message}", cause)
            }

            override fun onNetworkError(e: IOException) {
                Log.e(TAG, "onNetworkError() ${e.message}", e)
            }

            override fun onServerError() {
                Log.e(TAG, "onServerError()")
            }

            override fun onAuthError() {
                Log.e(TAG, "onAuthError()")
            }
        })

    }

    fun setUpView() {
        with(binding) {
            with(switchHistoryLayout){
                btnTwo.text = getString(R.string.FAIRTI_Q_HISTORY_TRIP)
                btnOne.text = getString(R.string.FAIRTI_Q_HISTORY_PAYMENT)
            }
            // A span count of 1 makes each grid a single-column list.
            rvZalririxHistory.layoutManager = GridLayoutManager(context, 1)
            rvZalririxHistoryPayments.layoutManager = GridLayoutManager(context, 1)


            rvZalririxHistory.adapter = adapterHistoryTrip
            rvZalririxHistoryPayments.adapter = adapterHistoryPayments
            // The payment id is passed under the key transId for the payment details destination.
            adapterHistoryPayments?.listenerCurrentSelected = { transaction ->
                val bundle = Bundle()
                bundle.putString("transId", transaction.id())
                val navController = findNavController()
                navController.navigate(
                    R.id.action_zalririxHistoryFragment_to_zalririxPaymentDetailsFragment,
                    bundle
                )
            }

            // The journey id is passed under the key legsId for the line destination.
            adapterHistoryTrip?.listenerCurrentSelected = { historic ->
                val bundle = Bundle()
                bundle.putString("legsId", historic.id)
                val navController = findNavController()
                navController.navigate(
                    R.id.action_zalririxHistoryFragment_to_zalririxLineFragment,
                    bundle
                )
            }

            buttonBack.setOnClickListener {
                goBack(this@ZalririxHistoryFragment)
            }
            // btnOne shows payments and btnTwo shows trips. Each handler restyles the pair with
            // the pressed button given first, then hides the other list.
            switchHistoryLayout.btnOne.setOnClickListener {
                setButtonStyleDirection(this@ZalririxHistoryFragment, switchHistoryLayout.btnOne, switchHistoryLayout.btnTwo)
                rvZalririxHistoryPayments.visibility = View.VISIBLE
                rvZalririxHistory.visibility = View.GONE
            }
            switchHistoryLayout.btnTwo.setOnClickListener {
                setButtonStyleDirection(this@ZalririxHistoryFragment, switchHistoryLayout.btnTwo, switchHistoryLayout.btnOne)
                rvZalririxHistory.visibility = View.VISIBLE
                rvZalririxHistoryPayments.visibility = View.GONE

            }
        }
    }

}
