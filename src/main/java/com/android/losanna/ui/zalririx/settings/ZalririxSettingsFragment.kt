/*
 * Shows the user's passes as cards, keeps a first/second class preference, and opens view or edit
 * screens when a card is tapped. On view creation the class buttons are wired, the activity-scoped
 * view model's card types are observed and fetched, and the card adapter is built. The first
 * card-types emission starts one getPasses request on AppSession.user. setupList sorts the result
 * into a SwissPass travelcard list and a list of other passes, then copies them into the lists the
 * adapter holds. checkGetPasses limits this to one request and is cleared before navigating away,
 * so the passes are requested again when the screen is shown again.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxSettingsFragmentBinding
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.settings.common.setButtonClass
import com.android.losanna.ui.stop_time.fragment_stop_time_new.SpacesItemDecoration
import com.android.losanna.utils.checkExpired
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.services.User
import java.io.IOException

/**
 * Receives the adapter's add and card-tap callbacks through OnCartClickListener.
 */
class ZalririxSettingsFragment : Fragment(),
    ZalririxCardsAdapter.OnCartClickListener {

    companion object {

        const val TAG = "ZalririxSettingsFragment"

        fun newInstance() = ZalririxSettingsFragment()
    }

    /**
     * Inflated once on first access, so onCreateView returns the same root view for as long as
     * this fragment instance lives.
     */
    private val binding by lazy {
        ZalririxSettingsFragmentBinding.inflate(layoutInflater)
    }

    private val viewModel: ZalririxSettingsViewModel by activityViewModels()
    /**
     * Set by the first card-types emission so later emissions only refresh listCardTypes and do
     * not request the passes again.
     */
    private var checkGetPasses = false

    private lateinit var adapterCartAbonn: ZalririxCardsAdapter

    /**
     * The adapter is given these list objects directly, so they are cleared and refilled in place
     * and never reassigned.
     */
    private val listPasses = ArrayList<Pass>()
    private val listPassesSwissPass = ArrayList<SwissPassTravelcard>()
    private val listCardTypes = ArrayList<Tariff>()

    /**
     * onCardClick reads these two lists as one sequence, SwissPass cards first, to turn an adapter
     * position into a card.
     */
    private val finalListSwiss = ArrayList<SwissPassTravelcard>()
    private val finalListCards = ArrayList<Pass>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.reset()
    }

    /**
     * Observers get no delivery until the view lifecycle is started, after this method returns, so
     * adapterCartAbonn is already built when setupList uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup view
        setupView()

        // setup observer
        setupObserver()

        // setup api call
        viewModel.fetchCardTypes()

        // setup adapter
        setupAdapter()
    }

    private fun setupObserver() {
        viewModel.cardTypes.observe(viewLifecycleOwner) { list ->
            listCardTypes.clear()
            listCardTypes.addAll(list)

            if (!checkGetPasses) {
                checkGetPasses = true
                getUserPasses()
            }
        }
    }

    private fun setupView() {
        // back button
        binding.buttonBack.setOnClickListener {
            goBack()
        }

        // class pref
        setButtonClass()
        // The preference is stored first, then both buttons are restyled from it.
        binding.btn1class.setOnClickListener {
            ZalririxUserManager.setUserFirstClassPref(true)
            setButtonClass()
        }
        binding.btn2class.setOnClickListener {
            ZalririxUserManager.setUserFirstClassPref(false)
            setButtonClass()
        }
    }

    private fun setupAdapter() {
        adapterCartAbonn = ZalririxCardsAdapter(
            listPasses,
            listPassesSwissPass,
            listCardTypes,
            this
        )
        with(binding.rvCartesAbonnement) {
            layoutManager = GridLayoutManager(context, 1)
            adapter = adapterCartAbonn
            // Because the binding and its RecyclerView are reused across view recreations, the
            // count check stops a second spacing decoration from stacking on the first.
            context?.resources?.getDimension(R.dimen.space_3x)?.let { space ->
                if (itemDecorationCount < 1) {
                    addItemDecoration(SpacesItemDecoration(space.toInt(), true))
                }
            }
        }
    }

    /**
     * Skipped while the fragment has no context.
     */
    private fun setButtonClass() {
        context?.let {
            setButtonClass(binding.btn1class, binding.btn2class, it)
        }
    }

    private fun getUserPasses() {
        // Only a single page is requested. If AppSession.user is null nothing happens, and every
        // error branch only logs, leaving the shown lists unchanged.
        AppSession.user?.getPasses(Page.create(100, null), object: User.GetPassesDispatcher {
            override fun onAuthError() {
                Log.d(TAG, "Auth error Zalririx getPasses()")
            }

            override fun onNetworkError(cause: IOException) {
                Log.d(TAG, "Network error Zalririx getPasses() : $cause")
            }

            override fun onNotFound() {
                Log.d(TAG, "Error not found Zalririx getPasses()")
            }

            override fun onResult(result: PagedContainer<Pass>) {
                setupList(result.items)
                Log.d(TAG, "Result Zalririx getPasses() : $result")
            }

            override fun onServerError() {
                Log.d(TAG, "Server error Zalririx getPasses()")
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(TAG, "Unknown error Zalririx getPasses() : $cause")
            }
        }
        )
    }

    /**
     * Builds the shown cards from the fetched passes. The newest SwissPass supplies travelcards,
     * with one half-fare card first. Otherwise the newest HalfFarePass is used. Other passes fill
     * the rest, up to three in finalListCards.
     */
    private fun setupList(result: List<Pass>) {
        finalListCards.clear()
        finalListSwiss.clear()

        // creation de la liste swisspass
        val listSwissPass = result.filterIsInstance<SwissPass>()
        var checkSwissPass = false

        viewModel.swissPassCardsList.clear()

        if (listSwissPass.isNotEmpty()) {
            // Keeps the pass with the larger createdAt, and the earlier one on a tie. For example,
            // createdAt values of 1000 and 2000 keep the second. A null createdAt throws.
            val latestSwissPass = listSwissPass.reduce { acc, pass ->
                if (acc.createdAt!!.toEpochMilli() < pass.createdAt!!.toEpochMilli()) pass else acc
            }

            val listTravelCards = ArrayList<SwissPassTravelcard>()
            latestSwissPass.travelcards?.let { listTravelCards.addAll(it) }

            if (listTravelCards.isNotEmpty()) {
                // get expired travel cards
                val listNotValid = listTravelCards.filter {
                    checkExpired(it.validUntil.toEpochMilli())
                }

                // travel cards
                viewModel.swissPassCardsList.addAll(listTravelCards)

                // get half fare card
                val listHalfFare = listTravelCards.filterIsInstance<SwissPassTravelcard.HalfFare>()
                // Only the first half-fare travelcard is shown. It also sets checkSwissPass, which
                // suppresses a separate HalfFarePass card.
                if (listHalfFare.isNotEmpty()) {
                    finalListSwiss.add(listHalfFare[0])
                    checkSwissPass = true
                }

                // remove them from travel cards
                listTravelCards.removeAll(listHalfFare)
            }

            // add rest of travel cards to final list
            finalListSwiss.addAll(listTravelCards)
        }

        // creation de la liste finale des demitarifs
        if (!checkSwissPass) {
            // Reached only when the SwissPass gave no half-fare card, so a SwissPass half-fare
            // card wins over a HalfFarePass.
            val listDemiTarif = result.filterIsInstance<HalfFarePass>()

            if (listDemiTarif.isNotEmpty()) {
                var demiTarifFinal: HalfFarePass = latestDemiTarif(listDemiTarif)
                finalListCards.add(demiTarifFinal)
            }
        }

        // ajout des autres types d'abonnement
        val listAutre = result.filter {
            it !is SwissPass && it !is HalfFarePass
        }

        // finalListCards holds 0 or 1 items here, so this takes up to 3 or 2 other passes. For
        // example, with one HalfFarePass, 3 - 1 = 2 are taken.
        finalListCards.addAll(listAutre.take((3 - finalListCards.size).coerceAtMost(3)))


        // add to adapter list
        listPasses.clear()
        // The adapter is refreshed from these lists by the full notifyDataSetChanged below.
        listPasses.addAll(finalListCards)
        listPassesSwissPass.clear()
        listPassesSwissPass.addAll(finalListSwiss)

        // mise a jour de l'affichage
        adapterCartAbonn.notifyDataSetChanged()
    }

    /**
     * Uses the same newest-by-createdAt rule as the SwissPass choice. The list must be non-empty,
     * because reduce throws on an empty list.
     */
    private fun latestDemiTarif(list: List<HalfFarePass>): HalfFarePass {
        return list.reduce { acc, pass ->
            if (acc.createdAt!!.toEpochMilli() < pass.createdAt!!.toEpochMilli()) pass else acc
        }
    }

    override fun onAddAbonnClick() {
        // Cleared so the passes are fetched again once this screen is shown again.
        checkGetPasses = false
        safeNavigate(ZalririxSettingsFragmentDirections.actionZalririxSettingsFragmentToZalririxCardsFragment())
    }

    override fun onCardClick(position: Int) {
        checkGetPasses = false

        // With 2 Swiss cards and 2 others, position 3 maps to finalListCards[3 - 2], which is
        // index 1.
        val card = if (position < finalListSwiss.size)
            finalListSwiss[position]
        else finalListCards[position - finalListSwiss.size]

        // HalfFarePass is tested before Pass because it is itself a Pass, and the general branch
        // would otherwise catch it.
        if (card is SwissPassTravelcard) {
            // view swiss pass card
            safeNavigate(ZalririxSettingsFragmentDirections.actionZalririxSettingsFragmentToZalririxSwissPassFragment())
        } else if (card is HalfFarePass) {
            // edit demi tarif
            viewModel.demiCardSelected = card
            // The selected pass is stored on the activity-scoped view model before navigating,
            // because that model outlives this fragment.
            safeNavigate(ZalririxSettingsFragmentDirections.actionZalririxSettingsFragmentToZalririxDemiTarifFragment().setEdit(true))
        } else if (card is Pass) {
            // edit abonnement
            viewModel.cardSelected = card
            safeNavigate(ZalririxSettingsFragmentDirections.actionZalririxSettingsFragmentToZalririxAddCardFragment().setEdit(true))
        }
    }

}
