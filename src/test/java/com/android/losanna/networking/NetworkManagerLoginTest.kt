/*
 * Drives NetworkManager's sign-in calls against the shared stub servers and checks what reaches
 * the callbacks. Each call goes through awaitCall, whose result is either unwrapped with value()
 * or compared with Outcome.Err. setUp points ServiceLocator at the Robolectric application before
 * each test, and tearDown clears the signed-in user that one test stores.
 */
package com.android.losanna.networking

import android.app.Application
import com.android.losanna.model.UserTL
import com.android.losanna.model.login.Alias
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import com.android.losanna.model.login.LogoutResp
import com.android.losanna.networking.error.TplError
import com.android.losanna.stubs.StubServers
import com.android.losanna.model.lines.GetLinesResp
import com.android.losanna.ui.zalririx.library.ServiceLocator
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdkbackend.SdkIdToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sign-in calls and how failures reach the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerLoginTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ServiceLocator.context = context
        StubServers.shared()
    }

    @After
    fun tearDown() {
        // UserManagerTL.userTL is global state; clearing it stops one test's login from leaking
        // into later tests.
        UserManagerTL.userTL = null
    }

    /**
     * Uses the demo credentials the stubs accept; the !! fails the test if no Login comes back.
     */
    private fun login(): Login =
        awaitCall<Login?> { ok, err -> NetworkManager.getLogin("demo@mail.example", "demo-pass-1", ok, err) }.value()!!

    @Test
    fun loginThenProfileCardsSdkTokenRefreshAndLogout() {
        val login = login()
        assertNotNull(login.sso_cookie?.value)

        val customer = awaitCall<Customer?> { ok, err -> NetworkManager.getCustomer(login.access_token!!, context, ok, err) }.value()!!
        assertEquals("1990-04-12", customer.details?.birthdate)
        val cards = awaitCall<Alias?> { ok, err -> NetworkManager.getAlias(login.access_token!!, context, ok, err) }.value()!!
        assertEquals(listOf("VISA"), cards.map { it.card_type })

        // the SDK's sign-in token is handed over as a plain string its backend accepts
        val idToken = awaitCall<String?> { ok, err -> NetworkManager.getFairtQ(login.access_token, context, ok, err) }.value()!!
        // The token must verify with SdkIdToken and carry the demo user's subject, 50001.
        assertEquals("50001", SdkIdToken.verify(idToken)?.subject)

        val newAccess = awaitCall<String?> { ok, err -> NetworkManager.getRefreshToken(login.refresh_token!!, onSuccess = ok, onError = err) }.value()
        assertNotEquals(login.access_token, newAccess)

        val logout = awaitCall<LogoutResp?> { ok, err -> NetworkManager.getLogout(login.refresh_token!!, ok, err) }.value()!!
        assertEquals(true, logout.success)
        // After logout the same refresh token is refused, and the caller receives
        // REFRESH_TOKEN_FAILED.
        assertEquals(
            Outcome.Err(TplError.REFRESH_TOKEN_FAILED),
            awaitCall<String?> { ok, err -> NetworkManager.getRefreshToken(login.refresh_token!!, onSuccess = ok, onError = err) },
        )
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        val login = login()
        val expired = login.access_token!!
        // Stored first, because the test then expects the refreshed token to be written back into
        // this user.
        UserManagerTL.userTL = UserTL(loginInfo = login)
        StubServers.shared().signIn.expireAccessTokens()

        // The expired token is passed on purpose; getting the customer back shows the call was
        // retried with a new token.
        val customer = awaitCall<Customer?> { ok, err -> NetworkManager.getCustomer(expired, context, ok, err) }.value()

        assertEquals(1001, customer?.id)
        assertNotEquals(expired, UserManagerTL.userTL?.loginInfo?.access_token)
    }

    @Test
    fun aRejectedLoginReachesTheCallerAsLoginFailed() {
        val outcome = awaitCall<Login?> { ok, err -> NetworkManager.getLogin("demo@mail.example", "wrong", ok, err) }

        assertEquals(Outcome.Err(TplError.LOGIN_FAILED), outcome)
    }

    @Test
    fun anUnreachableServerReachesTheCallerAsNetworkError() {
        // With the stubs stopped nothing is listening, so the call fails at the connection and is
        // reported as NETWORK_ERROR.
        StubServers.stopShared()

        val outcome = awaitCall<GetLinesResp?> { ok, err -> NetworkManager.getLines("1", ok, err) }

        assertEquals(Outcome.Err(TplError.NETWORK_ERROR), outcome)
    }
}
