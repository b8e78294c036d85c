/*
 * Checks how RefreshableTokenLoader.getAccessToken treats a stored OIDC token according to how
 * much of its lifetime is left, using the shared backend's STS. Each test first asks the STS for a
 * real token pair, issued from a freshly signed id_token. It then rewrites that token's expiry and
 * saves it through OpenIdConnectTokenStorage, which is backed by Robolectric shared preferences,
 * and a new loader reads that storage. Outcomes are judged by the token getAccessToken returns, by
 * the storage's in-memory and persisted copies, and by AuthorizationListener callbacks registered
 * on the storage. setUp must run before any helper, because storage and parameters are lateinit.
 */
package com.zalririx.sdk.internal

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdkbackend.ZalririxSdkBackend
import java.net.URL
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The access token's lifetime rules as the SDK's token loader applies them against the STS stand-in:
 * an expired token is refreshed before use, a token close to expiry is used and refreshed behind,
 * a refused refresh token ends the session, and an unreachable STS keeps the token.
 */
@RunWith(RobolectricTestRunner::class)
class OidcTokenRefreshTest {
    /**
     * The shared backend supplies the apiUrl and stsUrl that the SDK parameters and the STS
     * clients point at.
     */
    private val backend = ZalririxSdkBackend.shared()
    /**
     * The same client id goes into the initial token request and into the parameters'
     * authorization style, so both sides name one client.
     */
    private val clientId = ClientId("tl-app")
    private lateinit var storage: OpenIdConnectTokenStorage
    private lateinit var parameters: ZalririxSdkParameters

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The storage reads and writes this preferences file, and loadTokenFromPreferences later
        // checks it for the persisted copy.
        val preferences = context.getSharedPreferences("oidc-refresh-test", Context.MODE_PRIVATE)
        storage = OpenIdConnectTokenStorage(PreferencesProvider { preferences })
        // The OIDC authorization style carries the client id and the backend's STS URL.
        parameters = ZalririxSdkParameters(
            AppDomain.of("tl-app"),
            AppName.of("app_tl"),
            backend.apiUrl,
            authorizationStyle = OpenIdConnectAuthorizationStyle(clientId, URL(backend.stsUrl)),
        )
    }

    /**
     * Builds an STS client for any base URL, so a test can aim one at a port where nothing
     * listens; the converter factory decodes the JSON answers.
     */
    private fun sts(url: String) = ZalririxStsClient(
        Retrofit.Builder().baseUrl(url).addConverterFactory(ApiSerialization.converterFactory()).build(),
    )

    /**
     * Each call makes a new loader over the shared storage with a fresh SharedDeferredHolder, so
     * nothing carries over from an earlier loader; the loader gets an IO-dispatcher scope for its
     * coroutines.
     */
    private fun loader(sts: OpenIdTokenService) =
        RefreshableTokenLoader(storage, sts, parameters, SharedDeferredHolder(), CoroutineScope(Dispatchers.IO))

    /** A token pair the STS issued for a fresh user, from the app's id_token. */
    private fun issuedToken(): OpenIdConnectAccessToken = runBlocking {
        // A random customer subject makes each test start from a new user; if the STS answers
        // anything but Success, the cast below throws and the test fails before its own checks.
        val result = sts(backend.stsUrl).requestToken(
            SubjectToken(SdkTestSupport.idToken("customer-${UUID.randomUUID()}", "Ada", "Muster"), SubjectToken.Type.ID_TOKEN, IdPHint("tl-idp")),
            Audience("https://aud.zalririx.com/tl-app"),
            IdPHint("tl-idp"),
            "device-1",
            clientId,
        )
        (result as OpenIdTokenService.TokenRefreshResult.Success).token
    }

    /**
     * Sets expiresAt to now plus expiresInMillis and saves the token with that expiry; -1_000
     * gives a token already one second past expiry, and 120_000 gives one with two minutes left.
     */
    private fun stored(token: OpenIdConnectAccessToken, expiresInMillis: Long): OpenIdConnectAccessToken =
        token.copy(expiresAt = Instant.ofEpochMilli(System.currentTimeMillis() + expiresInMillis))
            .also { storage.saveTokenWithExpiry(it, it.expiresAt) }

    @Test
    fun `an expired token is refreshed before it is handed out`() {
        val expired = stored(issuedToken(), -1_000)

        // The !! fails the test on null, since an expired token has to come back refreshed rather
        // than absent.
        val handedOut = loader(sts(backend.stsUrl)).getAccessToken()!!

        // The returned token must be new and unexpired, and it must be both the storage's current
        // token and the persisted one.
        assertNotEquals(expired.accessToken, handedOut.accessToken)
        assertFalse(handedOut.hasExpired())
        assertEquals(handedOut, storage.token)
        assertEquals(handedOut.accessToken, storage.loadTokenFromPreferences()!!.accessToken)
    }

    @Test
    fun `a token within five minutes of expiry is used at once and refreshed behind`() {
        // Two minutes left is inside the five-minute window but not yet expired.
        val expiring = stored(issuedToken(), 120_000)
        // The listener is added after the token was saved, so only the refresh done behind the
        // call can open this latch.
        val refreshed = CountDownLatch(1)
        storage.addListener(object : AuthorizationListener {
            override fun onAuthorizationGranted(token: ZalririxAuthorizationToken) = refreshed.countDown()
            override fun onAuthorizationCleared() = Unit
        })

        val handedOut = loader(sts(backend.stsUrl)).getAccessToken()

        // assertSame: the very object that was saved is returned, not a refreshed copy.
        assertSame(expiring, handedOut)
        // Gives the background refresh up to ten seconds to store its new token.
        assertTrue(refreshed.await(10, TimeUnit.SECONDS))
        assertNotEquals(expiring.accessToken, (storage.token as OpenIdConnectAccessToken).accessToken)
    }

    @Test
    fun `a refresh token the STS refuses ends the session`() {
        // The random unknown refresh token is refused by the STS, and the expired access token
        // forces a refresh attempt.
        val expired = stored(issuedToken().copy(refreshToken = "revoked-${UUID.randomUUID()}"), -1_000)
        var cleared = false
        storage.addListener(object : AuthorizationListener {
            override fun onAuthorizationGranted(token: ZalririxAuthorizationToken) = Unit
            override fun onAuthorizationCleared() { cleared = true }
        })

        val handedOut = loader(sts(backend.stsUrl)).getAccessToken()

        // This call still gets the old token back, yet the session is gone from both memory and
        // preferences.
        assertSame(expired, handedOut)
        assertTrue(cleared)
        assertNull(storage.token)
        assertNull(storage.loadTokenFromPreferences())
    }

    @Test
    fun `an unreachable STS keeps the session`() {
        val expired = stored(issuedToken(), -1_000)

        // Port 1 on localhost has no listener, so the refresh fails at the connection rather than
        // with an STS refusal.
        val handedOut = loader(sts("http://127.0.0.1:1/oauth2/")).getAccessToken()

        // After a network failure, the expired token is still returned and stays stored.
        assertSame(expired, handedOut)
        assertEquals(expired, storage.token)
    }
}
