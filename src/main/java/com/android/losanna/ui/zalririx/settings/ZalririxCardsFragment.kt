/*
 * Shows card tariffs from the activity-shared settings view model, drops a fixed set of tariff
 * ids, and lets the user pick one to add or add a half-fare pass directly. Each cardTypes emission
 * refills cardsList in place, and the adapter holds that same list, so notifyDataSetChanged
 * redraws it. The half-fare path runs through a confirmation bottom sheet and then
 * AppSession.user's createPass. Its dispatcher either stores the created pass on the view model
 * and navigates, or logs and for some failures shows a timed error banner.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxCardsFragmentBinding
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.User
import java.io.IOException

class ZalririxCardsFragment : Fragment(), ZalririxCardTypesAdapter.OnTypeCartClickListener {

    companion object {
        const val TAG = "ZalririxCardsFragment"
    }

    /**
     * Lazy, so this is inflated once per fragment instance and every later onCreateView returns
     * that same root.
     */
    private val binding by lazy { ZalririxCardsFragmentBinding.inflate(layoutInflater) }

    private val viewModel: ZalririxSettingsViewModel by activityViewModels()

    private lateinit var adapterCards: ZalririxCardTypesAdapter
    /**
     * Handed to the adapter by reference, so it is cleared and refilled but never reassigned.
     */
    private var cardsList = ArrayList<Tariff>()

    // Tariffs that are hidden from the card type list
    private val listCardsToRemove = arrayListOf(
        "T-CH-half-fare",
        "T-CH-swisspass",
        "T-CH-arc",
        "T-CH-aagu",
        "T-CH-direct",
        "T-CH-nova-api"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The error flag is read before viewModel.reset() runs.
        if (viewModel.showErrorAddCard) showErrorAddCard()
        viewModel.reset()
    }

    private fun showErrorAddCard() {
        binding.errorCardBanner.root.visibility = View.VISIBLE
        // Hides the banner after 2000 ms. Each call posts its own hide, and none are cancelled.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.errorCardBanner.root.visibility = View.INVISIBLE
        }, 2000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBack.setOnClickListener {
            goBack()
        }

        binding.layoutDemiTarif.cvDemiTarif.setOnClickListener {
            addDemiTarif()
        }

        setAdapter()
        setObservers()
    }

    private fun addDemiTarif() {
        val bottomSheetFtcCommon = BottomSheetZalririxCommon().apply {
            titleText = "Ajouter l'abonnement demi-tarif ?"
            buttonDrawable = R.drawable.btn_ajouter
            // Only the positive button creates the pass; the negative callback does nothing.
            setPositiveClickCallback {
                addDemiTarifToZalririx()
            }
            setNegativeClickCallback {

            }
        }
        bottomSheetFtcCommon.show(
            parentFragmentManager,
            "BottomSheetAddDemiTarif"
        )
    }

    private fun addDemiTarifToZalririx() {
        // Uses the same tariff id that the list filter removes, so half-fare is only reachable
        // through this dedicated card.
        val halfFarePass = HalfFarePass.create(
            TariffId.create("T-CH-half-fare"),
            null,
            null
        )
        // Auth, network and server errors also show the error banner; other failures only log.
        val dispatcher = object : User.CreatePassDispatcher {
            override fun onAlreadyExists() {
                Log.v(TAG, "HalfFare pass create already exist error")
            }

            override fun onAuthError() {
                Log.v(TAG, "HalfFare pass create auth error")
                showErrorAddCard()
            }

            override fun onNetworkError(e: IOException) {
                Log.v(TAG, "HalfFare pass create network error $e")
                showErrorAddCard()
            }

            override fun onNotFound() {
                Log.v(TAG, "HalfFare pass create not fund")
            }

            override fun onPassActiveOnAnotherDevice() {
                Log.v(TAG, "HalfFare pass create pass active on another device")
            }

            override fun onPassCannotBeCreated() {
                Log.v(TAG, "HalfFare pass create pass cannot be created")
            }

            override fun onPersonalDataNotMatchingCardData() {
                Log.v(TAG, "HalfFare pass create personal data not matching card data")
            }

            override fun onResult(t: Pass) {
                Log.v(TAG, "HalfFare pass create ok $t")
                // The result is cast to HalfFarePass, so any other Pass type throws here instead
                // of navigating.
                viewModel.demiCardSelected = (t as HalfFarePass)
                moveToDemiFragment()
            }

            override fun onServerError() {
                Log.v(TAG, "HalfFare pass create server error")
                showErrorAddCard()
            }

            override fun onUnknownError(cause: Exception) {
                Log.v(TAG, "HalfFare pass create unknown error $cause")
            }

            override fun onZoneNotFound() {
                Log.v(TAG, "HalfFare pass create zone not found")
            }
        }
        // With no session user, createPass is not called and no dispatcher callback fires.
        AppSession.user?.createPass(halfFarePass, dispatcher)
    }

    private fun moveToDemiFragment() {
        safeNavigate(
            ZalririxCardsFragmentDirections.actionZalririxCardsFragmentToZalririxDemiTarifFragment()
        )
    }

    private fun setAdapter() {
        adapterCards = ZalririxCardTypesAdapter(cardsList, this)
        binding.rvAllTypeAbonn.apply {
            adapter = adapterCards
            // A span count of 1 lays the grid out as a single column.
            layoutManager = GridLayoutManager(context, 1)
        }
    }

    private fun setObservers() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.cardTypes.observe(viewLifecycleOwner) { listCardsType ->

            cardsList.clear()
            val cardsFiltred = arrayListOf<Tariff>()
            // The match is on the exact id string, e.g. T-CH-arc and T-CH-other come in, only
            // T-CH-other is kept.
            listCardsType.forEach { card ->
                if (listCardsToRemove.contains(card.tariffId().value())
                        .not()
                ) cardsFiltred.add(card)
            }
            cardsList.addAll(cardsFiltred)
            // Rebinds the whole list, since the contents were replaced wholesale.
            adapterCards.notifyDataSetChanged()
        }
    }

    override fun onTypeAbonnClick(position: Int) {
        // A stale position that is out of range returns without setting a card type or navigating.
        viewModel.currentCardType = cardsList.getOrNull(position) ?: return
        safeNavigate(
            ZalririxCardsFragmentDirections.actionZalririxCardsFragmentToZalririxAddCardFragment()
        )
    }

}
