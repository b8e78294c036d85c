/*
 * Turns callbacks from the journey-tracking SDK into LiveData strings, flags and view visibilities
 * for a UI, and turns that UI's actions back into SDK calls. initSdk must run first, after
 * sdkAuthClient is assigned, because every other method uses the sdk it builds. From then on the
 * SDK drives three listener paths: auth changes through invoke, tracking-state changes through the
 * JourneyTracking.Listener overrides, and be-out transitions. Authorization starts a chain that
 * fetches or creates a payment profile and payment method, and may register a push token. The
 * user-facing methods branch on state cached by the callbacks, such as sdkState, stations,
 * trackingElsewhere and closedTrackerId.
 */
package com.android.losanna.ui.zalririx.library.main

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.android.losanna.MainActivity
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.ServiceLocator
import com.android.losanna.ui.zalririx.library.auth.ZalririxSdkAuthClient
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.zalririx.example.sdk.sample.ui.main.TicketActions
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.EnumSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Registers itself with the SDK both as the tracking-state listener and, as a function of
 * AuthState, as the auth listener. The SDK therefore calls back into this one instance;
 * unregisterAuthListener removes only the auth registration.
 */
class ZalririxViewModel : ParentViewModel(), JourneyTracking.Listener,
    (AuthState) -> Unit {

    /**
     * Holds the context from the last Unauthorized state and is cleared on authorization; while it
     * is null, authenticateIdToken's ?. call does nothing.
     */
    private var unauthorizedContextZalririx: UnauthorizedContext? = null

    /**
     * Assigned only in initSdk; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdk: ZalririxSdk
    /**
     * Must be assigned from outside before initSdk, which asks it to build the SDK;
     * initiateLoginOrLogoutProcess later hands login and logout to it.
     */
    lateinit var sdkAuthClient: ZalririxSdkAuthClient

    /**
     * Stays "UNKNOWN" until the first auth callback, then switches between "AUTHORIZED" and
     * "UNAUTHORIZED".
     */
    val authState = MutableLiveData("UNKNOWN")
    /**
     * Mirrors the latest tracking callback. performTrackingAction reads it to choose an action,
     * and it starts at SYNC, a state that method rejects.
     */
    val sdkState = MutableLiveData(SdkStateModel.SYNC)
    /**
     * Holds warnings as their simple class names, first seeded in initSdk and then replaced by
     * onWarningsChanged.
     */
    val sdkWarnings = MutableLiveData<List<String>>(emptyList())
    val sdkVersion = MutableLiveData("UNKNOWN")
    val userDetails = MutableLiveData("UNKNOWN")
    val startStation = MutableLiveData("UNKNOWN")
    val beOutState = MutableLiveData("UNKNOWN")
    val beOutTransition = MutableLiveData("UNKNOWN")

    var ticketDecodedData = "EMPTY!"

    /**
     * Most tracking callbacks set this text together with trackingButtonEnabled; onClosed only
     * disables the button and leaves the previous text.
     */
    val trackingButtonText = MutableLiveData("Loading...")
    val loginButtonText = MutableLiveData("Login")
    val trackingButtonEnabled = MutableLiveData(false)
    val journeyWatchingEnabled = MutableLiveData(false)
    val loginButtonEnabled = MutableLiveData(true)
    /**
     * True only while the be-out state is Planned, which is the only time abortBeOutLambda is
     * non-null.
     */
    val abortBeOutEnabled = MutableLiveData(false)

    /**
     * Holds View visibility constants: the ticket button is shown in onTracking and hidden on
     * checking out and on close, and the journey-watching button appears only after onClosed.
     */
    val showTicketButtonVisibility = MutableLiveData(View.GONE)
    val journeyWatchingButtonVisibility = MutableLiveData(View.GONE)

    private var tracker: Tracker? = null

    /**
     * Set by onNotReady when the reasons include TRACKING_ELSEWHERE; with NOT_READY it decides
     * whether the tracking action closes that tracker or does nothing.
     */
    private var trackingElsewhere = false
    /**
     * Set in onClosed and cleared in onTracking; startWatchingForJourney does nothing while it is
     * null.
     */
    private var closedTrackerId: TrackerId? = null
    /**
     * Set only by onReady with a non-empty list and nulled by onNotReady, so when non-null it has
     * at least one element for performCheckIn.
     */
    private var stations: List<Station>? = null

    /**
     * Read from resources in initSdk; beOutEnabled can be true only if this flag is also true.
     */
    var pushNotificationsEnabled: Boolean = false
    var beOutEnabled: Boolean = false
    /**
     * The abort action from a Planned be-out state, which abortBeOut invokes.
     */
    private var abortBeOutLambda: (() -> Unit)? = null

    /**
     * Latest journey and final status reported by startWatchingForJourney; onTracking resets both
     * for a new journey.
     */
    var journeyWatchingData: JourneyV3? = null
    var journeyWatchingStatus: HistoricalDataProvider.Status? = null

    val ticketActionsLiveData = MutableLiveData<TicketActions>()
    /**
     * Tells observers which journey-watching result to present after the matching field above has
     * been stored.
     */
    val journeyWatchingActionsLiveData = MutableLiveData<JourneyWatchingActions>()

    /**
     * One value for each JourneyTracking.Listener state callback below, and each of those
     * callbacks writes its own value to sdkState.
     */
    enum class SdkStateModel {
        SYNC,
        NOT_READY,
        READY,
        CHECKING_IN,
        TRACKING,
        TRACKING_IDLE,
        CHECKING_OUT,
        CLOSING,
        CLOSED
    }

    /**
     * Reads the feature flags, builds the SDK and registers this instance on it, installs the
     * foreground notification, then seeds the warnings, version and be-out state. The
     * position-resolution listener casts this same context to Activity when it fires, so the
     * caller should pass an Activity.
     */
    fun initSdk(context: Context) {

        if (sdkAuthClient == null) {
            throw IllegalArgumentException("Make sure to instantiate the SDK Auth Client you need " +
                    "in the MainFragment")
        }

        pushNotificationsEnabled =
            context.resources.getBoolean(com.android.losanna.R.bool.sdk_push_notifications_enabled)
        // With push notifications off, && short-circuits, so the be-out resource is not read and
        // be-out stays disabled.
        beOutEnabled =
            pushNotificationsEnabled && context.resources.getBoolean(com.android.losanna.R.bool.sdk_be_out_enabled)

        // Gives the SDK the application context rather than the caller's context.
        sdk = sdkAuthClient.initSdk(context.applicationContext)

        sdk.registerAuthListener(this)

        sdk.journeyTracking().setStateListener(this)

        // When the SDK needs the user to fix location settings, starts the system resolution
        // dialog with request code 500. Its result is delivered to that Activity, not to this
        // class.
        sdk.setPositionResolvableExceptionListener { resolvableApiException: ResolvableApiException ->
            try {
                Log.d("MainViewModel", "resolvable api")
                resolvableApiException.startResolutionForResult(
                    context as Activity, 500
                )
            } catch (e: Exception) {
                throw e
            }
        }
        // The notification is built once here and handed to the SDK for its tracking service.
        sdk.journeyTracking().setServiceNotification(notification(context.applicationContext))

        // This is only a snapshot taken at startup; later changes arrive through
        // onWarningsChanged.
        val warnings = sdk.journeyTracking().warnings
        sdkWarnings.value = warnings.map { it.javaClass.simpleName }
        sdkVersion.value = ZalririxSdk.Companion.versionName

        // Publishes the current be-out state at once, then for each transition publishes the
        // transition label before the target state it leads to.
        if (beOutEnabled) {
            val beOutService = sdk.beOutService()
            updateState(beOutService.beOutState)
            beOutService.registerBeOutServiceListener { transition: BeOutTransition ->
                updateTransition(transition)
                updateState(transition.targetState)
            }
        }

        // Fire-and-forget stats request. On success the JSON body is parsed and its
        // travelledKmsThisYear field is logged; on failure getOrNull gives null, so the log shows
        // null and nothing is parsed.
        GlobalScope.launch {
            val jsonGetStatsResult = customGetRequest("v1/users/me/stats")
            val string = jsonGetStatsResult.getOrNull()
            Log.d(TAG, "travelledKmsThisYear: ${string?.let { JSONObject(it).getDouble("travelledKmsThisYear") }}")
        }
    }

    /**
     * Builds the ongoing notification the SDK shows while tracking; tapping it opens MainActivity.
     */
    private fun notification(context: Context): Notification {
        val builder: Notification.Builder
        // Before API 26 a notification has no channel. From API 26 it must name one, so a
        // "ZalririxID" channel is created first; creating it again with the same id makes no
        // duplicate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = Notification.Builder(context)
        } else {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "ZalririxID", context.getString(
                    com.zalririx.sdk.R.string.zalririx_sdk_notification_title
                ), NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)

            builder = Notification.Builder(context, "ZalririxID")
        }
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. FLAG_UPDATE_CURRENT reuses
        // and updates any existing PendingIntent with request code 42.
        return builder.setSmallIcon(com.android.losanna.R.drawable.ic_tl_logo)
            .setContentTitle(context.getString(com.android.losanna.R.string.FAIRTI_Q))
            .setContentText(
                context.getString(
                    com.zalririx.sdk.R.string.zalririx_sdk_notification_message
                )
            )
            .setContentIntent(
                PendingIntent.getActivity(
                    context, 42, Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setOngoing(true)
            .build()
    }

    /**
     * Converts a transition into a log and display label. For example, Aborted with reason X gives
     * "Aborted (X)", and Scheduled shows its target instant through Date.toString.
     */
    private fun updateTransition(transition: BeOutTransition) {
        // The when has no else branch, so it must cover every BeOutTransition subtype. Performed
        // is stamped with the current time because the transition supplies none here.
        val state: String = when (transition) {
            is BeOutTransition.Aborted -> {
                "Aborted (" + transition.reason.name + ")"
            }

            is BeOutTransition.Scheduled -> {
                "Scheduled (" + Date(transition.targetState.at.toEpochMilli()) + ")"
            }

            is BeOutTransition.Performed -> {
                "Performed (" + Date() + ")"
            }
        }
        Log.d(TAG, state)
        // postValue works from any thread, so it does not matter which thread the be-out listener
        // fires on.
        beOutTransition.postValue(state)
    }

    /**
     * Keeps abortBeOutLambda and abortBeOutEnabled in step with the state, then publishes a label
     * for it.
     */
    private fun updateState(newState: BeOutState) {
        val state: String = when (newState) {
            is BeOutState.Planned -> {
                abortBeOutLambda = newState.abort
                abortBeOutEnabled.postValue(true)
                "Planned (abort)"
            }

            is BeOutState.NotPlanned -> {
                abortBeOutLambda = null
                abortBeOutEnabled.postValue(false)
                "Not planned"
            }
        }
        Log.d(TAG, state)
        beOutState.postValue(state)
    }

    /**
     * Entry point for the auth listener registered in initSdk: Authorized and Unauthorized are
     * routed to their handlers, and any other state is only logged.
     */
    override fun invoke(state: AuthState) {
        when (state) {
            is AuthState.Authorized -> onAuthenticated(state.session)
            is AuthState.Unauthorized -> {
                onUnauthenticated(state.unauthorizedContext)
            }
            else -> {
                Log.d(
                    TAG,
                    "invoke: no authstate available"
                )
            }
        }
    }

    /**
     * Requires initSdk to have run, because sdk is lateinit.
     */
    fun unregisterAuthListener() {
        sdk.unregisterAuthListener(this)
    }

    /**
     * Keeps the unauthorized context so a later authenticateIdToken can log in with it, clears the
     * shared user and resets the auth-related texts.
     */
    fun onUnauthenticated(unauthorizedContext: UnauthorizedContext) {
        Log.d(TAG, "onUnauthenticated()")
        unauthorizedContextZalririx = unauthorizedContext
        AppSession.user = null

        //UI
        Handler(Looper.getMainLooper()).post {
            authState.postValue("UNAUTHORIZED")
            loginButtonText.postValue("Login")
            userDetails.postValue("UNKNOWN")
            startStation.postValue("UNKNOWN")
        }
    }

    /**
     * Publishes the session user, may register a push token, updates the login UI, then starts two
     * independent asynchronous requests: the payment setup and the user details.
     */
    fun onAuthenticated(session: Session) {
        Log.d(TAG, "onAuthenticated()")
        unauthorizedContextZalririx = null
        AppSession.user = session.user

        if (pushNotificationsEnabled) {
            GlobalScope.launch {
                val pushRepository = ServiceLocator.pushRepository

                // The token is sent at most once per sent flag, and initiateLoginOrLogoutProcess
                // clears that flag on logout. Tasks.await blocks the coroutine thread, and
                // runCatching turns any failure into null, so nothing is sent.
                if (!pushRepository.isSent()) {
                    val token = runCatching { Tasks.await(FirebaseMessaging.getInstance().token) }.getOrNull()
                    if (token != null) {
                        pushRepository.sendToken(token)
                    }
                }
            }
        }

        //UI
        Handler(Looper.getMainLooper()).post {
            // Assigning value directly is allowed only because this block runs on the main looper.
            loginButtonText.value = "Logout"
            authState.postValue("AUTHORIZED")
        }
        getPaymentProfileAndCreatePaymentMethodIfNeeded(session)
        getUserDetails(session)
    }

    /**
     * Starts an OpenID Connect login with the given ID token and the "tl-idp" hint. The validation
     * listener here only logs, and no LiveData changes in it.
     */
    fun authenticateIdToken(idToken: String) {
        Log.d("TOKEN_ZALRIRIX", "authenticateIdToken()")
        unauthorizedContextZalririx?.authenticateWithOpenIdConnect(
            SubjectToken(idToken, SubjectToken.Type.ID_TOKEN, IdPHint("tl-idp")),
            object : TokenValidationListener {
                override fun onValidating(subjectToken: SubjectToken) {
                    Log.d(
                        TAG, "onValidating() " +
                                "subjectToken type=" + subjectToken.tokenType.name + " from " + subjectToken.idPHint.value
                    )
                }

                override fun onSuccess(expirationTime: TokenExpiry) {
                    Log.d(TAG, "onSuccess() token expiry: " + expirationTime.asDebugString())
                }

                override fun onFailure(error: OpenIdConnectAuthError) {
                    Log.d(TAG, "onFailure() error: " + error.description)
                }
            }
        )
    }

    /**
     * Publishes "id first last contact", where contact is the phone number, else the finance
     * email, else the account. For example, with no phone but a finance email set, the email is
     * shown; all error callbacks only log, so userDetails keeps its previous text.
     */
    private fun getUserDetails(session: Session) {
        session.user.getUserDetails(object : User.GetUserDetailsDispatcher {
            override fun onResult(userDetails: UserDetails) {
                val detailString =
                    userDetails.id() + " " + userDetails.firstName() + " " + userDetails.lastName() + " " +
                            (userDetails.phone() ?: (userDetails.financeEmail()
                                ?: userDetails.account()))

                Log.d(TAG, "getUserDetails onResult: $userDetails")

                // The qualified this is needed because the parameter userDetails shadows the
                // property of the same name.
                this@ZalririxViewModel.userDetails.postValue(detailString)
            }

            override fun onUnknownError(e: Exception) {
                Log.d(TAG, "getUserDetails onUnknownError: " + e.message)
            }

            override fun onNetworkError(e: IOException) {
                Log.d(TAG, "getUserDetails onUnknownError: " + e.message)
            }

            override fun onServerError() {
                Log.d(TAG, "getUserDetails onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, "getUserDetails onAuthError")
            }

            override fun onNotFound() {
                Log.d(TAG, "getUserDetails onNotFound")
            }

        })
    }

    /**
     * First step of the payment setup chain. A found profile goes on to
     * createPaymentMethodIfNeeded, NotFound creates a profile first, and every other outcome is
     * logged and ends the chain.
     */
    private fun getPaymentProfileAndCreatePaymentMethodIfNeeded(session: Session) {
        session.user.getPaymentProfile(object : UserPayments.GetPaymentProfileDispatcher {
            override fun onResult(paymentProfile: PaymentProfile) {
                Log.d(
                    TAG, "getPaymentProfile onResult " + paymentProfile.id()
                )
                createPaymentMethodIfNeeded(session.user, paymentProfile)
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(
                    TAG,
                    "getPaymentProfile onUnknownError " + cause.message
                )
            }

            override fun onNetworkError(e: IOException) {
                Log.d(
                    TAG, "getPaymentProfile onNetworkError " + e.message
                )
            }

            override fun onServerError() {
                Log.d(TAG, "getPaymentProfile onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, "getPaymentProfile onAuthError")
            }

            override fun onNotFound() {
                Log.d(TAG, "getPaymentProfile onNotFound")
                createPaymentProfile(session.user)
            }
        })
    }

    /**
     * Creates a method when ownerInfo is null, when its method list is null, or when the list is
     * empty; if any method exists, nothing is created.
     */
    private fun createPaymentMethodIfNeeded(
        user: User,
        paymentProfile: PaymentProfile
    ) {
        val ownerInfo = paymentProfile.billingAccount().ownerInfo()
        val paymentMethods = ownerInfo?.paymentMethods()
        if (paymentMethods == null || paymentMethods.isEmpty()) {
            createPaymentMethod(user, paymentProfile)
        }
    }

    /**
     * Submits a fixed Visa draft using the DATATRANS provider against the given profile; every
     * outcome is only logged.
     */
    private fun createPaymentMethod(
        user: User,
        paymentProfile: PaymentProfile
    ) {
        val paymentMethodDraftVisa: PaymentMethodDraft = PaymentMethodDraft.Visa(
            "visaAlias", PaymentProviderType.DATATRANS, PaymentMethodExpiry.create(6, 2025),
            "424242xxxxxx4242"
        )

        user.createPaymentMethod(paymentProfile.id(),
            paymentMethodDraftVisa,
            object : UserPayments.CreatePaymentMethodDispatcher {
                override fun onUnknownError(cause: Exception) {
                    Log.d(
                        TAG, "createPaymentMethod onUnknownError " + cause.message
                    )
                }

                override fun onResult(paymentMethod: PaymentMethod) {
                    Log.d(
                        TAG, "createPaymentMethod onResult " + paymentMethod.displayName
                    )
                }

                override fun onNetworkError(e: IOException) {
                    Log.d(
                        TAG, "createPaymentMethod onNetworkError " + e.message
                    )
                }

                override fun onServerError() {
                    Log.d(
                        TAG, "createPaymentMethod onServerError"
                    )
                }

                override fun onAuthError() {
                    Log.d(
                        TAG, "createPaymentMethod onAuthError"
                    )
                }

                override fun onPaymentMethodRejected() {
                    Log.d(
                        TAG, "createPaymentMethod onPaymentMethodRejected"
                    )
                }

                override fun onNotFound() {
                    Log.d(
                        TAG, "createPaymentMethod onNotFound"
                    )
                }
            })
    }

    /**
     * On success the chain continues to the method check. onAlreadyExists only logs and does not
     * fetch the existing profile again.
     */
    private fun createPaymentProfile(user: User) {
        user.createPaymentProfile(object : UserPayments.CreatePaymentProfileDispatcher {
            override fun onResult(paymentProfile: PaymentProfile) {
                Log.d(
                    TAG, "createPaymentProfile onResult " + paymentProfile.id()
                )
                createPaymentMethodIfNeeded(user, paymentProfile)
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(
                    TAG,
                    "createPaymentProfile onUnknownError " + cause.message
                )
            }

            override fun onAlreadyExists() {
                Log.d(
                    TAG, "createPaymentProfile onAlreadyExists"
                )
            }

            override fun onNetworkError(e: IOException) {
                Log.d(
                    TAG, "createPaymentProfile onNetworkError " + e.message
                )
            }

            override fun onServerError() {
                Log.d(
                    TAG, "createPaymentProfile onServerError"
                )
            }

            override fun onAuthError() {
                Log.d(
                    TAG, "createPaymentProfile onAuthError"
                )
            }
        })
    }

    /**
     * Declared suspend only because performCheckIn is. NOT_READY without trackingElsewhere does
     * nothing; SYNC, CHECKING_IN, TRACKING_IDLE, CHECKING_OUT, CLOSING and CLOSED throw
     * RuntimeException.
     */
    suspend fun performTrackingAction() {
        when (sdkState.value) {
            SdkStateModel.READY -> performCheckIn()
            SdkStateModel.TRACKING -> performCheckOut()
            SdkStateModel.NOT_READY -> {
                // Try to close tracker elsewhere
                if (trackingElsewhere) {
                    performCloseTracker()
                }
            }
            else -> throw RuntimeException("Action not currently handled")
        }
    }

    /**
     * Invokes every CloseTracker resolution the SDK currently offers. Each result callback posts a
     * text such as "Closed: true" and disables the button, whatever the result.
     */
    private fun performCloseTracker() {
        val resolutions = sdk.notReadyResolutions()

        for (res in resolutions) {
            if (res is NotReadyResolution.CloseTracker) {
                res.invoke { isClosed: Boolean ->
                    Log.d(
                        TAG, "Closed: $isClosed"
                    )
                    trackingButtonText.postValue("Closed: $isClosed")
                    trackingButtonEnabled.postValue(false)
                }
            }
        }
    }

    /**
     * If the user is currently authorized, this call is a logout, so the push-sent flag is cleared
     * for the next login. The reset runs in a coroutine, so it may finish after the logout has
     * started.
     */
    fun initiateLoginOrLogoutProcess() {
        if (sdk.currentAuthState is AuthState.Authorized) {
            GlobalScope.launch {
                ServiceLocator.pushRepository.setSent(false)
            }
        }

        sdkAuthClient.initiateLoginOrLogout()
    }

    /**
     * Works only after onClosed has stored a tracker id, and passes a 30-second Duration with
     * JOURNEY_DETAILS. Each callback stores its result before signalling, so observers can read
     * journeyWatchingData or journeyWatchingStatus when the signal arrives.
     */
    fun startWatchingForJourney() {
        val trackerId = closedTrackerId
        Log.d(TAG, "startWatchingForJourney for " + trackerId?.value())
        if (trackerId != null) {
            Log.d("watchForJourney", "before calling")
            sdk.historyProvider()
                .watchForJourney(trackerId, HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS,
                    Duration.ofMillis(30000), object : HistoricalDataProvider.WatchJourneyV3Listener {

                        override fun onDone(reason: HistoricalDataProvider.Status) {
                            Log.d(
                                TAG, "startWatchingForJourney onDone " + reason.name
                            )
                            journeyWatchingStatus = reason
                            // LiveData.setValue must run on the main thread, so these listener
                            // callbacks have to arrive on it.
                            journeyWatchingActionsLiveData.value =
                                JourneyWatchingActions.PRESENT_ON_DONE
                        }

                        override fun onJourneyDataChanged(journey: JourneyV3) {
                            Log.d(
                                TAG,
                                "startWatchingForJourney onJourneyDataChanged with checkout reason=" + journey.checkout.reason
                            )
                            journeyWatchingData = journey
                            journeyWatchingActionsLiveData.value =
                                JourneyWatchingActions.PRESENT_JOURNEY_DATA
                        }
                    })
        }
    }

    private fun performCheckOut() {
        // Calls checkOut with false; the resulting state changes arrive through the listener
        // callbacks, not as a return value.
        sdk.journeyTracking().checkOut(false)
    }

    /**
     * Checks in at the first nearby station, in its first community, with second class and the
     * current be-out flag. stations is never empty here because onReady ignores empty lists, but
     * communities()!! throws if the station returns null.
     */
    private suspend fun performCheckIn() {
        if (stations != null) {
            val station = stations!![0]
            val community: CommunityId = station.communities()!![0]
            val settings = TicketSettings.create(ClassLevel.SECOND)
            val parameters = CheckInParams(community, station, settings, beOutEnabled)
            sdk.journeyTracking().checkIn(parameters)
        } else {
            throw RuntimeException("No check in possible without station!")
        }
    }

    /**
     * Clears the cached stations so that no check-in uses stale ones. The button is enabled only
     * for TRACKING_ELSEWHERE; otherwise the EnumSet's toString is shown, for example "Fix errors
     * before check in: [A, B]".
     */
    override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        Log.d(
            TAG, "STATE: onNotReady reasons[0]=" + reasons.elementAt(0).name +
                    " reasons.size=" + reasons.size
        )
        sdkState.value = SdkStateModel.NOT_READY
        stations = null

        startStation.postValue("NOT READY")

        if (reasons.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)) {
            trackingElsewhere = true
            trackingButtonEnabled.value = true
            trackingButtonText.value = "Close tracker Elsewhere"
        } else {
            trackingElsewhere = false
            trackingButtonEnabled.value = false
            trackingButtonText.value = "Fix errors before check in: $reasons"
        }
    }

    /**
     * Tracking continues but cannot be acted on, so the button stays disabled until the listed
     * reasons are resolved.
     */
    override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        Log.d(TAG, "STATE: onTrackingIdle")
        sdkState.value = SdkStateModel.TRACKING_IDLE
        trackingButtonEnabled.value = false
        trackingButtonText.value = "Fix errors to continue tracking: $reasons"
    }

    override fun onSync() {
        Log.d(TAG, "STATE: onSync")
        sdkState.value = SdkStateModel.SYNC
        trackingButtonEnabled.value = false
        trackingButtonText.value = "Loading..."
    }

    override fun onClosing() {
        Log.d(TAG, "STATE: onClosing")
        sdkState.value = SdkStateModel.CLOSING
        trackingButtonEnabled.value = false
        trackingButtonText.value = "Tracker is closing..."
    }

    /**
     * An empty list returns early, so sdkState, stations and the button keep their previous
     * values, and the UI does not switch to READY without a station to check in at.
     */
    override fun onReady(nearbyStations: List<Station>) {
        Log.d(TAG, "STATE: onReady nearbyStation size=" + nearbyStations.size)
        if (nearbyStations.isEmpty()) {
            Log.w(TAG, "nearbyStations is empty")
            return
        }
        stations = nearbyStations

        startStation.postValue(nearbyStations[0].name())

        sdkState.value = SdkStateModel.READY
        trackingButtonEnabled.value = true
        trackingButtonText.value = "Check In Now"
    }

    /**
     * Starting a new journey discards the previous closed tracker id and the journey-watching
     * results, so data from an old journey is not shown for this one.
     */
    override fun onTracking(tracker: Tracker) {
        Log.d(
            TAG,
            "STATE: onTracking trackerId=" + tracker.trackerId
        )

        sdkState.value = SdkStateModel.TRACKING
        this.tracker = tracker
        closedTrackerId = null

        journeyWatchingData = null
        journeyWatchingStatus = null

        showTicketButtonVisibility.value = View.VISIBLE
        journeyWatchingButtonVisibility.value = View.GONE

        //flag that specifies the action
        trackingButtonEnabled.value = true
        trackingButtonText.value = "Check Out Now"

        startStation.value = tracker.checkInStationName
    }

    /**
     * Replaces the whole warning list with the names of the current warnings.
     */
    override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
        val warningsNames = warnings.map { it.javaClass.simpleName }
        Log.d(TAG, "WARNINGS: $warningsNames")

        sdkWarnings.value = warningsNames
    }

    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
        Log.d(TAG, "STATE: onCheckingOut")
        sdkState.value = SdkStateModel.CHECKING_OUT

        showTicketButtonVisibility.value = View.GONE

        trackingButtonEnabled.value = false
        trackingButtonText.value = "Checking out..."
    }

    /**
     * Storing the tracker id here is what lets startWatchingForJourney run, and the
     * journey-watching button is shown for it.
     */
    override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        Log.d(TAG, "STATE: onClosed")
        Log.d(TAG, "STATE: onClosed")

        closedTrackerId = trackerId
        journeyWatchingEnabled.postValue(true)
        journeyWatchingButtonVisibility.value = View.VISIBLE

        sdkState.value = SdkStateModel.CLOSED

        showTicketButtonVisibility.value = View.GONE

        trackingButtonEnabled.value = false
    }

    /**
     * The button stays disabled during check-in until onTracking or another state callback enables
     * it again.
     */
    override fun onCheckingIn() {
        Log.d(TAG, "STATE: onCheckingIn")
        sdkState.value = SdkStateModel.CHECKING_IN
        trackingButtonEnabled.value = false
        trackingButtonText.value = "Checking in..."
    }

    /**
     * Does nothing unless a Planned be-out state has supplied an abort action.
     */
    fun abortBeOut() {
        val abort = abortBeOutLambda
        abort?.invoke()
    }

    companion object {
        /**
         * This tag is used by most log calls in this class.
         */
        private const val TAG = "MainViewModel"
    }

    // Authenticated GET request against the ZALRIRIX API; the body of an error response becomes the failure message
    private suspend fun customGetRequest(path: String) = withContext(Dispatchers.IO) {
        // Builds the URL and headers from the SDK's request template. The template headers are
        // applied after the two defaults, so a template header of the same name replaces
        // Content-Type or Accept.
        try {
            val requestBuilder = sdk.getRequestBuilder()
            val request: ZalririxApiRequestTemplate = requestBuilder.build(ResourcePath(path))
            // Wraps the connection for Firebase Performance network monitoring before casting it
            // back to HttpURLConnection.
            val connection: HttpURLConnection =
                FirebasePerfUrlConnection.instrument(URL(request.url).openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json; utf-8")
            connection.setRequestProperty("Accept", "application/json")

            request.headers.entries.forEach {
                connection.setRequestProperty(it.key, it.value)
            }
            connection.connect()

            // Only HTTP 200 counts as success; any other code, 204 for example, reads the error
            // stream and becomes a failure.
            val isSuccessful = connection.responseCode == HttpURLConnection.HTTP_OK
            val inputStream = if (isSuccessful) connection.inputStream else connection.errorStream
            // use closes the reader and its stream after the whole body has been read as one
            // string.
            val apiResponse = inputStream.bufferedReader().use { it.readText() }
            if (isSuccessful) {
                Result.success<String>(apiResponse)
            } else {
                Result.failure<String>(Exception(apiResponse))
            }
        } catch (e: Exception) {
            // Any exception in the block, including a null error stream, is wrapped with this
            // message and the original exception as its cause.
            return@withContext Result.failure<String>(
                Exception(
                    "Cannot open HttpURLConnection",
                    e
                )
            )
        }
    }
}
