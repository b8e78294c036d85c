/*
 * Drives a journey-tracking card on screen from the LiveData of an OpenIdConnectSdkAuthClient
 * stored in zalririxViewmodel. Depending on SDK state, login, terms, payment and location
 * permission, it shows one of four sibling layouts: start, enabled swipe card, geo permission or
 * no payment. A fragment assigns zalririxViewmodel and geoUtils, calls initZalririx to start
 * connectivity monitoring, then setZalririxObserver to bind observers and listeners to a
 * LayoutZalririxActiveBinding. The swipe button launches the tracking toggle actions and runs a
 * stopwatch seeded from the tracker's elapsed time. The network callback reads isFairtinOnTracking
 * to turn the tracking button off and back on, and CKM linking uses per-user preference flags to
 * decide whether to prompt or link.
 */
package com.android.losanna.ui.acheter

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.android.losanna.R
import com.android.losanna.databinding.LayoutZalririxActiveBinding
import com.android.losanna.zalririxTimer.Stopwatch
import com.android.losanna.zalririxTimer.buildStopwatch
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.zalririx.BottomSheetInsertAbonnement
import com.android.losanna.ui.zalririx.BottomSheetInsertCkm
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.auth.OpenIdConnectSdkAuthClient
import com.android.losanna.ui.zalririx.library.main.JourneyWatchingActions
import com.android.losanna.ui.zalririx.library.main.checkinAtDate
import com.android.losanna.ui.zalririx.library.main.checkinAtTime
import com.android.losanna.ui.zalririx.library.main.checkinStationName
import com.android.losanna.ui.zalririx.library.main.checkoutAtTime
import com.android.losanna.ui.zalririx.library.main.checkoutStationName
import com.android.losanna.ui.zalririx.library.main.getPriceJourney
import com.android.losanna.ui.zalririx.settings.RefreshCardsManager
import com.android.losanna.ui.zalririx.stopSelection.ZalririxStationsBottomSheet
import com.android.losanna.ui.zalririx.successPage.JourneyZalririx
import com.android.losanna.ui.zalririx.ticket.ZalririxTicket
import com.android.losanna.utils.Event
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.showSnackbar
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Holds no views itself: every UI method takes the binding as a parameter, so the caller must pass
 * the binding of the current view each time.
 */
class ZalririxCardViewModel : ViewModel() {

    /**
     * Set by checkLocationDisclosureAccepted when the stored disclosure flag is false, so the
     * fragment can react before any location settings are opened.
     */
    private var _showLocationDisclosure = MutableLiveData<Event<Unit>>()
    var showLocationDisclosure: LiveData<Event<Unit>> = _showLocationDisclosure
    /**
     * Source of SDK state, stations, tracker and journey data. Most accesses use ?., so calls made
     * before it is assigned mostly do nothing.
     */
    var zalririxViewmodel: OpenIdConnectSdkAuthClient? = null
    /**
     * Passed as the payment flag to setZalririxCorrectCard each time the SDK reports READY.
     */
    var isPaymentCalleoSetup = false
    /**
     * Starts true and becomes false when the first check finds no active network or when the
     * callback sees a network become available.
     */
    var initialConnectionCheck = true
    /**
     * True only between setTrackingMode and the next sdkState emission, swipe-off or initZalririx.
     * onLost reads it to decide whether to disable the tracking button.
     */
    var isFairtinOnTracking = false
    var isTutorialAlreadyShowed = false
    var geoUtils: GeoUtils? = null
    /**
     * Registered with the process lifecycle in init and removed in onCleared. The process
     * lifecycle outlives this ViewModel, so it would otherwise keep a reference to it.
     */
    private val appLifecycleObserver = AppLifecycleObserver()
    /**
     * The callback is kept together with the manager it was registered on, so it can later be
     * unregistered from that same manager.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var registeredConnectivityManager: ConnectivityManager? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    private inner class AppLifecycleObserver : LifecycleEventObserver {

        /**
         * Only ON_START and ON_PAUSE change isAppInBackground. All other events are ignored, so
         * ON_STOP does not mark the app as backgrounded again.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    isAppInBackground = false
                    Log.d(TAG, "App started")
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isAppInBackground = true
                    Log.d(TAG, "App in background")
                }
                else -> {}
            }
        }
    }

    /**
     * The pref!! throws if AppPreferences has not been initialised. A missing key reads as false,
     * which posts the disclosure event instead of opening settings.
     */
    private fun checkLocationDisclosureAccepted() {
        val disclosureUserAccepted = AppPreferences.pref!!.getBoolean("disclosure_user_accepted", false)
        if (disclosureUserAccepted) {
            openGeoSettings()
        } else {
            _showLocationDisclosure.value = Event(Unit)
        }
    }

    fun openGeoSettings() {
        // Does nothing while geoUtils has not been assigned.
        geoUtils?.openSettingsForGeoOrLocationPermission()
    }


    /**
     * The string argument is only logged. The login flag comes from the SDK's current state, and a
     * null SDK instance gives false because null is never AuthState.Authorized.
     */
    fun currentAuthState(it: String) {
        Log.d(TAG, "$ZALRIRIX_TAG AuthState = $it")
        ZalririxUserManager.isZalririxUserLogin = ZalririxSdk.getInstance()?.currentAuthState is AuthState.Authorized
    }

    /**
     * Clears the insolvent flag before recomputing the card. Otherwise setZalririxCorrectCard
     * would still pick the no-payment layout even though true is passed as the payment flag.
     */
    fun clickPaymentMethod(lytZalririx: LayoutZalririxActiveBinding) {
        ZalririxUserManager.isInsolvent = false
        setZalririxCorrectCard(true, lytZalririx)
    }

    fun showZalririxStationSelection(
        lytZalririx: LayoutZalririxActiveBinding,
        requireContext: Context,
        fragment: Fragment,
    ) {
        // A null station list and an empty one are treated the same way.
        val stations = zalririxViewmodel?.stations
        if (stations.isNullOrEmpty()) {
            Log.d(TAG, "${ZALRIRIX_TAG}NO Stations !!!")
            fragment.showSnackbar("No checking station available")
            // With no stations, getOrNull(0) yields null, so this resets the departure label to
            // "-".
            setCurrentStationSelected(0, lytZalririx)
        } else {
            val sheet = ZalririxStationsBottomSheet(requireContext, stations)
            sheet.show()
            // The listener is attached after show(). It receives the chosen index and routes it
            // through setCurrentStationSelected, which stores it and updates the label.
            sheet.listenerCurrentStationSelected = {
                Log.d(TAG, "${ZALRIRIX_TAG}stopSelectedListener$it")
                setCurrentStationSelected(it, lytZalririx)
            }
        }
    }

    fun setCurrentStationSelected(
        position: Int,
        lytZalririx: LayoutZalririxActiveBinding,
    ) {
        // The position is stored even when it is out of range. Only the displayed name falls back.
        zalririxViewmodel?.currentSelectedStation = position
        // getOrNull avoids an exception for an out-of-range index: position 5 in a 3-item list
        // shows "-".
        val currentStationSelected = zalririxViewmodel?.stations?.getOrNull(position)?.name() ?: "-"
        lytZalririx.tvZalririxCardDepature.text = currentStationSelected
    }

    /**
     * Written only by AppLifecycleObserver.
     */
    private var isAppInBackground = false
    /**
     * Set by onLost when the last network drops during tracking. onAvailable then re-enables the
     * button once and clears this flag.
     */
    var isConnectionLostWhileTracking = false
    var isTracking = false


    /**
     * The argument is only logged. journeyWatchingData must be a non-null JourneyV3, because the
     * cast below throws otherwise.
     */
    fun createJourney(it: JourneyWatchingActions) {
        Log.d(TAG, "${ZALRIRIX_TAG}Observe JourneyWatchingAction $it")
        Log.d(TAG, "${ZALRIRIX_TAG}PRESENT_JOURNEY_DATA ${zalririxViewmodel?.journeyWatchingData}")
        val journey: JourneyV3 = zalririxViewmodel?.journeyWatchingData as JourneyV3

        val fareDescription = journey.checkoutStationName()
        val startDescription = journey.checkinStationName()
        val startDateTime = journey.checkinAtTime()
        val endDateTime = journey.checkoutAtTime()
        val dateDescription = journey.checkinAtDate()
        // When no price can be computed for the journey's currency, a fixed French placeholder
        // text is stored instead.
        val priceDescription = journey.getPriceJourney(journey.priceInfo.currency) ?: "Calcul du prix en cours"

        // Arguments are positional, with the end time before the start time and the checkout
        // station before the check-in station; null fills the sixth slot.
        val journeyZalririx = JourneyZalririx(
            endDateTime,
            startDateTime,
            startDescription,
            fareDescription,
            priceDescription,
            null,
            dateDescription
        )
        ZalririxUserManager.saveJourneyZalririx(journeyZalririx)
    }


    /**
     * Does nothing until the terms flag is set. The initial check runs on the application context,
     * while the live callback is registered through the passed context.
     */
    fun initZalririx(requireContext: Context) {
        if (ZalririxCgu.cguAccpeted) {
            val applicationContext: Context? = requireContext.applicationContext
            // The !! throws if the context has no application context.
            checkInitialConnection(applicationContext!!)
            connectionCheck(requireContext)
            isFairtinOnTracking = false
        }
    }

    /**
     * Decision order: a CKM stored on the user's details is linked to the SDK. If none is stored
     * and the manual-insert flag is false, the CKM bottom sheet is shown; if that flag is true,
     * the subscription prompt is tried instead.
     */
    fun checkCKM(parentFragmentManager: FragmentManager) {
        if (AppSession.user != null) {
            val userCkm = UserManagerTL.userTL?.customerInfo?.details?.user_swisspass_ckm
            if (userCkm != null) {
                Log.d(TAG, "Ckm present in Calleo")
                addCkmToZalririx(userCkm)
            } else {
                Log.d(TAG, "Ckm not present in Calleo")
                val pref = AppPreferences.pref
                // The key is the prefix plus the user id. With id 42 it becomes
                // "FlagInsertCkmManually 42"; with no user it ends in "null", because Kotlin
                // string concatenation appends "null".
                val flagInsertCkmManually = pref!!.getBoolean(FLAG_CKM_MANUAL + UserManagerTL.userTL?.id, false)
                if (flagInsertCkmManually == false) {
                    BottomSheetInsertCkm().show(
                        parentFragmentManager,
                        "BottomSheetInsertCkm"
                    )
                } else {
                    Log.d(TAG, "Never ask insert ckm")
                    showAbonnement(parentFragmentManager)
                }
            }
        } else {
            // Without a session user nothing is shown. Setting the flag lets checkBottomSheetCkm
            // run this check again later.
            UserManagerTL.checkCkmFlag = true
        }
    }

    /**
     * Shows the subscription bottom sheet unless the per-user flag for it is true.
     */
    fun showAbonnement(parentFragmentManager: FragmentManager) {
        val pref = AppPreferences.pref
        val flagInsertAbonnement = pref!!.getBoolean(FLAG_ABONNEMENT + UserManagerTL.userTL?.id, false)
        if (flagInsertAbonnement == false) {
            BottomSheetInsertAbonnement().show(
                parentFragmentManager,
                "BottomSheetInsertAbonnement"
            )
        } else {
            Log.d(TAG, "Never ask insert abonnement")
        }
    }


    /**
     * The cast throws if userCkm is not a String. The per-user flag stops a CKM that was already
     * linked from being sent again.
     */
    fun addCkmToZalririx(userCkm: Any) {
        val pref = AppPreferences.pref
        val flagCkmSetZalririx = pref!!.getBoolean(FLAG_CKM_ZALRIRIX + UserManagerTL.userTL?.id, false)
        if (flagCkmSetZalririx == false) {
            addNewCkmZalririx(userCkm as String)
        } else {
            Log.d(TAG, "Ckm already linked to Zalririx")
        }
    }

    /**
     * Builds a SwissPass from the CKM number and asks the session user to create it, with the
     * result delivered through the dispatcher. Nothing happens if AppSession.user is null.
     */
    fun addNewCkmZalririx(userCkm: String) {
        val swissPass = SwissPass.create(CkmNumber.create(userCkm)) as Pass
        AppSession.user?.createPass(swissPass,
            object : User.CreatePassDispatcher {
                // Only this success path sets the per-user flag. Every other outcome, including
                // onAlreadyExists, leaves it false, so a later addCkmToZalririx call tries to link
                // again.
                override fun onResult(t: Pass) {
                    Log.d(TAG, "Ckm linked to zalririx")
                    val pref = AppPreferences.pref
                    // apply() writes asynchronously, so a read made straight after this in the
                    // same process still sees the new value through the in-memory preferences.
                    pref?.edit()?.putBoolean(FLAG_CKM_ZALRIRIX + UserManagerTL.userTL?.id, true)?.apply()
                    val sdkState = zalririxViewmodel?.sdkState?.value
                    // Cards are refreshed only when the SDK is READY at the moment the result
                    // arrives. Otherwise the READY branch of the sdkState observer does the
                    // refresh.
                    if (sdkState == OpenIdConnectSdkAuthClient.SdkState.READY) {
                        RefreshCardsManager.checkRefreshZalririxCards()
                    }
                }
                override fun onZoneNotFound() {
                    Log.d(TAG, "zone not found on link ckm to zalririx")
                }
                override fun onAuthError() {
                    Log.d(TAG, "auth error on link ckm to zalririx")
                }
                override fun onPersonalDataNotMatchingCardData() {
                    Log.d(TAG, "personal data not matching card data on link ckm to zalririx")
                }
                override fun onUnknownError(cause: Exception) {
                    Log.d(TAG, "unknown error on link ckm to zalririx")
                }
                override fun onPassActiveOnAnotherDevice() {
                    Log.d(TAG, "pass active on another device on link ckm to zalririx")
                }
                override fun onNotFound() {
                    Log.d(TAG, "ckm already link to zalririx")
                }
                override fun onPassCannotBeCreated() {
                    Log.d(TAG, "pass cannot created on link ckm to zalririx")
                }
                override fun onServerError() {
                    Log.d(TAG, "server error on link ckm to zalririx")
                }
                override fun onAlreadyExists() {
                    Log.d(TAG, "ckm already link to zalririx")
                }
                override fun onNetworkError(e: IOException) {
                    Log.d(TAG, "network error on link ckm to zalririx")
                }
            }
        )
    }


    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * Calling this again for a new view adds fresh observers and replaces the click and swipe
     * listeners.
     */
    fun setZalririxObserver(
        viewLifecycleOwner: LifecycleOwner,
        lytZalririx: LayoutZalririxActiveBinding,
        requireContext: Context,
        activity: FragmentActivity?,
        fragment: Fragment,
    ) {
        // While tracking, the label shows the tracker's check-in station. In every other state a
        // new start-station emission resets the label to the first station.
        zalririxViewmodel?.startStation?.observe(viewLifecycleOwner) {
            if (zalririxViewmodel?.sdkState?.value == OpenIdConnectSdkAuthClient.SdkState.TRACKING) {
                lytZalririx.tvZalririxCardDepature.text = zalririxViewmodel?.tracker?.checkInStationName
            } else {
                setCurrentStationSelected(0, lytZalririx)
            }
        }
        zalririxViewmodel?.trackingButtonEnabled?.observe(viewLifecycleOwner) { setZalririxEnableBillingButton(it, lytZalririx) }
        // Each emission first restores the defaults: ticket hidden, tracking flag cleared, station
        // button enabled and the default nav icon. The branches below then override these, so the
        // order matters for TRACKING.
        zalririxViewmodel?.sdkState?.observe(viewLifecycleOwner) {
            Log.d(TAG, "${ZALRIRIX_TAG}SDK State = $it")
            showZalririxButtonTicket(false, lytZalririx, requireContext)
            isFairtinOnTracking = false
            lytZalririx.buttonShowStations.isEnabled = true
            // Index 2 is the third item of the bottom navigation menu. Its icon reflects whether
            // tracking is active.
            activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.getItem(2)
                ?.setIcon(R.drawable.anim_acheter)

            when (it) {
                // Both tracking states switch on tracking mode, which sets isFairtinOnTracking
                // back to true after the reset above.
                OpenIdConnectSdkAuthClient.SdkState.TRACKING, OpenIdConnectSdkAuthClient.SdkState.TRACKING_IDLE -> {
                    activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.getItem(2)
                        ?.setIcon(R.drawable.anim_acheter_on)
                    setTrackingMode(lytZalririx, requireContext)
                }

                // Re-enables the billing button and chooses the card with the last known payment
                // flag.
                OpenIdConnectSdkAuthClient.SdkState.READY -> {
                    setZalririxEnableBillingButton(true, lytZalririx)
                    setZalririxCorrectCard(isPaymentCalleoSetup, lytZalririx)
                    RefreshCardsManager.checkRefreshZalririxCards()
                }

                OpenIdConnectSdkAuthClient.SdkState.CLOSED -> {
                    // A CLOSED state restarts journey watching.
                    zalririxViewmodel?.startWatchingForJourney()
                }

                OpenIdConnectSdkAuthClient.SdkState.CHECKING_IN -> showZalririxButtonTicket(false, lytZalririx, requireContext)
                else -> {}
            }
        }

        zalririxViewmodel?.sdkStateNotReady?.observe(viewLifecycleOwner) {
            // Location reasons sort first, so they win when several reasons are present. An empty
            // set gives "", which matches no branch of setOnNotReadyMessage and leaves the layouts
            // unchanged.
            val reason: String = convertAndSortReasons(it)
                .firstOrNull()
                ?.reason?.name
                ?: ""
            setZalririxErrorCard(reason, lytZalririx)
        }
        zalririxViewmodel?.sdkIdleState?.observe(viewLifecycleOwner) {
            // Only the first idle reason is used. An empty list gives "".
            val reason =
                it.firstOrNull()?.name ?: ""
            setZalririxErrorCard(reason, lytZalririx)
        }

        // The check-in error string goes through the same matching as the not-ready reasons, so
        // strings that match no branch change nothing.
        zalririxViewmodel?.checkInError?.observe(viewLifecycleOwner) {
            setZalririxErrorCard(it, lytZalririx)
        }

        lytZalririx.zalririxGeoPermissionLayout.btnZalririxGeo.setOnClickListener {
            checkLocationDisclosureAccepted()
        }
        lytZalririx.zalririxBillingButton.setOnSwipedListener(OnSwipedLogger)
        // Swipe-on marks tracking and launches the toggle action in the view's coroutine scope. It
        // then replaces any earlier stopwatch with a new one, shows the timer and starts it from
        // the tracker's elapsed time; for example, 90 seconds elapsed starts it at 90000 ms.
        lytZalririx.zalririxBillingButton.setOnSwipedOnListener {
            Log.d(TAG, "${ZALRIRIX_TAG}onSwipedOn")
            isTracking = true
            viewLifecycleOwner.lifecycleScope.launch {
                TrackingToggleAction(this@ZalririxCardViewModel).run()
            }

            // stopwatch is lateinit, so it can only be reset once a previous swipe-on has built
            // it.
            if (::stopwatch.isInitialized) {
                stopwatch.reset()
            }
            stopwatch = buildStopwatch(StopwatchConfigurer(lytZalririx))
            lytZalririx.zalririxBillingButton.binding.tvTimer.visibility = View.VISIBLE

            zalririxViewmodel?.tracker?.trackerElapsedTime?.let { it1 ->
                stopwatch.setTime(
                    it1.toMillis(),
                    TimeUnit.MILLISECONDS
                )
            }
            stopwatch.start()
        }

        // Swipe-off clears both tracking flags, launches the second toggle action, resets the
        // stopwatch and hides the timer.
        lytZalririx.zalririxBillingButton.setOnSwipedOffListener {
            Log.d(TAG, "${ZALRIRIX_TAG}onSwipedOff")
            isTracking = false
            isFairtinOnTracking = false
            viewLifecycleOwner.lifecycleScope.launch {
                TrackingToggleActionSecond(this@ZalririxCardViewModel).run()
            }
            stopwatch.reset()
            lytZalririx.zalririxBillingButton.binding.tvTimer.visibility = View.GONE
        }

        lytZalririx.buttonShowStations.setOnClickListener {
            showZalririxStationSelection(lytZalririx, requireContext, fragment)
        }
    }

    /**
     * A signed-in user gets the reason-specific layout. Otherwise only the start layout's text is
     * replaced with the configure prompt.
     */
    private fun setZalririxErrorCard(error: String, lytZalririx: LayoutZalririxActiveBinding) {
        if (ZalririxUserManager.isZalririxUserLogin) {
            setOnNotReadyMessage(error, lytZalririx)
        } else {
            resetCardConfig(lytZalririx)
        }
    }

    // Location-related reasons get priority 0 so they come first
    private fun convertAndSortReasons(reasons: Set<JourneyTracking.NotReadyReason>): List<NotReadyReasonPriorityWrapper> {
        // Priority 0 goes to the three location reasons and 1 to everything else. For example,
        // {SERVER_FAILURE, LOCATION_SERVICE_NOT_AVAILABLE} sorts to LOCATION_SERVICE_NOT_AVAILABLE
        // first.
        fun convertReason(reason: JourneyTracking.NotReadyReason): NotReadyReasonPriorityWrapper {
            val priority =
                if (reason != JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY &&
                    reason != JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE &&
                    reason != JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
                ) {
                    1
                } else {
                    0
                }

            return NotReadyReasonPriorityWrapper(reason, priority)
        }

        // sortedWith is stable, so reasons with equal priority keep the set's iteration order.
        val comparator = compareBy<NotReadyReasonPriorityWrapper> { it.priority }
        return reasons
            .map { convertReason(it) }.sortedWith(comparator)
    }

    /**
     * Changes only the text. Layout visibility is left as it was.
     */
    private fun resetCardConfig(lytZalririx: LayoutZalririxActiveBinding) {
        lytZalririx.zalririxStartLayout.txtZalririx2.text = "Cliquer ici pour configurer"
    }

    /**
     * Matches the reason by comparing it with enum toString() values, so a caller's enum name must
     * equal the SdkStateNotReady or SdkStateIdle constant name. Any unmatched string, including
     * "", changes nothing.
     */
    fun setOnNotReadyMessage(reasonNotReady: String, lytZalririx: LayoutZalririxActiveBinding) {
        when {
            reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.STATION_LOOKUP_DISABLED.toString()
                    ||reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.TRACKING_ELSEWHERE.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.EXPIRED_CLIENT.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.UNABLE_TO_DISPLAY_TICKET.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.MISSING_USER_DATA.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.NOT_IN_COVERAGE_AREA.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.CONNECTIVITY.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.SERVER_FAILURE.toString() -> {
                // These reasons show the start layout with a generic error message that includes
                // the raw reason.
                setStartError(lytZalririx, reasonNotReady)
            }

            // Insolvency shows only the no-payment layout.
            reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.USER_INSOLVENT.toString() -> {
                lytZalririx.zalririxStartLayout.root.visibility = View.GONE
                lytZalririx.zalririxEnableCard.visibility = View.GONE
                lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.GONE
                lytZalririx.zalririxNoPaymentLayout.root.visibility = View.VISIBLE
            }

            // Location problems reported either as not-ready or as idle reasons show only the
            // geo-permission layout, together with a fixed French explanation.
            reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.LOCATION_SERVICE_NOT_AVAILABLE.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateNotReady.LOCATION_SERVICES_WRONG_ACCURACY.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateIdle.LOCATION_SERVICE_NOT_AVAILABLE.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateIdle.LOCATION_SERVICES_WRONG_ACCURACY.toString()
                    || reasonNotReady == OpenIdConnectSdkAuthClient.SdkStateIdle.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION.toString() -> {
                lytZalririx.zalririxStartLayout.root.visibility = View.GONE
                lytZalririx.zalririxEnableCard.visibility = View.GONE
                lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.VISIBLE
                lytZalririx.zalririxNoPaymentLayout.root.visibility = View.GONE
                lytZalririx.zalririxGeoPermissionLayout.tvZalririxNogeoDes.text = "Nous n'arrivons pas à définir votre position précise. \"Utiliser la position exacte\" doit être activé dans les paramètres."
            }
        }
    }

    /**
     * For example, SERVER_FAILURE produces the message ending in "<SERVER_FAILURE>".
     */
    private fun setStartError(lytZalririx: LayoutZalririxActiveBinding, reasonNotReady: String) {
        lytZalririx.zalririxStartLayout.root.visibility = View.VISIBLE
        lytZalririx.zalririxEnableCard.visibility = View.GONE
        lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.GONE
        lytZalririx.zalririxNoPaymentLayout.root.visibility = View.GONE
        lytZalririx.zalririxStartLayout.txtZalririx2.text = "Une erreur est survenue, veuillez contacter le service client <$reasonNotReady>"
    }

    /**
     * Returns true only when the active network has a cellular, Wi-Fi or Ethernet transport. With
     * no active network the capabilities are null, and the flag is cleared. Any other transport
     * returns false without touching the flag.
     */
    fun checkInitialConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                Log.d(TAG, "$ZALRIRIX_TAG Initial connection OK")
                return true
            }
        } else {
            initialConnectionCheck = false
            Log.d(TAG, "$ZALRIRIX_TAG No initial connection")
        }
        return false
    }

    /**
     * Any earlier callback is unregistered from the manager it was registered on before the new
     * one is added. Repeated initZalririx calls therefore leave a single callback.
     */
    fun connectionCheck(requireContext: Context) {
        val connectivityManager = requireContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder().build()
        networkCallback?.let { registeredConnectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
        registeredConnectivityManager = connectivityManager
        connectivityManager.registerNetworkCallback(builder,
            object : ConnectivityManager.NetworkCallback() {
                // Tracks every network currently reported as available, so losing one of several
                // networks does not count as going offline.
                private val availableNetworks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    availableNetworks.add(network)
                    if (isConnectionLostWhileTracking) {
                        // postValue is used because ConnectivityManager delivers callbacks off the
                        // main thread. The button is re-enabled only if it was disabled by a loss
                        // during tracking.
                        zalririxViewmodel?.trackingButtonEnabled?.postValue(true)
                        isConnectionLostWhileTracking = false
                        Log.d(TAG, "${ZALRIRIX_TAG}Re enabling ZALRIRIX button after connection restore")
                    }
                    // Any available network ends the initial-connection state.
                    initialConnectionCheck = false
                    Log.d(TAG, "${ZALRIRIX_TAG}active connection")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Log.d(TAG, "${ZALRIRIX_TAG}losing active connection")
                    availableNetworks.remove(network)
                    // If Wi-Fi drops while cellular is still up, the set is not empty and nothing
                    // else happens.
                    if (availableNetworks.isNotEmpty()) return
                    // Connectivity loss disables the tracking button only while tracking mode is
                    // on. isConnectionLostWhileTracking records this so the next onAvailable can
                    // undo it.
                    if (isFairtinOnTracking) {
                        Log.d(TAG, "${ZALRIRIX_TAG}losing connection while tracking")
                        zalririxViewmodel?.trackingButtonEnabled?.postValue(false)
                        isConnectionLostWhileTracking = true
                    }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.d(TAG, "${ZALRIRIX_TAG}no connection")
                }
            }.also { networkCallback = it })
    }

    /**
     * Removes the process lifecycle observer and the network callback, which would otherwise
     * outlive this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        networkCallback?.let { registeredConnectivityManager?.unregisterNetworkCallback(it) }
        networkCallback = null
        registeredConnectivityManager = null
    }

    fun setZalririxEnableBillingButton(isEnable: Boolean, lytZalririx: LayoutZalririxActiveBinding) {
        lytZalririx.zalririxBillingButton.isEnabled_(isEnable)
    }


    /**
     * Built on each swipe-on. Before the first swipe-on it is uninitialised, so it must not be
     * accessed before then.
     */
    lateinit var stopwatch: Stopwatch


    /**
     * Chooses the card layout. If the tutorial, SDK login, app login and terms are not all
     * satisfied, the start layout is shown. Otherwise, missing location permission shows the geo
     * layout, and full permission with a valid payment shows the swipe card.
     */
    fun setZalririxCorrectCard(isPaymentMethod: Boolean, lytZalririx: LayoutZalririxActiveBinding) {
        val isZalririxTutorialViewed = ZalririxUserManager.isZalririxTutorialViewed
        val isUserLogin = ZalririxUserManager.isZalririxUserLogin
        val isUserCalleoLogged = UserManagerTL.isUserLogged()
        val isCguAccepted = ZalririxCgu.cguAccpeted
        val isInsolvent = ZalririxUserManager.isInsolvent
        Log.d(TAG, "$ZALRIRIX_TAG isZalririxTutorialViewed = $isZalririxTutorialViewed")
        Log.d(TAG, "$ZALRIRIX_TAG isZalririxUserLogin = $isUserLogin")
        Log.d(TAG, "$ZALRIRIX_TAG isUserLogged = $isUserCalleoLogged")
        Log.d(TAG, "$ZALRIRIX_TAG isCguAccpeted = $isCguAccepted")
        Log.d(TAG, "$ZALRIRIX_TAG isPaymentSetup = $isPaymentMethod")

        if (
            isZalririxTutorialViewed &&
            isUserLogin &&
            isUserCalleoLogged &&
            isCguAccepted
        ) {
            // The == false and == true comparisons mean a null geoUtils matches neither branch and
            // falls through to the else.
            if (geoUtils?.isAllPermissionForLocalizationGranted() == false) {
                Log.d(TAG, "$ZALRIRIX_TAG user has no geo permission is visible")
                lytZalririx.zalririxStartLayout.root.visibility = View.GONE
                lytZalririx.zalririxEnableCard.visibility = View.GONE
                lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.VISIBLE
                lytZalririx.zalririxNoPaymentLayout.root.visibility = View.GONE
            } else if (
                geoUtils?.isAllPermissionForLocalizationGranted() == true &&
                isUserLogin &&
                isUserCalleoLogged &&
                isPaymentMethod &&
                !isInsolvent
            ) {
                Log.d(TAG, "$ZALRIRIX_TAG Zalririx Swipe Button is visible")
                lytZalririx.zalririxStartLayout.root.visibility = View.GONE
                lytZalririx.zalririxEnableCard.visibility = View.VISIBLE
                lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.GONE
                lytZalririx.zalririxNoPaymentLayout.root.visibility = View.GONE
                // While tracking, the swipe is forced to checked and the check-in station is
                // shown. Otherwise a checked button is animated back to unchecked.
                if (zalririxViewmodel?.sdkState?.value == OpenIdConnectSdkAuthClient.SdkState.TRACKING) {
                    setOnCorrectSwipeStatus(lytZalririx)
                    lytZalririx.tvZalririxCardDepature.text = (zalririxViewmodel?.tracker?.checkInStationName)
                } else {
                    if (lytZalririx.zalririxBillingButton.isChecked) {
                        lytZalririx.zalririxBillingButton.setCheckedAnimated(false)
                    }
                }
            } else {
                lytZalririx.zalririxStartLayout.root.visibility = View.GONE
                lytZalririx.zalririxEnableCard.visibility = View.GONE
                // This branch hides the start and swipe cards. It changes the other two layouts
                // only when there is no payment method or the user is insolvent; for example, a
                // null geoUtils with valid payment leaves them as they were.
                if (!isPaymentMethod || isInsolvent) {
                    Log.d(TAG, "$ZALRIRIX_TAG user has no payment method is visible")
                    lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.GONE
                    lytZalririx.zalririxNoPaymentLayout.root.visibility = View.VISIBLE
                }
            }
        } else {
            Log.d(TAG, "$ZALRIRIX_TAG Zalririx Swipe Button is not visible")
            lytZalririx.zalririxStartLayout.root.visibility = View.VISIBLE
            lytZalririx.zalririxEnableCard.visibility = View.GONE
            lytZalririx.zalririxGeoPermissionLayout.root.visibility = View.GONE
            lytZalririx.zalririxNoPaymentLayout.root.visibility = View.GONE
        }
    }

    /**
     * When shown, the class label text comes from the selected class and the departure label
     * switches to the tracker's check-in station.
     */
    fun showZalririxButtonTicket(
        isVisibile: Boolean,
        lytZalririx: LayoutZalririxActiveBinding,
        context: Context,
    ) {
        if (isVisibile) {
            lytZalririx.buttonTicketZalririx.visibility = View.VISIBLE
            lytZalririx.textViewClass.visibility = View.VISIBLE
            if (ZalririxUserManager.isFirstClassSelected()) {
                lytZalririx.textViewClass.text = context.getString(R.string.ZALRIRIX_1_CLASS_SHORT_NAME)
            } else {
                lytZalririx.textViewClass.text = context.getString(R.string.ZALRIRIX_2_CLASS_SHORT_NAME)
            }
            lytZalririx.tvZalririxCardDepature.text = zalririxViewmodel?.tracker?.checkInStationName
        } else {
            lytZalririx.buttonTicketZalririx.visibility = View.GONE
            // INVISIBLE keeps the class label's space in the layout, while the ticket button is
            // removed with GONE.
            lytZalririx.textViewClass.visibility = View.INVISIBLE
        }
    }


    /**
     * Animates only from unchecked to checked, so an already checked button is not animated again.
     */
    fun setOnCorrectSwipeStatus(lytZalririx: LayoutZalririxActiveBinding) {
        if (lytZalririx.zalririxBillingButton.isChecked == false) {
            lytZalririx.zalririxBillingButton.setCheckedAnimated(true)
        }
    }

    /**
     * Turns on tracking mode: sets the flag that onLost checks, shows the ticket button, locks
     * station selection and makes sure the swipe shows as on.
     */
    fun setTrackingMode(lytZalririx: LayoutZalririxActiveBinding, requireContext: Context) {
        isFairtinOnTracking = true
        Log.d(TAG, "$ZALRIRIX_TAG isZalririxBillingStart = ${true}")
        showZalririxButtonTicket(true, lytZalririx, requireContext)
        lytZalririx.buttonShowStations.isEnabled = false
        setOnCorrectSwipeStatus(lytZalririx)
    }


    /**
     * Builds the ticket from the first travel authorisation and its first traveller. get(0) throws
     * if either list is empty. The result is stored through ZalririxUserManager.setCurrentTracker.
     */
    fun ticketZalririx() {
        Log.d(TAG, "${ZALRIRIX_TAG}TRACKER" + zalririxViewmodel?.tracker)
        val travelToken = zalririxViewmodel?.tracker?.travelAuthorisationsAndTravellers?.get(0)?.travelAuthorisation?.travelToken
        var tokenCode = ""
        // All three token subtypes provide data. An unknown or null token only logs an error, and
        // tokenCode stays "".
        when (travelToken) {
            is TravelToken.StringCode -> {
                tokenCode = travelToken.data
            }

            is TravelToken.Barcode -> {
                tokenCode = travelToken.data
            }

            is TravelToken.Image -> {
                tokenCode = travelToken.data
            }

            else -> {
                Log.e("HomeFragment", "cannot find travel token Type")
            }
        }
        val traveller = zalririxViewmodel?.tracker?.travelAuthorisationsAndTravellers?.get(0)?.travellers?.get(0)
        // Defaults apply when the traveller is neither Human nor User: second class and an empty
        // name.
        var classLevel = ClassLevel.SECOND
        var travelerName = ""
        when (traveller) {
            is Traveller.Human -> {
                classLevel = traveller.classLevel
                travelerName = traveller.fareTypeDisplayName
            }

            is Traveller.User -> {
                classLevel = traveller.classLevel
                travelerName = traveller.fareTypeDisplayName
            }

            else -> {

            }
        }
        // A null additionalInfo gives (null, null), the two Nova variants give (fqCode,
        // novaTicketId), and any other subtype gives ("", "").
        val fqCode: Pair<String?, String?> = when (val additionalInfo = zalririxViewmodel?.tracker?.travelAuthorisationsAndTravellers?.get(0)?.travelAuthorisation?.additionalInfo) {
            null -> {
                null to null
            }

            is AdditionalInfo.Nova -> {
                additionalInfo.fqCode to additionalInfo.novaTicketId
            }

            is AdditionalInfo.NovaPt -> {
                additionalInfo.fqCode to additionalInfo.novaTicketId
            }

            else -> {
                "" to ""
            }
        }
        val startPoint = zalririxViewmodel?.tracker?.checkInStationName
        // Validity bounds are converted to epoch milliseconds and stay null when the metadata is
        // missing.
        val startValidity = zalririxViewmodel?.tracker?.travelAuthorisationsAndTravellers?.get(0)?.travelAuthorisation?.metadata?.validFrom?.toEpochMilli()
        val endValidity = zalririxViewmodel?.tracker?.travelAuthorisationsAndTravellers?.get(0)?.travelAuthorisation?.metadata?.validUntil?.toEpochMilli()
        val timer = zalririxViewmodel?.tracker?.trackerElapsedTime?.toMillis()
        val zalririxTicket = ZalririxTicket(
            endValidity,
            startValidity,
            startPoint,
            "Suisse et Liechtenstein",
            classLevel,
            tokenCode,
            timer,
            travelerName,
            fqCode.first,
            fqCode.second
        )
        ZalririxUserManager.setCurrentTracker(zalririxTicket)
    }

    /**
     * Runs only while checkCkmFlag is set together with app login, the viewed tutorial and
     * accepted terms. The flag is cleared before checkCKM, which sets it again if there is still
     * no session user.
     */
    fun checkBottomSheetCkm(parentFragmentManager: FragmentManager) {
        if (UserManagerTL.isUserLogged() && ZalririxUserManager.isZalririxTutorialViewed &&
            ZalririxCgu.cguAccpeted && UserManagerTL.checkCkmFlag
        ) {
            UserManagerTL.checkCkmFlag = false
            checkCKM(parentFragmentManager)
        }
    }

    /**
     * The three FLAG_ values are key prefixes that get the user id appended. The first two end
     * with a space and the last does not, so id 42 gives "FlagInsertAbonnement 42" and
     * "FlagCkmZalririx42".
     */
    companion object {
        const val TAG = "ZalririxCardViewModel"
        const val ZALRIRIX_TAG = "ZALRIRIX ------> "
        const val FLAG_CKM_MANUAL = "FlagInsertCkmManually "
        const val FLAG_ABONNEMENT = "FlagInsertAbonnement "
        const val FLAG_CKM_ZALRIRIX = "FlagCkmZalririx"
    }


}
