/*
 * Runs the SDK end to end against the shared local backend and checks each public user service
 * against both the SDK's answers and the backend's stored state. setUp builds a fresh SDK for
 * every test. logIn exchanges a signed id_token and waits until the SDK reports Authorized. The
 * tests then call services through await, turning each dispatcher callback into a return value or
 * an AssertionError. A random subject per test keeps one test's users, passes and trackers apart
 * from another's inside the one backend.
 */
package com.zalririx.sdk.internal

import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.SdkTestSupport.await
import com.zalririx.sdk.internal.SdkTestSupport.dispatcher
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdkbackend.SdkBackendState
import com.zalririx.sdkbackend.ZalririxSdkBackend
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's user-side jobs as the app runs them: the SDK built with the app's OpenID Connect style,
 * logged in with the app's id_token, then asked through its public services, all against the SDK
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxSdkUserServicesTest {
    /**
     * One backend instance serves every test in the JVM, so its state is never reset between
     * tests; only the fresh subject below separates the data.
     */
    private val backend = ZalririxSdkBackend.shared()
    private lateinit var sdk: ZalririxSdk
    /**
     * JUnit 4 creates a new test-class instance per test method, so each test gets its own subject
     * and thus its own backend user.
     */
    private val subject = "customer-${UUID.randomUUID()}"

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The app's manifest starts WorkManager through androidx.startup, which Robolectric does not run.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // The SDK is one per process: one left by an earlier test of this JVM (an app screen
        // starts it) is dropped, so that this one is built from the parameters below.
        (ZalririxSdkFactory.getInstance() as? ZalririxSdkImpl)?.getZalririxSdkComponent()?.coroutineScope?.cancel()
        // Shutdown and clearing the factory instance must both happen before the builder runs, or
        // the builder could hand back the SDK left by an earlier test.
        ZalririxSdkHolder.shutdown()
        ZalririxSdkFactory.clearInstance()
        // These parameters point the API and the STS at the local backend's URLs; the restart test
        // later compares them with what a parameterless start recovers.
        sdk = zalririxSdkBuilder(context) {
            appDomain(AppDomain.of("tl-app"))
            appName(AppName.of("app_tl"))
            apiBaseUrl(ApiBaseUrl(URL(backend.apiUrl)))
            authorizationStyle(OpenIdConnectAuthorizationStyle(ClientId("tl-app"), URL(backend.stsUrl)))
        }.build()
    }

    /**
     * tearDown switches to the main thread: it runs in a coroutine there while the test idles the
     * main looper (blocking the main thread on it would never let it start). The SDK's own scope,
     * which a shutdown leaves running, is ended so that no work of this SDK reaches the next test.
     */
    @After
    fun tearDown() {
        // A teardown exception is passed to complete wrapped in an AssertionError, Unit otherwise;
        // the refusal tests show that await raises such an error in the caller.
        await<Any?> { complete ->
            CoroutineScope(Dispatchers.Main).launch {
                complete(runCatching { sdk.tearDown() }.exceptionOrNull()?.let { AssertionError(it) } ?: Unit)
            }
        }
        (sdk as ZalririxSdkImpl).getZalririxSdkComponent().coroutineScope.cancel()
    }

    /**
     * Needs an Unauthorized SDK, so it must run once per test, and before any call that needs a
     * session. It waits twice: first for the token validation callback, then for the auth listener
     * to report Authorized.
     */
    private fun logIn(): Session {
        val unauthorized = sdk.currentAuthState as AuthState.Unauthorized
        // The id_token is signed with SdkTestSupport's default secret; the refusal test signs with
        // another one to get a rejection.
        val expiry: TokenExpiry = await { complete ->
            unauthorized.unauthorizedContext.authenticateWithOpenIdConnect(
                SubjectToken(
                    SdkTestSupport.idToken(subject, "Ada", "Muster"),
                    SubjectToken.Type.ID_TOKEN,
                    IdPHint("tl-idp"),
                ),
                object : TokenValidationListener {
                    override fun onValidating(subjectToken: SubjectToken) = Unit
                    override fun onSuccess(expirationTime: TokenExpiry) = complete(expirationTime)
                    // A failed validation ends the wait with its description as an AssertionError,
                    // so logIn fails the test instead of hanging.
                    override fun onFailure(error: OpenIdConnectAuthError) = complete(AssertionError(error.description))
                },
            )
        }
        // The returned expiry must lie after the current time; an already expired token would fail
        // here.
        assertTrue(expiry.expiry.toEpochMilli() > System.currentTimeMillis())
        // Only the Authorized state completes the wait; any other state the listener reports is
        // ignored.
        val authorized: AuthState.Authorized = await { complete ->
            sdk.registerAuthListener { state -> if (state is AuthState.Authorized) complete(state) }
        }
        return authorized.session
    }

    /**
     * Re-read on every use, so it throws ClassCastException if a test touches it before logIn or
     * after logout.
     */
    private val user: User get() = (sdk.currentAuthState as AuthState.Authorized).session.user

    @Test
    fun `logging in with the app's id_token authorizes, logging out revokes the refresh token`() {
        val session = logIn()
        // The cast gives access to the refresh token, which the backend maps back to the subject
        // it was issued for.
        val token = session.user.authorizationToken as OpenIdConnectAccessToken
        assertEquals(subject, backend.state.userOfRefreshToken(token.refreshToken))

        // The listener is registered before logout so the Unauthorized transition cannot happen
        // before anyone listens for it.
        val loggedOut: AuthState.Unauthorized = await { complete ->
            sdk.registerAuthListener { state -> if (state is AuthState.Unauthorized) complete(state) }
            session.logout()
        }
        assertNotNull(loggedOut.unauthorizedContext)
        // Revocation is polled every 10 ms on a plain thread; the wait ends only once the backend
        // no longer maps the refresh token to a user.
        await<Any?> { complete ->
            Thread { while (backend.state.userOfRefreshToken(token.refreshToken) != null) Thread.sleep(10); complete(Unit) }.start()
        }
    }

    @Test
    fun `the SDK started again without parameters keeps the app's settings and its signed-in user`() {
        logIn()
        // The first SDK is kept so its stored parameters can be compared with those of the rebuilt
        // one.
        val built = sdk as ZalririxSdkImpl
        // A new process (the tracking service, a worker) builds the SDK from what the first one stored.
        built.getZalririxSdkComponent().coroutineScope.cancel()
        ZalririxSdkHolder.shutdown()
        ZalririxSdkFactory.clearInstance()
        // Only a context is given here, so every setting must come from what the first SDK stored;
        // the result is nullable, hence the !!.
        sdk = ZalririxSdkFactory.getOrCreateInstance(RuntimeEnvironment.getApplication())!!

        assertEquals(built.getZalririxSdkComponent().getSdkParameters(), (sdk as ZalririxSdkImpl).getZalririxSdkComponent().getSdkParameters())
        // Reading details succeeds only if the signed-in session was restored too, not just the
        // settings.
        val details: UserDetails = await { user.getUserDetails(dispatcher(it)) }
        assertEquals("Muster", details.lastName())
    }

    @Test
    fun `an id_token the STS refuses leaves the SDK signed out`() {
        val unauthorized = sdk.currentAuthState as AuthState.Unauthorized
        val error: OpenIdConnectAuthError = await { complete ->
            unauthorized.unauthorizedContext.authenticateWithOpenIdConnect(
                SubjectToken(
                    SdkTestSupport.idToken(subject, "Ada", "Muster", secret = "not-the-shared-secret"),
                    SubjectToken.Type.ID_TOKEN,
                    IdPHint("tl-idp"),
                ),
                object : TokenValidationListener {
                    override fun onValidating(subjectToken: SubjectToken) = Unit
                    override fun onSuccess(expirationTime: TokenExpiry) = complete(AssertionError("signed in"))
                    override fun onFailure(error: OpenIdConnectAuthError) = complete(error)
                },
            )
        }
        assertEquals(OpenIdConnectAuthError.Type.INVALID_GRANT, error.type)
        assertTrue(sdk.currentAuthState is AuthState.Unauthorized)
        // A refused login must not create a backend user for the subject.
        assertNull(backend.state.user(subject))
    }

    @Test
    fun `user details come from the server and an update is kept there`() {
        logIn()
        val details: UserDetails = await { user.getUserDetails(dispatcher(it)) }
        assertEquals("Ada", details.firstName())
        assertEquals("Muster", details.lastName())

        // Update starts from the fetched details, so only firstName and financeEmail change and
        // every other field is sent back as read.
        val update = UserDetails.Update(details).apply { firstName = "Adèle"; financeEmail = "ada@example.org" }
        val updated: UserDetails = await { user.updateUserDetails(update, dispatcher(it)) }
        assertEquals("Adèle", updated.firstName())
        // The backend's stored JSON is checked directly, showing the update reached the server
        // rather than only a local copy.
        val stored = backend.state.user(subject)!!.details
        assertEquals(JsonPrimitive("Adèle"), stored["firstName"])
        assertEquals(JsonPrimitive("ada@example.org"), stored["financeEmail"])
    }

    @Test
    fun `a profile update without last name is refused as missing a name`() {
        logIn()
        val details: UserDetails = await { user.getUserDetails(dispatcher(it)) }

        // The dispatcher turns the named failure callback into an AssertionError whose message is
        // that callback's name.
        val refused = assertThrows(AssertionError::class.java) {
            await<Any?> { user.updateUserDetails(UserDetails.Update(details).apply { lastName = null }, dispatcher(it)) }
        }
        assertEquals("onFirstOrLastNameMissing()", refused.message)
        // The refused update leaves the stored last name unchanged.
        assertEquals(JsonPrimitive("Muster"), backend.state.user(subject)!!.details["lastName"])
    }

    @Test
    fun `a pass is created, listed and deleted`() {
        logIn()
        // A half-fare pass needs only a tariff id; the two nulls leave its optional fields unset.
        val created: Pass = await {
            user.createPass(HalfFarePass.create(TariffId.create("T-CH-half-fare"), null, null), dispatcher(it))
        }
        assertTrue(created is HalfFarePass)
        val passes: PagedContainer<Pass> = await { user.getPasses(Page.first(10), dispatcher(it)) }
        // The listing must hold exactly the created pass, compared by id.
        assertEquals(listOf(created.id()), passes.items.map { it.id() })

        // id() is nullable on the type, but a pass returned by createPass carries one.
        await<Any?> { user.deletePass(created.id()!!, dispatcher(it)) }
        val after: PagedContainer<Pass> = await { user.getPasses(Page.first(10), dispatcher(it)) }
        assertTrue(after.items.isEmpty())
    }

    @Test
    fun `a SwissPass by its CKM number and a zone subscription with its zones keep their kind`() {
        logIn()
        // The CKM number is given with its dashes and must come back in the same form.
        val swissPass: Pass = await { user.createPass(SwissPass.create(CkmNumber.create("123-456-780-3")), dispatcher(it)) }
        assertEquals("123-456-780-3", (swissPass as SwissPass).ckmNumber?.value)

        val zoneTariff: Tariff = await {
            // The zone tariff is fetched first because the zone pass must name zones that the
            // tariff itself offers.
            sdk.transitDataProvider().getTariff(TariffId.create("CH-tl-zones-11-12"), dispatcher<TransitDataProvider.GetTariffDispatcher>(it))
        }
        // single() requires exactly one ZonesPassMeta on this tariff and throws otherwise.
        val zones = zoneTariff.passMetas().filterIsInstance<ZonesPassMeta>().single().zones().map { it.id() }
        val zonePass: Pass = await {
            user.createPass(ZonePass.create(zoneTariff.tariffId(), ClassLevel.SECOND, null, null, zones), dispatcher(it))
        }
        assertEquals(listOf("11", "12"), (zonePass as ZonePass).zoneIds())

        val passes: PagedContainer<Pass> = await { user.getPasses(Page.first(10), dispatcher(it)) }
        // The listing keeps creation order: the SwissPass before the zone pass, each decoded back
        // to its own class.
        assertEquals(listOf(SwissPass::class, ZonePass::class), passes.items.map { it::class })
    }

    @Test
    fun `the same pass added twice is refused as existing`() {
        logIn()
        val halfFare = HalfFarePass.create(TariffId.create("T-CH-half-fare"), null, null)
        await<Pass> { user.createPass(halfFare, dispatcher(it)) }

        // Sending the same pass draft a second time fails through the onAlreadyExists callback.
        val refused = assertThrows(AssertionError::class.java) { await<Any?> { user.createPass(halfFare, dispatcher(it)) } }
        assertEquals("onAlreadyExists()", refused.message)
        val passes: PagedContainer<Pass> = await { user.getPasses(Page.first(10), dispatcher(it)) }
        // The refused duplicate adds nothing, so exactly one pass remains.
        assertEquals(1, passes.items.size)
    }

    @Test
    fun `a card is added to the payment profile and the methods are reordered`() {
        logIn()
        // Payment methods are created and ordered under the profile's id, so the profile is read
        // first.
        val profile: PaymentProfile = await { user.getPaymentProfile(dispatcher(it)) }
        val visa: PaymentMethod = await {
            user.createPaymentMethod(
                profile.id(),
                PaymentMethodDraft.Visa("visa-alias", PaymentProviderType.DATATRANS, PaymentMethodExpiry.create(12, 2030), "4242 xxxx xxxx 4242"),
                dispatcher(it),
            )
        }
        val twint: PaymentMethod = await {
            user.createPaymentMethod(profile.id(), PaymentMethodDraft.Twint("twint-alias", PaymentProviderType.DATATRANS), dispatcher(it))
        }
        // The new order puts Twint before Visa, the reverse of creation order, so the result shows
        // the reorder took effect.
        val ordered: List<PaymentMethod> = await {
            user.orderPaymentMethod(
                profile.id(),
                com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering(listOf(twint.id, visa.id)),
                dispatcher(it),
            )
        }
        assertEquals(listOf("twint-alias", "visa-alias"), ordered.map { it.displayName })
        val reread: PaymentProfile = await { user.getPaymentProfile(dispatcher(it)) }
        // Reordering must neither drop nor duplicate methods: both still appear on the re-read
        // profile.
        assertEquals(2, reread.billingAccount().ownerInfo()!!.paymentMethods().size)
    }

    @Test
    fun `companions are created, read and deleted`() = runBlocking {
        logIn()
        val companions = sdk.getCompanionManager()
        val dog: Companion = companions.createCompanion(CompanionDraft.Dog("Rex")).getOrThrow()
        assertEquals(setOf(dog.id), companions.getCompanions().getOrThrow().map { it.id }.toSet())
        companions.deleteCompanion(dog.id).getOrThrow()
        // After deletion, reading the companion must fail instead of returning stale data.
        assertTrue(companions.getCompanion(dog.id).isFailure)
    }

    @Test
    fun `the community's tariffs come page by page`() {
        logIn()
        val transit = sdk.transitDataProvider()
        // Pages hold 3 items each. With no cursor on the first request, this fetches the first 3
        // of the community's tariffs.
        val first: PagedContainer<Tariff> = await {
            transit.getCommunityTariffs(CommunityId.create("CH-tl"), Page.create(3, null), dispatcher<TransitDataProvider.GetTariffsDispatcher>(it))
        }
        assertEquals(3, first.items.size)
        val next = first.nextPage!!
        // The next page keeps the page size of 3 that was requested.
        assertEquals(3, next.items())
        val second: PagedContainer<Tariff> = await {
            transit.getCommunityTariffs(CommunityId.create("CH-tl"), next, dispatcher<TransitDataProvider.GetTariffsDispatcher>(it))
        }
        // The second page holds one tariff and has no next page, so the community has 3 + 1 = 4
        // tariffs in all.
        assertEquals(listOf("CH-tl-zones-11-15"), second.items.map { it.tariffId().value() })
        assertNull(second.nextPage)

        val community: Community = await {
            transit.getCommunity(CommunityId.create("CH-tl"), dispatcher<TransitDataProvider.GetCommunityDispatcher>(it))
        }
        assertEquals("CH-tl", community.id().value())
    }

    @Test
    fun `server info is read`() {
        // No logIn: server info can be read while the SDK is signed out.
        val info: com.zalririx.sdk.api.domains.Info = await { sdk.infoProvider().getInfo(dispatcher<Info.GetInfoDispatcher>(it)) }
        assertNull(info.downloadPageUrl)
    }

    @Test
    fun `the request builder signs a raw request with valid credentials`() {
        logIn()
        val template = runBlocking { sdk.getRequestBuilder().buildWithValidCredentials(ResourcePath("v1/users/me")) }
        // Plain string concatenation, so the expected URL matches only when the backend's apiUrl
        // ends with a slash.
        assertEquals(backend.apiUrl + "v1/users/me", template.url)
        // Every header of the template, including the credentials, is copied onto an OkHttp
        // request that bypasses the SDK.
        val request = Request.Builder().url(template.url).apply { template.headers.forEach { (k, v) -> header(k, v) } }.build()
        // A 200 from the backend shows the signed headers alone are enough to authorize the call.
        OkHttpClient().newCall(request).execute().use { response -> assertEquals(200, response.code) }
    }

    @Test
    fun `a billed journey and its invoice are read from the history`() {
        logIn()
        // The journey is created directly in the backend's state, so the history must report one
        // journey that the SDK never tracked.
        val journeyId = billedJourney()
        val history = sdk.historyProvider()
        val journeys: PagedContainer<JourneyV3> = await {
            history.getJourneyV3s(Page.first(10), dispatcher<HistoricalDataProvider.GetJourneyV3sDispatcher>(it))
        }
        val journey = journeys.items.single()
        assertEquals(journeyId, journey.id)
        val leg = journey.legs.single() as JourneyPTLeg
        // The one leg runs from the check-in station to the closing station, matching what
        // openTracker and close sent.
        assertEquals(listOf(from.name, to.name), leg.stations.map { it.stationName })
        assertEquals(30_000, journey.priceInfo.rawPrice!!.value)
        val byJourneyId: JourneyV3? = await {
            history.getJourneyV3ById(journeyId, dispatcher<HistoricalDataProvider.GetJourneyV3ByIdDispatcher>(it))
        }
        // Looking up by journey id must return the same tracker as the listing.
        assertEquals(journey.trackerId, byJourneyId!!.trackerId)

        val transactions: PagedContainer<Transaction> = await {
            history.getTransactions(Page.first(10), dispatcher<HistoricalDataProvider.GetTransactionsDispatcher>(it))
        }
        // Billing the journey produces a single invoice, which is expected to still be open.
        val invoice = transactions.items.single() as InvoiceTransaction
        assertEquals(Transaction.Status.OPEN, invoice.status())
        val byId: Transaction = await {
            history.getTransactionById(invoice.id(), dispatcher<HistoricalDataProvider.GetTransactionByIdDispatcher>(it))
        }
        assertEquals(invoice.id(), byId.id())
    }

    @Test
    fun `a checked-out tracker's journey is watched for until the backend has billed it`() {
        logIn()
        val tracker = openTracker()
        val seen = mutableListOf<JourneyV3>()
        // The watch allows 10 seconds, far more than the 500 ms after which the tracker is closed.
        val status: HistoricalDataProvider.Status = await { complete ->
            sdk.historyProvider().watchForJourney(
                TrackerId.create(tracker.id),
                HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS,
                Duration.ofMillis(10_000),
                watcher(seen, complete),
            )
            // The backend closes the tracker after the watch's first look found no journey yet.
            Thread { Thread.sleep(500); close(tracker) }.start()
        }
        // The result holds only if closing the tracker is what produces the billed journey within
        // the watch time.
        assertEquals(HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED, status)
        // Exactly one journey update is expected, and it belongs to the watched tracker.
        assertEquals(tracker.id, seen.single().trackerId)
    }

    @Test
    fun `watching a tracker the backend does not know ends with no journey to come`() {
        logIn()
        // A random tracker id is unknown to the backend, so the watch ends at once with
        // JOURNEY_WILL_NOT_EXIST instead of waiting out its 10 seconds.
        val status: HistoricalDataProvider.Status = await { complete ->
            sdk.historyProvider().watchForJourney(
                TrackerId.create(UUID.randomUUID().toString()),
                HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS,
                Duration.ofMillis(10_000),
                watcher(mutableListOf(), complete),
            )
        }
        assertEquals(HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST, status)
    }

    @Test
    fun `watching a tracker that stays open ends in a timeout`() {
        logIn()
        val tracker = openTracker()
        val seen = mutableListOf<JourneyV3>()
        // Nothing closes this tracker, so after 1.5 seconds the watch gives up.
        val status: HistoricalDataProvider.Status = await { complete ->
            sdk.historyProvider().watchForJourney(
                TrackerId.create(tracker.id),
                HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS,
                Duration.ofMillis(1_500),
                watcher(seen, complete),
            )
        }
        assertEquals(HistoricalDataProvider.Status.TIMEOUT, status)
        // A timed-out watch reports no journey data at all.
        assertTrue(seen.isEmpty())
    }

    /**
     * Adapts the journey listener to await: every update is collected in seen, and the final
     * status completes the wait.
     */
    private fun watcher(seen: MutableList<JourneyV3>, complete: (Any?) -> Unit) =
        object : HistoricalDataProvider.WatchJourneyV3Listener {
            override fun onJourneyDataChanged(journey: JourneyV3) { seen += journey }
            override fun onDone(reason: HistoricalDataProvider.Status) = complete(reason)
        }

    /**
     * The backend's state must hold at least two stations; the first is used for check-in and the
     * second for closing.
     */
    private val from get() = backend.state.stations[0]
    private val to get() = backend.state.stations[1]

    /** A tracker the backend opened for this user at [from] (with the payment method check-in needs). */
    private fun openTracker(): SdkBackendState.Tracker {
        // Works on the backend's state directly rather than through the SDK, so the tracker exists
        // without the SDK's tracking service running.
        val state = backend.state
        val account = state.user(subject)!!
        // Check-in requires a payment method on the active profile, so a Twint method is added
        // first.
        state.addPaymentMethod(
            state.activePaymentProfile(account),
            buildJsonObject { put("type", "twint"); put("alias", "twint"); put("paymentProviderType", "datatrans") },
        )
        return state.checkIn(
            account,
            buildJsonObject {
                put("communityId", SdkBackendState.COMMUNITY)
                put("checkInStationId", from.id)
                // The tracking token is tied to the subject, and close sends it back alongside the
                // tracker id.
                put("trackingToken", "token-$subject")
                // Class level "2" is sent as a string inside travelOptions.
                putJsonObject("travelOptions") { put("classLevel", "2") }
            },
        )
    }

    /** The tracker's last position at [to], then its closing: the backend bills the journey. */
    private fun close(tracker: SdkBackendState.Tracker) {
        val position = buildJsonObject {
            put("type", "position")
            // Coordinates are given as longitude then latitude, the GeoJSON order.
            putJsonObject("position") { put("coordinates", JsonArray(listOf(JsonPrimitive(to.longitude), JsonPrimitive(to.latitude)))) }
        }
        val account = backend.state.user(subject)!!
        // The position must come before the closing event, so the journey ends at the second
        // station. late is false, so these are not marked as late events.
        backend.state.addEvents(account, tracker.id, tracker.trackingToken, JsonArray(listOf(position, buildJsonObject { put("type", "closed") })), late = false)
    }

    /** A journey the backend billed for this user: a tracker checked in at [from] and closed at [to]. */
    private fun billedJourney(): String {
        // also(::close) closes the tracker but returns the tracker itself, which the journey
        // lookup needs.
        val tracker = openTracker().also(::close)
        // The !! calls fail the test if closing the tracker did not give the backend a billed
        // journey with an id.
        return backend.state.journeyOfTracker(backend.state.user(subject)!!, tracker.id)!!["id"]!!.let { (it as JsonPrimitive).content }
    }
}
