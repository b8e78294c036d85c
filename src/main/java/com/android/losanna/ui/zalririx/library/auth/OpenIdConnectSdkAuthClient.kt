/*
 * Wraps a ZalririxSdk built in initSdk and turns its auth and journey-tracking callbacks into
 * LiveData that screens observe. Auth changes reach invoke, which hands off to onUnauthenticated
 * or onAuthenticated. onAuthenticated stores the session, then fetches the payment profile and the
 * user details, and writes app-side user fields back to the SDK. Each tracking callback posts its
 * matching SdkState to sdkState, and performTrackingAction reads that value to choose a check-in,
 * a check-out or a tracker close. initSdk must run before any other method that uses sdk, because
 * that property is lateinit.
 */
package com.android.losanna.ui.zalririx.library.auth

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
import androidx.lifecycle.MutableLiveData
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.main.JourneyWatchingActions
import com.android.losanna.utils.UserManagerTL
import com.zalririx.example.sdk.sample.ui.main.TicketActions
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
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
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.io.IOException
import java.net.URL
import java.util.Date
import java.util.EnumSet

/**
 * Bridges ZalririxSdk authentication and journey-tracking callbacks into LiveData for the UI. It
 * implements Function1<AuthState, Unit> so that it can be passed to registerAuthListener, which
 * then calls invoke on each auth change.
 */
class OpenIdConnectSdkAuthClient(context: Context) :
    ZalririxSdkAuthClient(context), Function1<AuthState, Unit>,JourneyTracking.Listener {

    /**
     * Read once when the object is built. initSdk refuses a blank value and builds the API base
     * URL from the same resource.
     */
    private val broUrlString = context.getString(R.string.sdk_api_bro_url)
    /**
     * May be blank, in which case getAuthStyle leaves the STS URL out of the authorization style.
     */
    private val stsUrlString = context.getString(R.string.sdk_api_sts_url)
    /**
     * Set while the SDK reports Unauthorized and cleared on Authorized. authenticateIdToken calls
     * through it, so a token passed while this is null has no effect.
     */
    private var unauthorizedContext: UnauthorizedContext? = null
    /**
     * Written only by the success path of the payment-profile fetch that follows login.
     */
    var payProfile: PaymentProfile? = null

    /**
     * The values posted here are "AUTHORIZED" and "UNAUTHORIZED". "UNKNOWN" remains until the
     * first auth callback arrives.
     */
    val authState = MutableLiveData("UNKNOWN")
    /**
     * Starts at SYNC. Every JourneyTracking.Listener state callback below posts one value, and
     * performTrackingAction and performCheckOut branch on it.
     */
    val sdkState = MutableLiveData(SdkState.SYNC)
    /**
     * Holds the reason set from the latest onNotReady. Nothing resets it when the SDK leaves
     * NOT_READY.
     */
    val sdkStateNotReady = MutableLiveData<Set<JourneyTracking.NotReadyReason>>(emptySet())
    /**
     * Updated only when onTrackingIdle receives a non-empty reason set, so it can still show older
     * reasons.
     */
    val sdkIdleState = MutableLiveData<Set<JourneyTracking.TrackingIdleReason>>(setOf())
    /**
     * performCheckIn posts "USER_INSOLVENT" or "MISSING_USER_DATA" here. Any other check-in result
     * leaves the previous text in place.
     */
    val checkInError = MutableLiveData("UNKNOWN")
    /**
     * Simple class names of the SDK warnings, seeded in initSdk and replaced on every
     * onWarningsChanged.
     */
    val sdkWarnings = MutableLiveData<List<String>>(emptyList())
    val sdkVersion = MutableLiveData("UNKNOWN")
    /**
     * Assigned in initSdk. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sdk: ZalririxSdk

    /**
     * The tracker from the most recent onTracking. It stays set after that tracker closes.
     */
    var tracker: Tracker? = null
     /**
      * Station list from the latest non-empty onReady, set to null by onNotReady. performCheckIn
      * reads the entry at currentSelectedStation.
      */
     var stations: List<Station>? = null
    /**
     * Index into stations used at check-in. List.get throws IndexOutOfBoundsException if it is
     * past the end of the current list.
     */
    var currentSelectedStation = 0

    /**
     * Typed as OpenIdConnectSession so that initiateLoginOrLogout can call logout. It is null
     * while unauthorized.
     */
    var session: OpenIdConnectSession? = null
    /**
     * Display text for the signed-in user: id, first name, last name, then the phone if present,
     * else the finance email, else the account.
     */
    var userDetailsZalririx = MutableLiveData("UNKNOWN")
    val startStation = MutableLiveData("UNKNOWN")

    /**
     * initSdk reads this to decide whether to hook up the be-out service. performCheckIn
     * overwrites it from the user preference, which affects the check-in parameters and any later
     * initSdk call.
     */
    var smartStop = false
    var pushNotificationsEnabled = false
    /**
     * True only while the last onNotReady reasons included TRACKING_ELSEWHERE. In that case
     * performTrackingAction closes the tracker instead of doing nothing.
     */
    private var trackingElsewhere = false
    val beOutState = MutableLiveData("UNKNOWN")
    val beOutTransition = MutableLiveData("UNKNOWN")
    /**
     * The abort callback of a Planned be-out state. It is nulled for any other state, which turns
     * abortBeOut into a no-op.
     */
    private var abortBeOutLambda: (() -> Unit)? = null
    val abortBeOutEnabled = MutableLiveData(false)
    /**
     * Only performCloseTracker writes this, posting "Closed: <result>".
     */
    val trackingButtonText = MutableLiveData("Loading...")
    val loginButtonText = MutableLiveData("Login")
    /**
     * Enabled by onTracking and by a TRACKING_ELSEWHERE not-ready state. Disabled by check-out, by
     * a close, and by other not-ready states.
     */
    val trackingButtonEnabled = MutableLiveData(false)
    val loginButtonEnabled = MutableLiveData(true)
    /**
     * Switched on by onClosed, once there is a closed tracker id for startWatchingForJourney.
     */
    val journeyWatchingEnabled = MutableLiveData(false)
    var isPaymentZalririxMethodSetup = MutableLiveData(false)
    /**
     * Id of the tracker that last closed. onTracking clears it, so it only refers to a tracker
     * that closed after the latest tracking start.
     */
    private var closedTrackerId: TrackerId? = null
    /**
     * Latest journey from watchForJourney, read by observers after PRESENT_JOURNEY_DATA. Reset on
     * each new tracking start.
     */
    var journeyWatchingData: JourneyV3? = null
    var journeyWatchingStatus:  HistoricalDataProvider.Status? = null
    var ticketDecodedData = "EMPTY!"

    /**
     * Builds and configures the SDK, registers this object as both the auth listener and the
     * tracking listener, and returns the instance it also stored in sdk.
     */
    override fun initSdk(context: Context): ZalririxSdk {

        // Throws before the builder runs, so no SDK instance exists without a base URL.
        if (broUrlString.isBlank()) {
            throw IllegalArgumentException("Make sure to update sdk_api_bro_url")
        }
        // The application context is given to the builder and to the notification, so neither
        // depends on the caller's Activity.
        sdk = zalririxSdkBuilder(context.applicationContext) {
            appDomain(this@OpenIdConnectSdkAuthClient.appDomain)
            appName(this@OpenIdConnectSdkAuthClient.appName)
            // The auth style depends on whether the STS URL resource is blank; see getAuthStyle.
            authorizationStyle(getAuthStyle(stsUrlString))
            // Reads the same resource as broUrlString. The URL constructor throws
            // MalformedURLException if the text is not a valid URL.
            apiBaseUrl(ApiBaseUrl(URL(context.getString(R.string.sdk_api_bro_url))))
        }.build()

        // From here on, invoke receives every auth state. unregisterAuthListener must be given
        // this same instance to undo it.
        sdk.registerAuthListener(this)
        // After this call the tracking callbacks below start writing sdkState.
        sdk.journeyTracking().setStateListener(this)
        // The SDK shows this notification while it works in the background, so it is created
        // before any tracking can start.
        sdk.journeyTracking().setServiceNotification(notification(context.applicationContext))
        // Seeds the warnings list before any onWarningsChanged call arrives.
        sdkWarnings.postValue(sdk.journeyTracking().warnings.map { it.javaClass.simpleName })
        sdkVersion.postValue(ZalririxSdk.versionName)
        // The be-out service is hooked up only if smartStop is already true when initSdk runs.
        // Otherwise beOutState keeps its initial "UNKNOWN".
        if (smartStop) {
            sdk.beOutService().apply {
                // Inside apply, beOutState resolves to the service's own property rather than this
                // class's LiveData. That lets the current state show before the first transition
                // arrives.
                updateState(beOutState)
                // Each transition updates the transition text first and then the state text, using
                // the transition's target state.
                registerBeOutServiceListener { transition: BeOutTransition ->
                    updateTransition(transition)
                    updateState(transition.targetState)
                }
            }
        }

        return sdk
    }

    /**
     * Undoes registerAuthListener from initSdk. It needs sdk to be initialised.
     */
    fun unregisterAuthListener(){
        sdk.unregisterAuthListener(this);
    }
    /**
     * Builds the transition text by type. Aborted shows its reason name, Scheduled shows its
     * target time converted through epoch milliseconds, and any other type is reported as
     * Performed with the current time.
     */
    private fun updateTransition(transition: BeOutTransition) {
        var message: String
        if (transition is BeOutTransition.Aborted) {
            message = "Aborted (" + transition.reason.name + ")"
        } else if (transition is BeOutTransition.Scheduled) {
            message =
                "Scheduled (" + Date(transition.targetState.at.toEpochMilli()) + ")"
        } else {
            message = "Performed (" + Date() + ")"
        }
        Log.d(TAG, ZALRIRIX_SDK_TAG + message)
        beOutTransition.postValue(message)
    }
    /**
     * Only a Planned state keeps its abort callback and enables the abort control. Any other state
     * clears both, so abortBeOut can never run a stale callback.
     */
    private fun updateState(state: BeOutState) {
        var message: String
        if (state is BeOutState.Planned) {
            abortBeOutLambda = state.abort
            abortBeOutEnabled.postValue(true)
            message = "Planned (abort)"
        } else {
            abortBeOutLambda = null
            abortBeOutEnabled.postValue(false)
            message = "Not planned"
        }
        Log.d(TAG, ZALRIRIX_SDK_TAG + message)
        beOutState.postValue(message)
    }

    /**
     * Notification displayed when the SDK is active in background (tracking/idle)
     */
    private fun notification(context: Context): Notification =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a builder with a channel id needs that channel to exist. Creating a
            // channel that already exists with the same values does nothing, so calling this on
            // every init is allowed.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "ZalririxID",
                    context.getString(com.zalririx.sdk.R.string.zalririx_sdk_notification_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // The channel id here must match the one created just above.
            android.app.Notification.Builder(context, "ZalririxID")
        } else {
            // Builders before API 26 take no channel. PendingIntent.FLAG_IMMUTABLE, set below, is
            // required from API 31 on.
            android.app.Notification.Builder(context)
        })
            .setSmallIcon(R.drawable.ic_tl_logo) // Set with your app's icon
            .setContentTitle(context.getString(R.string.FAIRTI_Q))
            .setContentText(context.getString(com.zalririx.sdk.R.string.zalririx_sdk_notification_message))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    42,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            ).setOngoing(true)
            .build()


    /**
     * Customize the authorization style. For debug apps set clientId and sts url (if it's different
     * from api)
     */
    private fun getAuthStyle(stsUrlString: String): OpenIdConnectAuthorizationStyle =
        when (stsUrlString.isNotBlank()) {
            // With a non-blank STS string the URL is passed explicitly. A malformed value throws
            // MalformedURLException during initSdk.
            true -> OpenIdConnectAuthorizationStyle(
                this.clientId,
                URL(stsUrlString)
            )
            // A blank STS string leaves only the client id in the authorization style.
            false -> OpenIdConnectAuthorizationStyle(this.clientId)
        }

    /**
     * Logs out when currently authorized.
     */
    override fun initiateLoginOrLogout() {
        // Acts only in the Authorized state. Local fields are reset later, when invoke receives an
        // Unauthorized state.
        if (sdk.currentAuthState is AuthState.Authorized) {
            session?.logout()
        }

    }

    /**
     * id_token and authenticated in one step
     */
    fun authenticateIdToken(idToken: String) {
        // Only the token's hash code is logged, which lets log lines be matched without writing
        // the token itself.
        Log.d(TAG, ZALRIRIX_SDK_TAG + "TOKEN_ZALRIRIX " + idToken.hashCode())
        // Null-safe call, so the token is used only while an Unauthorized context is held.
        unauthorizedContext?.authenticateWithOpenIdConnect(
            SubjectToken(
                idToken,
                SubjectToken.Type.ID_TOKEN,
                idPHint =  IdPHint("tl-idp")),
            object : TokenValidationListener {
                // The three callbacks below only log. The resulting session reaches this class
                // through invoke as an Authorized state.
                override fun onValidating(subjectToken: SubjectToken) {
                    val idPName = subjectToken.idPHint.value
                    val tokenType = subjectToken.tokenType
                    Log.d(TAG, ZALRIRIX_SDK_TAG +"onValidating() subjectToken type=${tokenType.name} from $idPName")
                }

                // The expiry is logged as the SDK's debug string.
                override fun onSuccess(expirationTime: TokenExpiry) {
                    val exp = expirationTime.asDebugString()
                    Log.d(TAG, ZALRIRIX_SDK_TAG + "onSuccess() token expiry: $exp")
                }

                // A failed validation leaves unauthorizedContext as it was, so a new token can be
                // tried again.
                override fun onFailure(error: OpenIdConnectAuthError) {
                    val desc = error.description
                    Log.d(TAG, ZALRIRIX_SDK_TAG +"onFailure() error: $desc")
                }
            }
        )
    }

    /**
     * Called by the SDK for each auth change because this object was registered in initSdk. Any
     * state other than these two is ignored.
     */
    override fun invoke(authState: AuthState) {
        if (authState is AuthState.Unauthorized) {
            onUnauthenticated(authState.unauthorizedContext)
        } else if (authState is AuthState.Authorized) {
            onAuthenticated(authState.session)
        }
    }

    /**
     * On success this stores the profile and updates isPaymentZalririxMethodSetup. On every error
     * path both stay unchanged.
     */
    private fun getPaymentProfileAndCreatePaymentMethodIfNeeded(session: Session) {
        // Asks the SDK for the user's payment profile. Only onResult continues; each error
        // callback only logs.
        session.user.getPaymentProfile(object : UserPayments.GetPaymentProfileDispatcher {
            override fun onResult(paymentProfile: PaymentProfile) {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getPaymentProfile onResult " + paymentProfile.id())
                // The profile is stored before the payment-method check, so payProfile is set
                // whatever that check posts.
                payProfile = paymentProfile
               createPaymentMethodIfNeeded(session.user, paymentProfile)
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "getPaymentProfile onUnknownError " + cause.message
                )
            }

            override fun onNetworkError(cause: IOException) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "getPaymentProfile onNetworkError " + cause.message
                )
            }

            override fun onServerError() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getPaymentProfile onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getPaymentProfile onAuthError")
            }

            override fun onNotFound() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getPaymentProfile onNotFound")
            }
        })
    }

    /**
     * Posts whether the profile's owner already has any payment method; it does not create one.
     */
    private fun createPaymentMethodIfNeeded(user: User, paymentProfile: PaymentProfile) {
        Log.d(
            TAG,
            ZALRIRIX_SDK_TAG + "Payment " + paymentProfile.billingAccount()
                .ownerInfo()?.paymentMethods().toString() + " User: " + user.toString()
        )
        // True only when ownerInfo is non-null and its list has at least one entry. For example, a
        // null ownerInfo or an empty list both post false.
        if (paymentProfile.billingAccount().ownerInfo()?.paymentMethods()
                .isNullOrEmpty()
        ) {
            isPaymentZalririxMethodSetup.postValue(false)
        } else {
            isPaymentZalririxMethodSetup.postValue(true)
        }
    }

    private fun createPaymentMethod(user: User, paymentProfile: PaymentProfile) {
        user.createPaymentMethod(
            paymentProfile.id(),
            PaymentMethodDraft.Visa(
                "visaAlias", PaymentProviderType.DATATRANS,
                PaymentMethodExpiry.create(6, 2025), "424242xxxxxx4242"
            ),
            object : UserPayments.CreatePaymentMethodDispatcher {
                override fun onUnknownError(cause: Exception) {
                    Log.d(
                        TAG,
                        "createPaymentMethod onUnknownError " + cause.message
                    )
                }

                override fun onResult(paymentMethod: PaymentMethod) {
                    Log.d(
                        TAG,
                        "createPaymentMethod onResult " + paymentMethod.displayName
                    )
                }

                override fun onNetworkError(cause: IOException) {
                    Log.d(
                        TAG,
                        "createPaymentMethod onNetworkError " + cause.message
                    )
                }

                override fun onServerError() {
                    Log.d(TAG, "createPaymentMethod onServerError")
                }

                override fun onAuthError() {
                    Log.d(TAG, "createPaymentMethod onAuthError")
                }

                override fun onPaymentMethodRejected() {
                    Log.d(TAG, "createPaymentMethod onPaymentMethodRejected")
                }

                override fun onNotFound() {
                    Log.d(TAG, "createPaymentMethod onNotFound")
                }
            }
        )
    }

    private fun createPaymentProfile(user: User) {
        user.createPaymentProfile(object : UserPayments.CreatePaymentProfileDispatcher {
            override fun onResult(paymentProfile: PaymentProfile) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "createPaymentProfile onResult " + paymentProfile.id()
                )
                createPaymentMethodIfNeeded(user, paymentProfile)
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "createPaymentProfile onUnknownError " + cause.message
                )
            }

            override fun onAlreadyExists() {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "createPaymentProfile onAlreadyExists"
                )
            }

            override fun onNetworkError(cause: IOException) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "createPaymentProfile onNetworkError " + cause.message
                )
            }

            override fun onServerError() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "createPaymentProfile onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "createPaymentProfile onAuthError")
            }
        })
    }

    /**
     * Fetches the SDK user details, shows them, and pushes the app user's fields back through
     * setUserDetails. Error callbacks only log.
     */
    private fun getUserDetails(session: Session) {
        session.user.getUserDetails(object : User.GetUserDetailsDispatcher {
            override fun onResult(userDetails: UserDetails) {
                // For example, id "7", first "Ana", last "Roy", a null phone and a finance email
                // "a@b" give "7 Ana Roy a@b". If phone and email are both null, the account is
                // appended instead.
                var firstName = userDetails.id() + " " + userDetails.firstName() + " " + userDetails.lastName() + " " + if (userDetails.phone() != null) userDetails.phone() else if (userDetails.financeEmail() != null) userDetails.financeEmail() else userDetails.account()
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "getUserDetails onResult: " + userDetails.toString()
                )

                // The update starts from the fetched details, then overwrites names, birth date
                // and finance email from the app user. When getUserTL() returns null, those fields
                // are set to null.
                var userDetailsUpdate = UserDetails.Update(userDetails)
                userDetailsUpdate.firstName = UserManagerTL.getUserTL()?.name
                userDetailsUpdate.lastName = UserManagerTL.getUserTL()?.lastName
                userDetailsUpdate.dateOfBirth = UserManagerTL.getUserTL()?.birthDate
                userDetailsUpdate.financeEmail = UserManagerTL.getUserTL()?.email
                // The language sent with every update is fixed to "fr".
                userDetailsUpdate.language = "fr"

                // Sent before the local text is posted. Its own onResult posts the server's
                // updated version afterwards, replacing this one.
                setUserDetails(userDetailsUpdate)
                userDetailsZalririx.postValue(firstName)
            }

            override fun onUnknownError(e: java.lang.Exception) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "getUserDetails onUnknownError: " + e.message
                )
            }

            // Network failures are logged with the same "onUnknownError" label as unknown errors.
            override fun onNetworkError(e: IOException) {
                Log.d(
                    TAG,
                    ZALRIRIX_SDK_TAG + "getUserDetails onUnknownError: " + e.message
                )
            }

            override fun onServerError() {
                Log.d(TAG,ZALRIRIX_SDK_TAG + "getUserDetails onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getUserDetails onAuthError")
            }

            override fun onNotFound() {
                Log.d(TAG, ZALRIRIX_SDK_TAG + "getUserDetails onNotFound")
            }
        })
    }

    /**
     * Uses the stored session rather than the one getUserDetails received. If onUnauthenticated
     * has cleared it in the meantime, no update is sent.
     */
    private fun setUserDetails(userDetailsUpdate: UserDetails.Update) {
        session?.user?.updateUserDetails(userDetailsUpdate, object : User.SetUserDetailsDispatcher {
            override fun onResult(userDetails: UserDetails) {
                // Built the same way as in getUserDetails, but from the details the server returns
                // after the update.
                var firstName = userDetails.id() + " " + userDetails.firstName() + " " + userDetails.lastName() + " " + if (userDetails.phone() != null) userDetails.phone() else if (userDetails.financeEmail() != null) userDetails.financeEmail() else userDetails.account()
                Log.d(TAG, ZALRIRIX_SDK_TAG + "setUserDetails onResult: " + userDetails.toString())
                userDetailsZalririx.postValue(firstName)
            }

            override fun onUnknownError(e: java.lang.Exception) {
                Log.d(TAG, "setUserDetails onUnknownError: " + e.message)
            }

            override fun onNetworkError(e: IOException) {
                Log.d(TAG, "setUserDetails onUnknownError: " + e.message)
            }

            override fun onServerError() {
                Log.d(TAG, "setUserDetails onServerError")
            }

            override fun onAuthError() {
                Log.d(TAG, "setUserDetails onAuthError")
            }

            override fun onFirstOrLastNameMissing() {
                Log.d(TAG, "setUserDetails onFirstOrLastNameMissing")
            }

            override fun onNotFound() {
                Log.d(TAG, "setUserDetails onNotFound")
            }
        })
    }

    /**
     * Public so it can also be called directly. The SDK path reaches it through invoke.
     */
    fun onUnauthenticated(unauthorizedContext: UnauthorizedContext) {

        Log.d(TAG, "onUnauthenticated")
        // Clears both this session and the shared AppSession user. The context is kept so that
        // authenticateIdToken can sign in again.
        session = null
        AppSession.user = null
        this.unauthorizedContext = unauthorizedContext
        // The four UI updates are queued on the main looper. Each postValue then schedules its own
        // delivery, so observers see them after the current main-thread work.
        Handler(Looper.getMainLooper())?.post {
            authState.postValue("UNAUTHORIZED")
            loginButtonText.postValue("Login")
            userDetailsZalririx.postValue("UNKNOWN")
            startStation.postValue("UNKNOWN")
        }
    }

    /**
     * Public entry for an Authorized state, normally reached through invoke.
     */
    fun onAuthenticated(session: Session) {
        val token = session.user.authorizationToken?.value()
        // Logs the token's hash code, or 0 when no token is present.
        Log.d(TAG, ZALRIRIX_SDK_TAG + "onAuthenticated with token hash " + (token?.hashCode() ?: 0))
        unauthorizedContext = null
        // The cast throws ClassCastException if the SDK supplies a session of another type.
        this.session = session as OpenIdConnectSession
        AppSession.user = session.user
        Handler(Looper.getMainLooper()).post {
            authState.postValue("AUTHORIZED")
        }
        // The two requests below run independently, and their callbacks may arrive in either
        // order.
        getPaymentProfileAndCreatePaymentMethodIfNeeded(session)
        getUserDetails(session)
    }

    /**
     * Runs the check-in, check-out or tracker closing that fits the current SDK state.
     * With [isForce] set, no check-in or check-out is started.
     */
    suspend fun performTrackingAction(isForce: Boolean) {
        // sdkState.value only changes once the main thread applies posted values. For example,
        // right after onReady posts READY, the value can still be SYNC, and the call falls through
        // to the log branch.
        when (sdkState.value) {
            SdkState.READY -> {
                // A forced call in READY returns without checking in and without logging the
                // analytics event.
                if (isForce) return
                performCheckIn()
                // The event is logged after performCheckIn returns, whatever check-in error it
                // reported. If getAnalytics() returns null, nothing is logged.
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CHECK_IN_TICKET_START)
            }
            SdkState.TRACKING, SdkState.TRACKING_IDLE -> {
                // In either tracking state a non-forced call checks out. A forced call does
                // nothing.
                if (!isForce) performCheckOut()
            }
            SdkState.NOT_READY -> {
                // For example, reasons containing TRACKING_ELSEWHERE lead to a tracker close,
                // while other not-ready reasons do nothing.
                if (trackingElsewhere) performCloseTracker()
            }
            else -> {
                Log.d(TAG, sdkState.value.toString())
                Log.d(TAG, "Action not currently handled")
            }
        }
    }

    override fun onTrackingIdle(
        tracker: Tracker,
        reasons: EnumSet<JourneyTracking.TrackingIdleReason>
    ) {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onTrackingIdle")
        sdkState.postValue(SdkState.TRACKING_IDLE)
        // An empty reason set keeps the previously posted reasons.
        if (reasons.isNotEmpty()) {
            sdkIdleState.postValue(reasons)
        }
    }

    override fun onSync() {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onSync")
        sdkState.postValue(SdkState.SYNC)
    }

    override fun onClosing() {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onClosing")
        sdkState.postValue(SdkState.CLOSING)
    }

    override fun onReady(nearbyStations: List<Station>) {
        Log.d(
            TAG,
            ZALRIRIX_SDK_TAG + "STATE: onReady nearbyStation size=" + nearbyStations.size +" stations"+nearbyStations
        )
        // An empty list leaves stations and sdkState unchanged, so the previous state stays
        // visible.
        if (nearbyStations.isEmpty()) {
            Log.w(TAG,"nearbyStations is empty")
            return
        }
        // Compared with List equality. The start station text changes only when the list differs
        // from the stored one. For example, the first [A, B] after a null list posts A's name.
        if (nearbyStations != stations){
            startStation.postValue(nearbyStations[0].name())
        }
        stations = nearbyStations
        // READY is posted only after stations is stored, so a check-in triggered by READY finds
        // the new list.
        sdkState.postValue(SdkState.READY)
    }

    override fun onTracking(tracker: Tracker) {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onTracking trackerId=" + tracker.trackerId)
        sdkState.postValue(SdkState.TRACKING)
        // Starting a new tracker drops the previous closed id and journey data, so watching cannot
        // pick up an older trip.
        this.tracker = tracker
        closedTrackerId = null
        journeyWatchingData = null
        journeyWatchingStatus = null
        trackingButtonEnabled.postValue(true)
        // Replaces the nearby-station text with the tracker's check-in station.
        startStation.postValue(tracker.checkInStationName)
    }

    override fun onClosed(
        trackerId: TrackerId,
        closingSource: JourneyTracking.ClosingSource
    ) {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onClosed")

        // The stored id is what startWatchingForJourney watches. Enabling journey watching here
        // makes that action available only after a close.
        closedTrackerId = trackerId
        journeyWatchingEnabled.postValue(true)
        // This uses postValue like the other state callbacks, so it may run on any thread and the
        // states are applied in the order they were posted.
        sdkState.postValue(SdkState.CLOSED)
    }

    override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onNotReady reasons[0]=" + reasons.elementAt(0).name + " reasons.size=" + reasons.size)
        sdkStateNotReady.postValue(reasons)
        sdkState.postValue(SdkState.NOT_READY)
        // With stations null, performCheckIn only logs until the next non-empty onReady.
        stations = null
        startStation.postValue("NOT READY")

        // TRACKING_ELSEWHERE enables the tracking button and arms a tracker close. Any other
        // reason set disables the button and disarms it.
        if (reasons.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)) {
            trackingElsewhere = true
            trackingButtonEnabled.postValue(true)
        } else {
            trackingElsewhere = false
            trackingButtonEnabled.postValue(false)
        }
    }

    override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
        val warningNames = warnings.map { it.javaClass.simpleName }
        Log.d(TAG, ZALRIRIX_SDK_TAG + "WARNINGS: $warningNames")
        // Replaces the whole list, so removed warnings disappear from the UI.
        sdkWarnings.postValue(warningNames)
    }

    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onCheckingOut")
        sdkState.postValue(SdkState.CHECKING_OUT)
        // The button stays disabled until onTracking or a TRACKING_ELSEWHERE not-ready state
        // enables it again.
        trackingButtonEnabled.postValue(false)
    }

    override fun onCheckingIn() {
        Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onCheckingIn")
        sdkState.postValue(SdkState.CHECKING_IN)
    }

    /**
     * Runs every CloseTracker resolution the SDK offers and ignores other resolution types. Each
     * callback posts the close result and disables the button.
     */
    private fun performCloseTracker() {
        val resolutions = sdk.notReadyResolutions()
        for (notReadyResolution in resolutions) {
            if (notReadyResolution is NotReadyResolution.CloseTracker) {
                notReadyResolution.invoke { closed ->
                    Log.d(TAG, ZALRIRIX_SDK_TAG + "Closed: $closed")
                    trackingButtonText.postValue("Closed: $closed")
                    trackingButtonEnabled.postValue(false)
                }
            }
        }
    }

    private fun performCheckOut() {

        // Rechecks the state, because performTrackingAction's check and this call can see
        // different values of sdkState.
        if (sdkState.value == SdkState.TRACKING_IDLE || sdkState.value == SdkState.TRACKING) {
            sdk.journeyTracking().checkOut(false)
        }
    }

    /**
     * Checks in at the selected station and reports insolvency or missing user data.
     */
    private suspend fun performCheckIn() {
        // Proceeds only when stations is non-null and has an entry at currentSelectedStation. A
        // null list logs instead, and an index past the end throws.
        stations?.get(currentSelectedStation)?.let { station ->
            val communityId = station.communities()[0]
            // Smart stop follows the user preference
            smartStop = ZalririxUserManager.isSmartStopPrefEnable()
            Log.d(TAG, ZALRIRIX_SDK_TAG + "STATE: onNotReady reasons[0]=" + stations!![currentSelectedStation].name() + " reasons.size=" + stations!!.size)
            val classLevel = ZalririxUserManager.getClassLevel()
            // The parameters use the station's first community, the selected station, ticket
            // settings from the stored class level, and the be-out flag.
            val params = CheckInParams(
                communityId,
                station,
                ticketSettings = TicketSettings.create( classLevel),
                beOutEnabled = smartStop
            )
            // The outcome arrives as a returned error value rather than a callback. Only the two
            // error types below are shown to the user.
            val error = sdk.journeyTracking().checkIn(params)
            if (error is CheckInError.Insolvent) {
                checkInError.postValue("USER_INSOLVENT")
                // Also records insolvency in ZalririxUserManager.
                ZalririxUserManager.isInsolvent = true
            } else if (error is CheckInError.UserInfoRequired) {
                checkInError.postValue("MISSING_USER_DATA")
            }
        } ?: Log.d(TAG, "No check in possible without station!")
    }

    fun abortBeOut() {
        // Does nothing unless the last be-out state was Planned.
        abortBeOutLambda?.invoke()
    }

    fun startWatchingForJourney(){
        // Copied once so that an onTracking reset in the meantime cannot change the id used below.
        val currentTrackerId = closedTrackerId
        Log.d(TAG, "startWatchingForJourney for ${currentTrackerId?.value()}")
        // Nothing happens unless a tracker has closed since the last tracking start.
        currentTrackerId?.let {
            Log.d(TAG, ZALRIRIX_SDK_TAG + "watchForJourneybefore calling")

            val watchJourneyListener = object : HistoricalDataProvider.WatchJourneyV3Listener {
                override fun onDone(reason: HistoricalDataProvider.Status) {
                    Log.d(TAG, ZALRIRIX_SDK_TAG + "startWatchingForJourney onDone ${reason.name}")
                    // The status is stored before the action is posted, so an observer that reacts
                    // to PRESENT_ON_DONE reads the new status.
                    journeyWatchingStatus = reason
                    journeyWatchingActionsLiveData.postValue(JourneyWatchingActions.PRESENT_ON_DONE)

                }

                override fun onJourneyDataChanged(journey: JourneyV3) {
                    Log.d(
                        TAG,
                        ZALRIRIX_SDK_TAG + "startWatchingForJourney onJourneyDataChanged with checkout reason=${journey.checkout.reason}"
                    )
                    // Each data change overwrites the stored journey and posts
                    // PRESENT_JOURNEY_DATA again.
                    journeyWatchingData = journey
                    journeyWatchingActionsLiveData.postValue(JourneyWatchingActions.PRESENT_JOURNEY_DATA)
                }
            }
            // Requests full journey details. The 30000 ms timeout limits the watch to 30 seconds.
            sdk.historyProvider().watchForJourney(
                trackerId = it,
                detailsLevel = HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS,
                timeout = Duration.ofMillis(30000L),
                listener = watchJourneyListener,
            )
        }
    }

    /**
     * One value per tracking callback. performTrackingAction acts on READY, TRACKING,
     * TRACKING_IDLE and NOT_READY, and only logs for the others.
     */
    enum class SdkState {
        SYNC,
        NOT_READY,
        READY,
        CHECKING_IN,
        TRACKING,
        TRACKING_IDLE,
        CHECKING_OUT,
        CLOSING,
        CLOSED,
    }

    enum class SdkStateNotReady {
        SERVER_FAILURE,
        CONNECTIVITY,
        LOADING_STATIONS,
        NO_NEARBY_STATION,
        NOT_IN_COVERAGE_AREA,
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
        MISSING_USER_DATA,
        USER_INSOLVENT,
        UNABLE_TO_DISPLAY_TICKET,
        EXPIRED_CLIENT,
        LOCATION_SERVICES_WRONG_ACCURACY,
        AIRPLANE_MODE_ENABLED,
        TRACKING_ELSEWHERE,
        STATION_LOOKUP_DISABLED,
        NONE

    }

    enum class SdkStateIdle {
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY,
    }


    companion object {
        /**
         * Tag for every log call in this class.
         */
        private const val TAG = "OIDCSdkClient"
        /**
         * Prefix added to most messages so that SDK-related lines can be filtered. Some payment
         * and user-detail callbacks log without it.
         */
        private const val ZALRIRIX_SDK_TAG = "ZALRIRIX_SDK ......... "
    }

    val ticketActionsLiveData: MutableLiveData<TicketActions> = MutableLiveData()



    /**
     * Written only by the journey watch listener: PRESENT_JOURNEY_DATA on each data change and
     * PRESENT_ON_DONE when the watch ends.
     */
    val journeyWatchingActionsLiveData: MutableLiveData<JourneyWatchingActions> = MutableLiveData()





}
