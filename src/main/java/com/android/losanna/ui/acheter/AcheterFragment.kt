package com.android.losanna.ui.acheter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.android.losanna.R
import com.android.losanna.databinding.FragmentAcheterBinding
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.login.Customer
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.main.JourneyWatchingActions
import com.android.losanna.ui.zalririx.menu.ZalririxMenuFragmentDirections
import com.android.losanna.ui.shared.CguFragment
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.safeNavigate

class AcheterFragment : CguFragment() {

    /**
     * Variable to keep track if start login is done
     * (Start and resume follow two different logic but the functionality is same)
     */
    private var flagCustomerCkmStart = false

    /**
     * Variable to keep track if resume login is done
     * (Start and resume follow two different logic but the functionality is same)
     */
    private var flagCustomerCkmResume = false


    /**
     * Instantiate [LoginViewModel]
     */
    private val loginViewModel: LoginViewModel by activityViewModels()


    /**
     * Instantiate View Binding
     */
    private val binding by lazy {
        // Inflated once per fragment instance, so every onCreateView returns this same root view.
        FragmentAcheterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        zalririxCardViewModel.initZalririx(requireContext())
    }


    override fun onPause() {
        super.onPause()

        Log.d(TAG, "onPause")

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView")

        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // Runs the CKM check only when returning from the web view.
        if (viewModel.flagOpenWebView) {
            checkInsertCkm()
        }
        viewModel.onResumeCheckCgu()
    }

    /**
     * Method to check if [Customer] has inserted the CKM
     */
    private fun checkInsertCkm() {
        // Set before the customer refresh so the customer observer takes the resume branch for the
        // result of this call.
        flagCustomerCkmResume = true
        // Cleared so that later resumes do not repeat the CKM check until the flag is set again.
        viewModel.flagOpenWebView = false
        loginViewModel.updateCustomer(requireContext())
    }


    /**
     * Sets up views, observers and Zalririx state, then checks CGU and card
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        // Gives geoUtils this fragment before setUpView asks it for the last location.
        zalririxCardViewModel.geoUtils?.changeFragment(this)


        setUpView()
        setUpObservers()
        setZalririxObserver()

        viewModel.checkCgu()
        // Uses the CGU state read at this moment, not the result of the checkCgu call above.
        checkCard(cguAccepted = ZalririxCgu.cguAccpeted)
    }

    /**
     * Check if card is already set then will check if it is  calleo card
     */
    private fun checkCard(cguAccepted: Boolean) {
        // The card alias is requested only when not tracking, CGU accepted, tutorial viewed, and a
        // TL access token exists.
        if (!zalririxCardViewModel.isTracking && cguAccepted && ZalririxUserManager.isZalririxTutorialViewed) {
            UserManagerTL.getUserTL()?.loginInfo?.access_token?.let {
                context?.let { context ->
                    viewModel.getCardAlias(
                        access_token = it,
                        context = context
                    )
                }
            }
        }
    }


    /**
     * Sets up the Zalririx card observers and click listeners
     */
    private fun setZalririxObserver() {

        zalririxCardViewModel.setZalririxObserver(
            viewLifecycleOwner = viewLifecycleOwner,
            lytZalririx = binding.lytZalririx,
            requireContext = requireContext(),
            activity = activity,
            fragment = this
        )

        binding.lytZalririx.btnZalririxMenu.setOnClickListener {
            val action =
                AcheterFragmentDirections.actionAcheterFragmentToZalririxMenuFragment()
            safeNavigate(action)
        }

        zalririxCardViewModel.zalririxViewmodel?.authState?.observe(
            viewLifecycleOwner
        ) { authState ->
            zalririxCardViewModel.currentAuthState(authState)
            // Only the exact state "AUTHORIZED" updates the card and refreshes the customer. Any
            // other state is only reported through currentAuthState.
            when (authState == "AUTHORIZED") {
                true -> {
                    zalririxCardViewModel.setZalririxCorrectCard(
                        isPaymentMethod = zalririxCardViewModel.isPaymentCalleoSetup,
                        lytZalririx = binding.lytZalririx
                    )
                    // Set before the customer refresh so the customer observer takes the start
                    // branch. The resume flag is checked first, so a pending resume check wins.
                    flagCustomerCkmStart = true
                    loginViewModel.updateCustomer(requireContext())
                }
                else -> {}
            }
        }

        // OPEN ZALRIRIX TICKET
        binding.lytZalririx.buttonTicketZalririx.setOnClickListener {
            zalririxCardViewModel.ticketZalririx()
            val action = AcheterFragmentDirections.actionAcheterFragmentToZalririxTicketFragment()
            safeNavigate(action)
        }

        // ON JOURNEY TERMINATION
        zalririxCardViewModel.zalririxViewmodel?.journeyWatchingActionsLiveData?.observe(
            viewLifecycleOwner
        ) {
            // PRESENT_JOURNEY_DATA always navigates. PRESENT_ON_DONE navigates only while journey
            // data is still present.
            if (it == JourneyWatchingActions.PRESENT_JOURNEY_DATA ||
                (it == JourneyWatchingActions.PRESENT_ON_DONE && zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData != null)
            ) {
                zalririxCardViewModel.createJourney(it)
                val action =
                    AcheterFragmentDirections.actionAcheterFragmentToZalririxSuccessPageFragment()
                safeNavigate(action)
                // Cleared after navigating, so a later PRESENT_ON_DONE finds null data and does
                // not open the success page a second time.
                zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData = null
            } else
                Log.d(
                    TAG,
                    "${ZALRIRIX_TAG}NO PRESENT_JOURNEY_DATA ${zalririxCardViewModel.zalririxViewmodel?.journeyWatchingData}"
                )
        }

        // ZALRIRIX ACTIVATION: TUTORIAL, THEN TL LOGIN, THEN CGU, THEN ZALRIRIX LOGIN
        binding.lytZalririx.zalririxStartLayout.llConfig.setOnClickListener {
            // Only the first unmet step runs on each click: tutorial, then TL login, then CGU,
            // then Zalririx login.
            when {

                !ZalririxUserManager.isZalririxTutorialViewed -> {
                    val action =
                        AcheterFragmentDirections.actionAcheterFragmentToZalririxTutorialFragment()
                    safeNavigate(action)
                }

                !UserManagerTL.isUserLogged() -> {
                    val bundle = Bundle().apply {
                        putBoolean("isZalriRixLogged", false)
                    }
                    findNavController().navigate(R.id.loginFragment, bundle)
                }

                !ZalririxCgu.cguAccpeted -> {
                    // Set before checkCgu so that the CGU check is asked to show the CGU.
                    ZalririxCgu.requestShow = true
                    viewModel.checkCgu()
                }
                else -> initLoginZalririx()
            }

        }

    }

    /**
     * Initialization of observers
     * for LiveData
     */
    private fun setUpObservers() {

        //CALL TO ZALRIRIX AUTHENTIFICATION SERVER

        viewModel.zalririxTokenFromTL.observe(viewLifecycleOwner) {
            if (it != null) {
                if (UserManagerTL.isUserLogged()) {
                    zalririxCardViewModel.zalririxViewmodel?.authenticateIdToken(it)
                } else {
                    // A token that arrives while no TL user is logged in is discarded and not used
                    // to authenticate.
                    viewModel._zalririxTokenFromTL.value = null
                }
            }
        }

        // MY CARDS RETURN FROM NETWORK REQUEST
        viewModel.paymentCardsList.observe(viewLifecycleOwner) { list ->
            zalririxCardViewModel.isPaymentCalleoSetup = false
            // The setup flag was reset to false above, so an empty list, or a skipped tutorial or
            // CGU, leaves it false.
            if (ZalririxUserManager.isZalririxTutorialViewed && ZalririxCgu.cguAccpeted) {

                if (!list.isNullOrEmpty()) {
                    zalririxCardViewModel.isPaymentCalleoSetup = true
                }
                // Zalririx login starts only when the TL user is logged in and the Zalririx user is
                // not yet logged in.
                if (!ZalririxUserManager.isZalririxUserLogin && UserManagerTL.isUserLogged()) {
                    initLoginZalririx()
                    zalririxCardViewModel.initZalririx(requireContext())
                }
                zalririxCardViewModel.setZalririxCorrectCard(
                    isPaymentMethod = zalririxCardViewModel.isPaymentCalleoSetup,
                    lytZalririx = binding.lytZalririx
                )
            }
        }

        // TO OPEN CKM INSERTON MODAL
        loginViewModel.customer.observe(viewLifecycleOwner) { customer ->
            // A request that returned no customer clears the value; it leaves the flags pending.
            if (customer == null) return@observe
            if (flagCustomerCkmResume) {
                // Cleared first so that later customer emissions do not open the CKM flow again.
                flagCustomerCkmResume = false

                customer.details?.user_swisspass_ckm?.let {
                    Log.d(TAG, "Ckm insert manually")
                    zalririxCardViewModel.addNewCkmZalririx(userCkm = it as String)
                } ?: run {
                    Log.d(TAG, "Ckm not insert manually")
                    zalririxCardViewModel.showAbonnement(parentFragmentManager)
                }

            } else if (flagCustomerCkmStart) {
                // The start flag is cleared only here. If the tutorial was already shown it stays
                // true, and later emissions skip the bottom sheet.
                if (!zalririxCardViewModel.isTutorialAlreadyShowed) {
                    flagCustomerCkmStart = false
                    zalririxCardViewModel.isTutorialAlreadyShowed = true
                    zalririxCardViewModel.checkBottomSheetCkm(parentFragmentManager)
                }
            }
        }
    }

    /**
     * Initialization of views
     * & clicks
     */
    private fun setUpView() {

        // REQUEST LAST KNOWN LOCATION
        zalririxCardViewModel.geoUtils?.getLastLocation()

        // GO TO ZALRIRIX SELECT PAYMENT METHOD PAGE
        binding.lytZalririx.zalririxNoPaymentLayout.btnZalririxPayment.setOnClickListener {

            // This makes two navigations in order: first into the Zalririx graph, then from its
            // menu to the payment page with fromHome set to true.
            zalririxCardViewModel.clickPaymentMethod(
                lytZalririx = binding.lytZalririx
            )
            //Enter the ZalriRix navigation graph
            findNavController().navigate(AcheterFragmentDirections.actionAcheterFragmentToZalririxNavGraph())

            //Navigate to ZalriRix Payment Fragment with Argument.
            findNavController().navigate(
                ZalririxMenuFragmentDirections.actionZalririxMenuFragmentToZalririxPaymentFragment()
                    .setFromHome(true)
            )

        }
    }


    private fun initLoginZalririx() {
        // The token is requested only for a logged TL user. initiateLoginOrLogout runs in every
        // case.
        if (UserManagerTL.isUserLogged()) {
            viewModel.getFairtQToken(requireContext())
        }
        zalririxCardViewModel.zalririxViewmodel?.initiateLoginOrLogout()
    }


    companion object {
        const val TAG = "AcheterFragment"
        const val ZALRIRIX_TAG = "ZALRIRIX ------> "
    }
}
