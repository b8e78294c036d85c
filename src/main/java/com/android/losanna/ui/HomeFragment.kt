/*
 * Home screen fragment. It stacks three reorderable sections (the departures pager, the
 * information messages and the zalririx card) and shows a horizontal strip of up to three favorite
 * cards with dot indicators. It also opens login, the map, itinerary search and the zalririx
 * flows. fetchFavorites first fills the strip with shimmer placeholders from FavoritesManager, and
 * favoritesViewModel.favoriteResponseList later replaces them with full cards; a main-thread
 * Handler repeats that refresh every UPDATE_RATE ms between onResume and onStop. favoriteSavedList
 * and favoriteResponsesList are kept in the same order, so a tapped card position also indexes its
 * stored entity. onCreate must run before onViewCreated, because it builds the pager adapter and
 * the SDK client that setUpView and setZalririxObserver use.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.losanna.R
import com.android.losanna.databinding.FragmentHomeBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.lines.Line
import com.android.losanna.storing.AppPreferences
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient
import com.android.losanna.ui.zalririx.library.main.JourneyWatchingActions
import com.android.losanna.ui.zalririx.menu.ZalririxMenuFragmentDirections
import com.android.losanna.ui.favorites.adapters.FavoritesAdapter
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.ui.shared.CguFragment
import com.android.losanna.ui.view_models.FavoritesViewModel
import com.android.losanna.ui.view_models.HomeViewPreferencesViewModel
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.StopInvoker
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import com.google.android.gms.maps.model.LatLng

/**
 * Implements FavoritesAdapter.OnFavoriteClickListener so the favorites adapter reports taps back
 * by position; only onFavoriteClick acts, and the edit, delete and move callbacks do nothing.
 */
class HomeFragment : CguFragment(), FavoritesAdapter.OnFavoriteClickListener {

    companion object {
        const val BUNDLE_KEY_TD_MODEL = "StopTDFragmentModel"
        const val ZALRIRIX_TAG = "ZALRIRIX ------> "
        const val TAG = "HomeFragment"
        /**
         * Milliseconds between favorite refreshes: 20000 ms is 20 seconds, used both for the first
         * post in onResume and for each repost in startFavoriteUpdates.
         */
        const val UPDATE_RATE = 20000L
        const val FLAG_ABONNEMENT = "FlagInsertAbonnement "
    }

    /**
     * Inflated on first access and kept for the fragment's whole life, so every onCreateView
     * returns the same root and views keep their state (for example the billing button) across
     * view recreation.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    /**
     * Holds at most the first three stored favorites, in the same order as the cards, so
     * onFavoriteClick and lineStopInvoker can index it with a card position.
     */
    private val favoriteSavedList = mutableListOf<FavoriteEntity>()
    /**
     * Passed by reference to adapterFavorite, so every mutation here must be followed by
     * notifyDataSetChanged; it may end with the addFavoriteButton placeholder.
     */
    private val favoriteResponsesList = mutableListOf<FavoriteModel>()

    private lateinit var viewPager: ViewPager2

    /**
     * Guards fetchFavorites so it runs once per resume; onResume resets it to false before calling
     * fetchFavorites.
     */
    private var favoritesLoaded = false
    /**
     * True when eight or more favorites are stored; it suppresses the add-card adjustment in
     * isButtonAddFavoriteToAdd.
     */
    private var maxNumberOfFavoritesReached = false
    private var favoritesLoading = false

    private lateinit var adapterFavorite: FavoritesAdapter
    private lateinit var adapterTableau: RecyclerView.Adapter<*>

    private var isViewFromBackground = false

    /**
     * Last fix reported by geoUtils; it stays null until one arrives, and the refreshes pass that
     * null to updateFavorites as is.
     */
    private var currentScopeLocation: LatLng? = null

    /**
     * Runs the delayed first refresh from setUpLocation and the periodic startFavoriteUpdates loop
     * on the main thread; removeCallbacks on it stops the loop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance appended as the trailing add card, so contains() in fetchFavorites can
     * find it in the strip.
     */
    private val addFavoriteButton = FavoriteModel.NoFavorite()

    private val homeViewsPreferences: HomeViewPreferencesViewModel by activityViewModels()
    private val tableauDepartsPreferences: TableauDepartsPreferencesViewModel by activityViewModels()
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()
    /**
     * Number of favorite slots on the strip; isButtonAddFavoriteToAdd compares the count of real
     * cards against it.
     */
    private var FAVORITE_CURRENT_NUMBER = 3

    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * flagCustomerCkmResume is set by checkInsertCkm and flagCustomerCkmStart by the AUTHORIZED
     * auth state; the customer observer reads them to decide what a customer update triggers.
     */
    private var flagCustomerCkmResume = false
    private var flagCustomerCkmStart = false

    private var islayoutGeoShowed = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Log.d(TAG, "onCreateView")
        // Runs on every view creation, not only the first, so the zalririx card model is
        // initialized again with the current context.
        zalririxCardViewModel.initZalririx(requireContext())
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // geoUtils is created in onCreate with this fragment and is rebound with changeFragment in
        // onViewCreated; the permission check therefore runs before any view exists.
        zalririxCardViewModel.geoUtils = GeoUtils(this, true)
        zalririxCardViewModel.geoUtils?.checkPermissionForGeo()

        // Back press finishes the activity instead of popping the back stack; the callback is tied
        // to this fragment's lifecycle, so it stops applying once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }

        // Restores the saved departures-board list into the shared view model before the pager
        // adapter is built; the tableauDepartsList observer writes back to this same key.
        val tdPref = AppPreferences.pref?.getString("LosannaAPPTL_tableauDeparts_List", null)
        if (tdPref != null)
            tableauDepartsPreferences.sendTableauDepartsPreferences(tdPref)

        // Created once per fragment instance; setUpView attaches it only when the pager has no
        // adapter yet.
        adapterTableau = createViewPagerAdapter()
        initZalririxSdk()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        zalririxCardViewModel.geoUtils?.changeFragment(this)

        // Detaching all three sections first lets addView re-append them without a parent
        // conflict. The tokens then decide the order: "tab@@@fai@@@info" appends departures, the
        // zalririx card and messages, in that order, after lytParent's other children. Unknown
        // tokens are ignored, and a section whose token is missing stays detached.
        homeViewsPreferences.viewOrder.observe(viewLifecycleOwner) { orderPref ->
            binding.lytParent.removeView(binding.lytTableauDeparts)
            binding.lytParent.removeView(binding.lytMessageInformation)
            binding.lytParent.removeView(binding.lytZalririx.root)
            val orderList = orderPref!!.split("@@@")
            for (i in orderList) {
                when (i) {
                    "fai" -> {
                        binding.lytParent.addView(binding.lytZalririx.root)
                    }
                    "tab" -> {
                        binding.lytParent.addView(binding.lytTableauDeparts)
                    }
                    "info" -> {
                        binding.lytParent.addView(binding.lytMessageInformation)
                    }
                }
            }
        }
        // Each of these three flags switches its section between VISIBLE and GONE, so a hidden
        // section takes no space but keeps its place in the order.
        homeViewsPreferences.messagesInformation.observe(viewLifecycleOwner) { exist ->
            if (exist)
                binding.lytMessageInformation.visibility = View.VISIBLE
            else
                binding.lytMessageInformation.visibility = View.GONE
        }
        homeViewsPreferences.tableauDepart.observe(viewLifecycleOwner) { exist ->
            if (exist)
                binding.lytTableauDeparts.visibility = View.VISIBLE
            else
                binding.lytTableauDeparts.visibility = View.GONE
        }
        homeViewsPreferences.fai.observe(viewLifecycleOwner) { exist ->
            if (exist)
                binding.lytZalririx.root.visibility = View.VISIBLE
            else
                binding.lytZalririx.root.visibility = View.GONE
        }
        // Persists the serialized list on every change so onCreate can restore it later. The dots
        // are hidden for zero or one page, and the pager adapter is notified because it reads its
        // pages from this view model.
        tableauDepartsPreferences.tableauDepartsList.observe(viewLifecycleOwner) {
            AppPreferences.pref?.edit()
                ?.putString(
                    "LosannaAPPTL_tableauDeparts_List",
                    tableauDepartsPreferences.getTableauDepartsPreferences(),
                )
                ?.apply()
            if (it.size < 2) {
                binding.tdDotsIndicator.visibility = View.GONE
            } else {
                binding.tdDotsIndicator.visibility = View.VISIBLE
            }
            viewPager.adapter?.notifyDataSetChanged()
        }
        // setUpView must run before setUpObservers, because the observers use adapterFavorite,
        // which is a lateinit field that setUpView assigns.
        initializeLogin()
        viewModel.checkCgu()
        setUpView()
        setUpObservers()
        checkCard(ZalririxCgu.cguAccpeted)
        setUpLocation()
    }

    private fun setUpLocation() {
        // Only stores the fix; the favorites request is scheduled separately below.
        zalririxCardViewModel.geoUtils?.listenerGeoNoDefault = {
            currentScopeLocation = it
        }
        zalririxCardViewModel.geoUtils?.getLastLocation()
        // After 2000 ms, one refresh is sent with whatever location is known by then, which may
        // still be null if no fix arrived.
        mainHandler.postDelayed({
            favoritesViewModel.let { viewModel ->
                viewModel.updateFavorites(currentScopeLocation,true)
            }
        }, 2000)
    }

    /**
     * Requests the card alias only when zalririx is not already tracking, the CGU is accepted, the
     * tutorial was viewed and the logged user has an access token; in every other case it does
     * nothing.
     */
    private fun checkCard(isCguAccepted: Boolean) {
        if(!zalririxCardViewModel.isTracking && isCguAccepted && ZalririxUserManager.isZalririxTutorialViewed()) {
            val alias = UserManagerTL.userTL?.loginInfo?.access_token

            if (alias != null) {
                context?.let {
                    viewModel.getCardAlias(alias, it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        // Removing the callbacks before posting keeps repeated resumes from stacking several
        // loops; the first periodic refresh comes UPDATE_RATE ms after resume.
        mainHandler.removeCallbacks(startFavoriteUpdates)
        mainHandler.postDelayed(startFavoriteUpdates, UPDATE_RATE)

        // Writes the same "mock" marker value that startFavoriteUpdates writes on each tick.
        tableauDepartsPreferences.favororiteUpdateEvent.value = "mock"

        // Resetting the guard makes every resume rebuild the strip from FavoritesManager's current
        // list.
        favoritesLoaded = false
        fetchFavorites()

        zalririxCardViewModel.setZalririxCorrectCard(zalririxCardViewModel.isPaymentCalleoSetup, binding.lytZalririx)

        homeViewsPreferences.refreshOrder()

        // A pending web-view flag leads to checkInsertCkm, which clears the flag and asks for the
        // customer; the customer observer then handles the result.
        if (viewModel.flagOpenWebView) {
            checkInsertCkm()
        }

        MessagesManager.getMessages()
        viewModel.onResumeCheckCgu()

        //start geo
        zalririxCardViewModel.geoUtils?.startUserLocation()
    }

    override fun onPause() {
        super.onPause()

        Log.d(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
        Log.d(TAG, "Stopping favorites updates")
        // Stops the periodic favorites loop while the fragment is not visible; onResume posts it
        // again.
        mainHandler.removeCallbacks(startFavoriteUpdates)
        isViewFromBackground = true
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Log.d(TAG, "onDestroyView")

        // The binding outlives the view, so the billing toggle is unchecked here to keep the next
        // view from starting with it checked.
        if (binding.lytZalririx.zalririxBillingButton.isChecked) {
            binding.lytZalririx.zalririxBillingButton.isChecked = false
        }
        // LiveData hands its latest value to a new observer, so an error left set would show its
        // snackbar again on the next view.
        viewModel.clearError()
    }


    private fun setUpView() {
        with(binding) {
            lytNav.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_MAP_HOMEPAGE)
                findNavController().navigate(R.id.action_homeFragment_to_mapsFragment)
            }
            btnLogin.setOnClickListener {
                if (UserManagerTL.isUserLogged()){
                    safeNavigate(HomeFragmentDirections.actionHomeFragmentToLogoutFragment())
                } else {
                    safeNavigate(HomeFragmentDirections.actionHomeFragmentToLoginFragment())
                }
            }

            lytWelcome.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ITERNERARY_SEARCH_HOMEPAGE)
                val bundleE = Bundle().apply {
                    putBoolean("TravelPlanner", true)
                }
                // The TravelPlanner flag set to true is passed to the search-favorites
                // destination.
                findNavController().navigate(R.id.action_homeFragment_to_searchFavoritesFragment, bundleE)
            }

            // Receives favoriteResponsesList itself, so the adapter sees every later change to
            // that list once it is notified.
            adapterFavorite = FavoritesAdapter(
                favoriteResponsesList,
                this@HomeFragment,
                zalririxCardViewModel.geoUtils
            )
            rvFavorites.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = adapterFavorite
                // Each change of scroll state recomputes which favorite dot is selected.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        Log.d(TAG, "onScrollStateChanged")
                        updateSelectedDot(this@apply)
                    }
                })
            }

            binding.lytSeeMoreFavorites.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ON_FAVORITES)
                safeNavigate(HomeFragmentDirections.actionHomeFragmentToFavoritesFragment())
            }

            llBtnListFavs.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_CUSTOMHP_HOMEPAGE)
                findNavController().navigate(R.id.action_homeFragment_to_homeViewsPreferencesFragment)
            }

            lytMessageInformation.setOnClickListener {
                safeNavigate(HomeFragmentDirections.actionHomeFragmentToMessagesListFragment())
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_SHORTCUTS_HOMEPAGE)
            }

            // Only the first impacted line is used; when impactedLines or that line's lineId is
            // null, the tap does nothing.
            adapterFavorite.onLineMessageClick = {
                it.impactedLines?.get(0)?.lineId?.let { lineId ->
                    safeNavigate(
                        HomeFragmentDirections.actionHomeFragmentToLineMessagesDetailsFragment(lineId)
                    )
                }
            }

            with(binding.lytZalririx.zalririxNoPaymentLayout) {
                btnZalririxPayment.setOnClickListener {
                    getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_SHORTCUTS_HOMEPAGE)
                    zalririxCardViewModel.clickPaymentMethod(binding.lytZalririx)
                    findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToZalririxNavGraph())
                    // This action belongs to ZalririxMenuFragment, so it relies on the previous
                    // navigate landing on that destination.
                    findNavController().navigate(ZalririxMenuFragmentDirections.actionZalririxMenuFragmentToZalririxPaymentFragment().setFromHome(true))
                }
            }

            viewPager = binding.pagerProva
            // Keeps two pages on each side of the current one alive; with saving disabled, the
            // pager does not restore its own view state.
            viewPager.offscreenPageLimit = 2


            if (viewPager.adapter == null) viewPager.adapter = adapterTableau
            viewPager.isSaveEnabled = false
            binding.tdDotsIndicator.setViewPager2(viewPager)
        }
    }

    /**
     * At the right end, the last completely visible card is selected. When the add card is present
     * it has no dot, so one is subtracted: with [F1, F2, add] scrolled fully, position 2 becomes
     * dot 1. Anywhere else, the first visible card is selected.
     */
    private fun updateSelectedDot(recyclerView: RecyclerView) {
        if (!recyclerView.canScrollHorizontally(1)) {
            if (isButtonAddFavoriteToAdd()) {
                getBottomDotsTransaction((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() - 1)

            } else {
                getBottomDotsTransaction((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
            }
        } else {
            getBottomDotsTransaction((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        }
    }

    private fun createViewPagerAdapter(): RecyclerView.Adapter<*> =
        TableauDepartsPagerAdapter(this, tableauDepartsPreferences)


    /**
     * Rebuilds the indicator with one unselected dot per favorite, only when there are at least
     * two. The selection is posted so it is computed after the recycler has laid out.
     */
    private fun addBottomDots(count: Int) {
        binding.favDotsIndicator.removeAllViews()

        if (count.let { dotsCount -> dotsCount > 1 }) {
            for (i in 0 until count) {
                val dot = ImageView(context)
                dot.setImageResource(R.drawable.unselected_dot)
                dot.setPadding(10, 10, 10, 10)
                binding.favDotsIndicator.addView(dot)
            }
            binding.rvFavorites.post {
                updateSelectedDot(binding.rvFavorites)
            }

        }
    }

    /**
     * Ignores NO_POSITION (-1). It otherwise resets every dot and selects pos when a child exists
     * there, so an index with no child, such as -2 from the add-card subtraction, only clears the
     * dots.
     */
    private fun getBottomDotsTransaction(pos: Int) {
        if (pos == RecyclerView.NO_POSITION) return
        for (i in 0 until binding.favDotsIndicator.childCount) {
            if (binding.favDotsIndicator.getChildAt(i) is ImageView) {
                val dataTransmission = binding.favDotsIndicator.getChildAt(i)
                (dataTransmission as ImageView).setImageResource(R.drawable.unselected_dot)
            }
        }
        if (binding.favDotsIndicator.getChildAt(pos) != null) {
            val dataTransmission = binding.favDotsIndicator.getChildAt(pos)
            (dataTransmission as ImageView).setImageResource(R.drawable.selected_dot)
        }
    }

    private fun fetchFavorites() {
        if (favoritesLoaded) return

        val totalFavorites = FavoritesManager.getFavoriteList()

        // "See more" is shown whenever at least one favorite is stored, even if it is not among
        // the first three.
        binding.lytSeeMoreFavorites.visibility = if (totalFavorites.isEmpty()) View.GONE else View.VISIBLE

        Log.d(TAG, "Total favorites $totalFavorites")

        favoriteSavedList.clear()
        favoriteSavedList.addAll(totalFavorites.take(3))

        // The placeholders are built only when the strip is empty (first load), so cards already
        // shown are not replaced by shimmer on later resumes.
        if (favoriteResponsesList.isEmpty()) {
            favoriteResponsesList.clear()
            favoriteResponsesList.addAll(FavoritesManager.shimmerFavoriteCards(favoriteSavedList))
            binding.favDotsIndicator.visibility = View.GONE
            adapterFavorite.notifyDataSetChanged()
        }

        // Adds a placeholder for a favorite saved since the last load. With the strip [A, B, add]
        // and three saved, 3 > 2, so a shimmer for the third is inserted before the add card,
        // giving [A, B, C', add]; size 4 then drops the add card, leaving three cards.
        if (favoriteSavedList.size > favoriteResponsesList.size - 1 && favoriteResponsesList.contains(addFavoriteButton)) {
            val data = FavoritesManager.shimmerFavoriteCards(
                listOf(
                    favoriteSavedList.last()
                )
            )
            favoriteResponsesList.add(favoriteResponsesList.size - 1, data.first())
            if (favoriteResponsesList.size == 4) favoriteResponsesList.removeLast()
            adapterFavorite.notifyDataSetChanged()
        }

        // The real cards arrive through the favoriteResponseList observer, which replaces the
        // whole list.
        favoritesViewModel.updateFavorites(currentScopeLocation,true)
        favoritesLoaded = true

        maxNumberOfFavoritesReached = totalFavorites.size >= 8
    }

    private fun setUpObservers() {
        with(viewModel) {

            // When no user is logged in, the token is reset to null; that emission comes back to
            // this observer and the null check ignores it.
            zalririxTokenFromTL.observe(viewLifecycleOwner) { token ->
                if (token != null) {
                    if (UserManagerTL.isUserLogged()) {
                        zalririxCardViewModel.zalririxViewmodel?.authenticateIdToken(token)
                    } else {
                        _zalririxTokenFromTL.value = null
                    }
                }
            }

            // An error shows a snackbar and triggers a new favorites request.
            error.observe(viewLifecycleOwner) {
                it?.let { error ->
                    showSnackbar(this@HomeFragment, error.description)
                    favoritesViewModel.updateFavorites(currentScopeLocation,true)
                }
            }
        }

        with(favoritesViewModel) {
            // Replaces the whole strip and appends the add card when there are fewer than three
            // favorites. Dots count favorites only, so two favorites give [F1, F2, add] with two
            // dots.
            favoriteResponseList.observe(viewLifecycleOwner) { favorites ->
                favoriteResponsesList.clear()
                favoriteResponsesList.addAll(favorites)
                if (favorites.size < 3) favoriteResponsesList.add(addFavoriteButton)
                if (favorites.size > 1) {
                    addBottomDots(favorites.size)
                    binding.favDotsIndicator.visibility = View.VISIBLE
                } else {
                    binding.favDotsIndicator.visibility = View.GONE
                }
                adapterFavorite.notifyDataSetChanged()
            }
        }

        setZalririxObserver()

        // Writing "done" after handling "mock" keeps a replay of the same value, for example to a
        // recreated view, from refreshing again; the "done" emission itself is ignored.
        tableauDepartsPreferences.tableauUpdateEvent.observe(viewLifecycleOwner) {
            if (it == "mock") {
                favoritesViewModel.updateFavorites(currentScopeLocation,true)
                tableauDepartsPreferences.tableauUpdateEvent.value = "done"
            }
        }

        // The payment flag is reset on every emission and set again only when the tutorial was
        // viewed, the CGU is accepted and the list is non-empty. When those prerequisites are not
        // met, the card layout is not updated here.
        viewModel.paymentCardsList.observe(viewLifecycleOwner) { allisa ->
            zalririxCardViewModel.isPaymentCalleoSetup = false


            if (ZalririxUserManager.isZalririxTutorialViewed() && ZalririxCgu.cguAccpeted) {

                if (allisa?.isNotEmpty() == true) {
                    zalririxCardViewModel.isPaymentCalleoSetup = true
                }

                // Starts the zalririx session when the app user is logged in but the zalririx user
                // is not.
                if (!ZalririxUserManager.isZalririxUserLogin() && UserManagerTL.isUserLogged()) {
                    initLoginZalririx()
                    zalririxCardViewModel.initZalririx(requireContext())
                }

                zalririxCardViewModel.setZalririxCorrectCard(zalririxCardViewModel.isPaymentCalleoSetup, binding.lytZalririx)
            }

        }

        // A pending CKM check from onResume takes precedence. Otherwise, after Zalririx
        // authorization, the CKM bottom sheet is shown at most once while isTutorialAlreadyShowed
        // stays true.
        loginViewModel.customer.observe(viewLifecycleOwner) {
            // A request that returned no customer clears the value; it leaves the flags pending.
            if (it == null) return@observe
            if (flagCustomerCkmResume) {
                flagCustomerCkmResume = false
                // If the customer has no details, or details has no ckm value, the subscription
                // sheet is shown instead.
                val userSwisspassCkm = it.details?.user_swisspass_ckm
                if (userSwisspassCkm != null) {
                    Log.d(TAG, "Ckm insert manually")
                    zalririxCardViewModel.addNewCkmZalririx(userSwisspassCkm as String)
                } else {
                    Log.d(TAG, "Ckm not insert manually")
                    zalririxCardViewModel.showAbonnement(parentFragmentManager)
                }
            } else if (flagCustomerCkmStart && !zalririxCardViewModel.isTutorialAlreadyShowed) {
                flagCustomerCkmStart = false
                zalririxCardViewModel.isTutorialAlreadyShowed = true
                zalririxCardViewModel.checkBottomSheetCkm(parentFragmentManager)
            }
        }

    }

    private fun setZalririxObserver() {
        // Delegates the card's observers to zalririxCardViewModel, which receives this fragment,
        // the view owner, the card layout, the context and the activity.
        zalririxCardViewModel.setZalririxObserver(viewLifecycleOwner, binding.lytZalririx, requireContext(), activity, this)

        binding.lytZalririx.btnZalririxMenu.setOnClickListener {
            safeNavigate(HomeFragmentDirections.actionHomeFragmentToZalririxMenuFragment())
        }

        // Every auth state is forwarded. AUTHORIZED also refreshes the card and sets
        // flagCustomerCkmStart before requesting the customer, so the customer observer can show
        // the ckm bottom sheet.
        zalririxCardViewModel.zalririxViewmodel?.authState?.observe(viewLifecycleOwner) { authState ->
            zalririxCardViewModel.currentAuthState(authState)

            if (authState == "AUTHORIZED") {
                zalririxCardViewModel.setZalririxCorrectCard(zalririxCardViewModel.isPaymentCalleoSetup, binding.lytZalririx)

                flagCustomerCkmStart = true
                loginViewModel.updateCustomer(requireContext())
            }
        }

        binding.lytZalririx.buttonTicketZalririx.setOnClickListener {
            zalririxCardViewModel.ticketZalririx()
            safeNavigate(HomeFragmentDirections.actionHomeFragmentToZalririxTicketFragment())
        }



        zalririxCardViewModel.zalririxViewmodel?.journeyWatchingActionsLiveData?.observe(viewLifecycleOwner) { action ->
            if (action != JourneyWatchingActions.PRESENT_JOURNEY_DATA) {

                // PRESENT_ON_DONE with pending journey data is handled like PRESENT_JOURNEY_DATA
                if (action != JourneyWatchingActions.PRESENT_ON_DONE || zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData == null) {
                    Log.d(TAG, ZALRIRIX_TAG + "NO PRESENT_JOURNEY_DATA " + zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData)
                    return@observe
                }
            }

            // The journey data is cleared after navigating, so a later PRESENT_ON_DONE without
            // fresh data returns early.
            zalririxCardViewModel.createJourney(action)
            safeNavigate(HomeFragmentDirections.actionHomeFragmentToZalririxSuccesPageFragment())
            zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData = null
        }


        // Prerequisites are checked in order: tutorial, then login, then CGU; only then does the
        // Zalririx login start.
        binding.lytZalririx.zalririxStartLayout.llConfig.setOnClickListener {
            if (!ZalririxUserManager.isZalririxTutorialViewed()) {
                safeNavigate(HomeFragmentDirections.actionHomeFragmentToZalririxTutorialFragment())
            } else if (!UserManagerTL.isUserLogged()) {
                val bundle = Bundle().apply { putBoolean("isZalriRixLogged", false) }
                // The login destination is opened by id with isZalriRixLogged set to false.
                findNavController().navigate(R.id.loginFragment, bundle)
            } else if (!ZalririxCgu.cguAccpeted) {
                // requestShow is set before checkCgu so that the check leads to the CGU being
                // shown.
                ZalririxCgu.requestShow = true
                viewModel.checkCgu()
            } else {
                initLoginZalririx()
            }
        }
    }


    private fun isButtonAddFavoriteToAdd():Boolean{
        // Counts cards that are not the add placeholder; shimmer cards count too. It returns true
        // while that count is below three and fewer than eight favorites are stored, so [F1, F2,
        // add] gives 2 < 3, which is true.
        val currentEqualNumber = favoriteResponsesList.count{response -> (response !is FavoriteModel.NoFavorite)}
        return (currentEqualNumber < FAVORITE_CURRENT_NUMBER && !maxNumberOfFavoritesReached)
    }


    /**
     * Each run requests a refresh and reposts itself UPDATE_RATE ms later, so the loop continues
     * until onStop removes it.
     */
    private val startFavoriteUpdates =object : Runnable{
        override fun run() {
            favoritesViewModel.updateFavorites(currentScopeLocation,true)
            mainHandler.postDelayed(this, UPDATE_RATE)

            tableauDepartsPreferences.favororiteUpdateEvent.value = "mock"
        }
    }

    override fun onFavoriteClick(position: Int) {
        // The add card opens the bottom sheet. Other cards act only when the position also exists
        // in favoriteSavedList, and the stored type picks the destination.
        if (favoriteResponsesList[position] is FavoriteModel.NoFavorite) {
            safeNavigate(HomeFragmentDirections.actionHomeFragmentToModalBottomSheet())
        } else {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ON_FAVORITE)
            if (position < favoriteSavedList.size) {
                when (favoriteSavedList[position].type) {
                    FavoriteType.LINE_STOP -> {
                        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILT_TIMETABLES)
                        // The invoker receives the current card list before call(position),
                        // because its resolvers read both this list and favoriteSavedList.
                        lineStopInvoker.data = favoriteResponsesList
                        lineStopInvoker.call(position)
                    }

                    FavoriteType.STOP -> {
                        // The !! operators mean a STOP favorite must carry both stopPlaceRef and
                        // stop.
                        safeNavigate(
                            HomeFragmentDirections.actionHomeFragmentToFavoriteStopDetailsFragment(
                                favoriteSavedList[position].stopFavorite?.stopName,
                                favoriteSavedList[position].stopFavorite?.stopPlaceRef!!,
                                favoriteSavedList[position].stopFavorite?.stop!!
                            )
                        )
                    }

                    FavoriteType.TRIP -> {
                        safeNavigate(
                            HomeFragmentDirections.actionHomeFragmentToTravelPlannerFragment(true)
                                .setFavoriteTrip(
                                    favoriteSavedList[position].tripFavorite
                                )
                        )
                    }

                    FavoriteType.ADDRESS -> {
                        safeNavigate(
                            HomeFragmentDirections.actionHomeFragmentToTravelPlannerFragment(true)
                                .setFavoriteAddress(
                                    favoriteSavedList[position].addressFavorite
                                )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Called by lineStopInvoker with the resolved stop, names, line and direction; it navigates to
     * the stop-time screen with those values.
     */
    val callback: (String, String, String, Line, Int) -> Unit =
        { stopPlaceId, stopPlaceName, destinationPlaceName, line, direction ->
            safeNavigate(
                HomeFragmentDirections.actionHomeFragmentToStopTimeFragment(
                    stopPlaceId,
                    stopPlaceName,
                    destinationPlaceName,
                    line,
                    direction,
                )
            )
        }

    /**
     * Every resolver returns null for anything but a LineStopFavorite. Name, destination and line
     * come from the card, while the stop place ref and direction filter come from the stored
     * entity at the invoker's position in favoriteSavedList.
     */
    private val lineStopInvoker =
        object : StopInvoker<FavoriteModel>(callback) {
            override fun resolveStopPlaceNameForT(item: FavoriteModel) = (item as? FavoriteModel.LineStopFavorite)?.name

            override fun resolveStopPlaceRefForT(item: FavoriteModel) = (item as? FavoriteModel.LineStopFavorite)?.let {
                favoriteSavedList[position].lineStopFavorite?.stopPlaceRef
            }

            override fun resolveDirectionForT(item: FavoriteModel) =
                ((item as? FavoriteModel.LineStopFavorite)?.let { favoriteSavedList[position].lineStopFavorite?.directionFilter })

            override fun resolveDestinationNameForT(item: FavoriteModel) = (item as? FavoriteModel.LineStopFavorite)?.destination

            override fun resolveLineForT(item: FavoriteModel) = (item as? FavoriteModel.LineStopFavorite)?.line

            override fun resolveCheckForT(item: FavoriteModel) = item is FavoriteModel.LineStopFavorite

        }

    /**
     * These three listener callbacks do nothing here, so editing, deleting or moving favorites has
     * no effect from this fragment.
     */
    override fun startEditMode() {
        // NOP
    }

    override fun deleteFav(pos: Int) {
        // Nop
    }

    override fun saveMoveCard(fromPosition: Int, toPosition: Int) {
        // Nop
    }

    /**
     * When logged in, the greeting adds the first name, and the button shows the initials: name
     * "Ab" and surname "Cd" give "AC", while a null part adds nothing.
     */
    private fun initializeLogin() {
        val isUserLogged = UserManagerTL.isUserLogged()
        Log.d(TAG, " User is logged = $isUserLogged")
        if (!isUserLogged) {
            binding.tvUserName.text = context?.getString(R.string.GOOD_MORNING) + ","
            binding.btnLogged.visibility = View.GONE
            binding.btnNotLogged.visibility = View.VISIBLE
        } else {
            val name = UserManagerTL.userTL?.name
            val surname = UserManagerTL.userTL?.lastName
            binding.tvUserName.text = context?.getString(R.string.GOOD_MORNING) + " " + name.orEmpty() + ","
            binding.btnLogged.visibility = View.VISIBLE
            binding.btnNotLogged.visibility = View.GONE

            val userInitials = name?.take(1).orEmpty() + surname?.take(1).orEmpty()

            Log.d(TAG, "User logged = $name $surname initials $userInitials")
            binding.btnLogged.text = userInitials

            // When neither ckm flag is set, the customer observer ignores the result of this
            // update.
            loginViewModel.updateCustomer(requireContext())


        }
    }

    private fun initLoginZalririx() {
        // Does nothing unless the app user is logged in.
        if (UserManagerTL.isUserLogged()) {
            getZalririxSession()
        }
    }

    private fun initZalririxSdk() {
        // Built from the application context, so the client can outlive the fragment; when
        // activity is null, zalririxViewmodel becomes null and its later ?. calls are skipped.
        zalririxCardViewModel.zalririxViewmodel = this.activity?.applicationContext?.let { OpenIdConnectSdkAuthClient(it) }
        zalririxCardViewModel.isFairtinOnTracking = false
        activity?.applicationContext?.let { zalririxCardViewModel.zalririxViewmodel?.initSdk(it) }
    }

    private fun getZalririxSession() {
        // The token is requested through viewModel with the current context.
        viewModel.getFairtQToken(requireContext())
    }

    private fun checkInsertCkm() {
        // The web-view flag is cleared first so the next resume does not repeat the check; the
        // resume flag then tells the customer observer to add the ckm or show the subscription
        // sheet.
        viewModel.flagOpenWebView = false
        flagCustomerCkmResume = true
        loginViewModel.updateCustomer(requireContext())
    }

}
