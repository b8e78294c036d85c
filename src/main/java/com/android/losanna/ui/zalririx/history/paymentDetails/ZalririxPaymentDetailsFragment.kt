/*
 * Shows the details of one payment transaction whose id arrives as the "transId" fragment
 * argument. Once the view exists, setUpView attaches a fresh adapter, then the SDK history
 * provider fetches the transaction and its result fills the adapter's transaction, its item list
 * and a price list of null placeholders. deferredFunction then resolves each item's JourneyV3
 * through getJourneyCallById, which wraps the SDK callback as a suspending call, and swaps the
 * placeholders for the results before redrawing the list. Transaction lookup failures are only
 * logged, while failed journey lookups leave null entries.
 */
package com.android.losanna.ui.zalririx.history.paymentDetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.ZalririxPaymentDetailsFragmentBinding
import com.android.losanna.utils.goBack
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ZalririxPaymentDetailsFragment : Fragment() {
    /**
     * Lazy, so one binding is inflated on first access and kept for the fragment's lifetime;
     * onCreateView returns that same root each time.
     */
    private val binding: ZalririxPaymentDetailsFragmentBinding by lazy { ZalririxPaymentDetailsFragmentBinding.inflate(layoutInflater) }
    private var viewModel: ZalririxPaymentDetailsViewModel? = null
    var adapterPaymentDetails: AdapterPaymentDetails? = null
    /**
     * Falls back to an empty string when no "transId" argument is supplied.
     */
    var idTrans: String = ""
    var nCall = 0

    companion object {
        fun newInstance() = ZalririxPaymentDetailsFragment()
        private const val TAG = "ZalririxPaymentDetailsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so idTrans is set before the transaction request
        // uses it.
        idTrans = arguments?.getString("transId") ?: ""
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the request, because every callback writes through
        // adapterPaymentDetails, which stays null until setUpView creates it, and the safe calls
        // would then silently drop the data.
        setUpView()

        // If getInstance() or historyProvider() returns null, no request is made and the list
        // stays empty.
        ZalririxSdk.getInstance()?.historyProvider()
            ?.getTransactionById(idTrans, object : HistoricalDataProvider.GetTransactionByIdDispatcher{
                override fun onUnknownError(cause: Exception) {
                    Log.e(TAG, "GetTransactionById onUnknownError() " + cause.message, cause)
                }

                override fun onNetworkError(e: IOException) {
                    Log.e(TAG, "GetTransactionById onNetworkError() " + e.message, e)
                }

                override fun onResult(transaction: Transaction?) {
                    Log.d(TAG, "GetTransactionById onResultTRANSACTIONID() "+transaction?.toString())
                    // Assumes the transaction is an InvoiceTransaction and each item a
                    // JourneyInvoiceItem; a different type makes these casts throw
                    // ClassCastException.
                    transaction as InvoiceTransaction
                    adapterPaymentDetails?.transaction = transaction

                    for(each in transaction.items()){
                        if(transaction.items().last() == each){
                            each as JourneyInvoiceItem
                            adapterPaymentDetails?.journeyV3List?.add(each)
                            adapterPaymentDetails?.journeyV3List?.add(each)
                        } else {
                            each as JourneyInvoiceItem
                            adapterPaymentDetails?.journeyV3List?.add(each)
                        }
                    }
                    // One null slot per journeyV3List entry, so each row has a price position
                    // before any journey arrives; four entries give [null, null, null, null].
                    adapterPaymentDetails?.journeyPricesList = ArrayList()
                        for (index in 0 until (adapterPaymentDetails?.journeyV3List?.size ?: 0)) {
                            adapterPaymentDetails?.journeyPricesList?.add(null)
                        }
                    lifecycleScope.launch{
                        deferredFunction()
                    }

                }

                override fun onServerError() {
                    Log.e(TAG, "GetTransactionById onServerError()")

                }

                override fun onAuthError() {
                    Log.e(TAG, "GetTransactionById onAuthError()")

                }

            })



        binding.buttonBack.setOnClickListener {
            goBack(this)
        }
    }

    // Loads the journey of every invoice item in the background, then refreshes the price list
    suspend fun deferredFunction() {
        // Starts a new coroutine and returns at once, so the caller does not wait for the journeys
        // to load.
        lifecycleScope.launch {
            val callList: ArrayList<JourneyV3?> = arrayListOf()
            // Runs on Dispatchers.Default. Each getJourneyCallById suspends until its answer
            // arrives, so lookups run one after another and callList ends up index-aligned with
            // journeyV3List.
            CoroutineScope(Dispatchers.Default).async {
                if (adapterPaymentDetails != null){
                    if(adapterPaymentDetails?.journeyV3List != null){
                        if(adapterPaymentDetails?.journeyV3List?.isNotEmpty() == true){
                            adapterPaymentDetails?.journeyV3List?.forEachIndexed{ index, e ->
                                val journeyId = e.journeyId()
                                // Entries with a blank journeyId get a null slot, so positions in
                                // callList stay aligned with journeyV3List.
                                if(!journeyId.isNullOrBlank()){
                                    callList.add(getJourneyCallById(journeyId, index))
                                } else {
                                    callList.add(null)
                                }
                            }
                        }
                    }
                }
                return@async callList
            }.await().let {
                if (it != null){
                    // Clearing and then adding replaces the placeholders in place, keeping the
                    // same list instance the adapter already holds.
                    adapterPaymentDetails?.journeyPricesList?.clear()
                    adapterPaymentDetails?.journeyPricesList?.addAll(
                        it
                    )
                    // Redraws every row, because any number of slots may have changed from null to
                    // a journey.
                    adapterPaymentDetails?.notifyDataSetChanged()

                }

            }
        }
    }

    /**
     * Adapts the callback API to a suspending function. Each of the six callbacks resumes the
     * continuation, with null on every error or not-found path, so a failed lookup yields a null
     * slot instead of an exception.
     */
    suspend fun getJourneyCallById(idj: String, index: Int) : JourneyV3? = suspendCancellableCoroutine { continuation ->
        ZalririxSdk.getInstance()?.historyProvider()
            ?.getJourneyV3ById(idj, object : HistoricalDataProvider.GetJourneyV3ByIdDispatcher{
                override fun onUnknownError(cause: Exception) {
                    Log.e(TAG, "GetJourneyV3ById onUnknownError() " + cause.message, cause)
                    continuation.resume( null)
                }

                override fun onNetworkError(e: IOException) {
                    Log.e(TAG, "GetJourneyV3ById onNetworkError() " + e.message, e)
                    continuation.resume(null)
                }

                override fun onNotFound() {
                    Log.e(TAG, "GetJourneyV3ById onNotFoundLINE_DETAILS()")
                    continuation.resume(null)
                }

                override fun onResult(o: JourneyV3?) {
                    Log.e(TAG, "GetJourneyV3ById onResult ${o}")
                    continuation.resume(o)

                }

                override fun onServerError() {
                    Log.e(TAG, "GetJourneyV3ById onServerError()")
                    continuation.resume(null)

                }

                override fun onAuthError() {
                    Log.e(TAG, "GetJourneyV3ById onAuthError()")
                    continuation.resume(null)

                }

            })
    }

    /**
     * Creates a new adapter each time the view is set up; a GridLayoutManager with a span count of
     * 1 lays the rows out in a single column.
     */
    fun setUpView() = with(binding) {
        adapterPaymentDetails = AdapterPaymentDetails()
        rvZalririxPayments.layoutManager = GridLayoutManager(context, 1)
        rvZalririxPayments.adapter = adapterPaymentDetails
    }
}
