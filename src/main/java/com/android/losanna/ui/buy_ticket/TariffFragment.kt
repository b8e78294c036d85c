/*
 * Shows a dialog with a radio list of offers taken from the activity-scoped BigViewModel, keeping
 * only those whose travel pass class matches the currently selected offer, and writes the chosen
 * one back. Both LiveData observers are registered in onCreate with the fragment as owner. The
 * adapter receives the same mutable offers list that the visibleOffers observer clears and
 * refills, so notifyDataSetChanged redraws the new rows. Picking a row only stores it locally; the
 * validate button passes it to selectOffer and closes, and the close button closes with no change.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBuyTicketTariffBinding
import com.android.losanna.model.offers.respose.Offer
import com.android.losanna.ui.InfoMessageBottomSheetFragment
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.Resource

class TariffFragment : DialogFragment(), TariffFragmentAdapter.OnTariffClickListener {

    private val binding by lazy {
        FragmentBuyTicketTariffBinding.inflate(layoutInflater)
    }
    private var offers= mutableListOf<Offer>()
    private lateinit var choicesAdapter: TariffFragmentAdapter
    private var selectedTransactionLine: Offer? = null

    private val bigViewModel by activityViewModels<BigViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each result replaces the whole list, and a result that is not Success, or has null data,
        // leaves the list empty. An offer is kept when its travel pass class code equals the
        // selected offer's, and two missing codes also count as equal.
        bigViewModel.visibleOffers.observe(this) { result ->
            offers.clear()
            if (result is Resource.Success && result.data != null) {
                offers.addAll(result.data!!.offers.filter { bigViewModel.selectedOffer.value?.data?.transactionLine?.travelPass?.travelPassClass?.code == it.transactionLine.travelPass?.travelPassClass?.code })
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // LiveData delivers only once this fragment is started, which is after onViewCreated has
        // set choicesAdapter, so the lateinit field is filled by the time this runs.
        bigViewModel.selectedOffer.observe(this) { resource ->
            if (resource is Resource.Success) {
                choicesAdapter.preselectOffer(resource.data!!)
            }
        }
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
        binding.ibClose.setOnClickListener { dismiss() }

        val recyclerView = binding.recyclerView

        val layoutManager = GridLayoutManager(recyclerView.context, 1)
        recyclerView.layoutManager = layoutManager

        choicesAdapter = TariffFragmentAdapter(offers, this)

        // The row index picks from the shared list, and both the previous and the current rows are
        // redrawn so their radio states update.
        choicesAdapter.listenerCurrentRadioSelected = {
            selectedTransactionLine = offers[it]
            choicesAdapter.notifyItemChanged(choicesAdapter.previousRadioSelection)
            choicesAdapter.notifyItemChanged(choicesAdapter.currentRadioSelected)
        }
        recyclerView.adapter = choicesAdapter

        binding.fabValidateTariff.setOnClickListener {
            selectedTransactionLine?.let {
                bigViewModel.selectOffer(it)
            }
            dismiss()
        }

    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * The description can be null; it is passed to the info sheet under the key info_message.
     */
    override fun onInfoTariffClick(position: Int) {

        val toShow = offers[position].transactionLine.travelPass?.article?.description

        Log.d("TicketsFragment", "Info about ticket!")
        InfoMessageBottomSheetFragment().apply {
            arguments = bundleOf("info_message" to toShow)
        }.show(childFragmentManager, TariffFragment.TAG)
    }

    companion object {
        const val TAG = "TariffFragment"
    }

}
