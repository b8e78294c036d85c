/*
 * Checks how a token passed to FirebaseNotificationService.onNewToken reaches the billing backend,
 * and how the PushRepositoryImpl.PUSH_TOKEN_SENT flag in ServiceLocator.sharedPreferences follows
 * it. With an SDK user signed in, the token ends up on backend user 50001 and the flag turns true.
 * With no SDK user, a flag preset to true gets cleared. Both checks poll, because the token is
 * handled asynchronously.
 */
package com.android.losanna.ui.zalririx

import com.android.losanna.services.FirebaseNotificationService
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.library.PushRepositoryImpl
import com.android.losanna.ui.zalririx.library.ServiceLocator
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The push token handed to the billing service, so its smart-stop pushes reach the device. */
@RunWith(RobolectricTestRunner::class)
class CheckInPushTokenTest {

    @Before
    fun setUp() = CheckInRun.prepare()

    @After
    fun tearDown() = CheckInRun.shutDownSdk()

    private fun sent() = ServiceLocator.sharedPreferences.getBoolean(PushRepositoryImpl.PUSH_TOKEN_SENT, false)

    @Test
    fun aNewPushTokenIsSentForTheUserSignedInToTheSdk() {
        CheckInRun.logIn()
        CheckInRun.setUpDone()
        AppRun.startMain()
        waitUntil("the SDK login") { AppSession.user != null }

        // setupService creates the service and runs its onCreate before onNewToken is called, as
        // the platform would.
        Robolectric.setupService(FirebaseNotificationService::class.java).onNewToken("fcm-token-1")

        // the billing service's user of the sign-in stand-in's customer 50001
        waitUntil("the token at the billing service") { CheckInRun.backend().state.user("50001")?.pushToken == "fcm-token-1" }
        // The flag is checked only after the backend holds the token.
        waitUntil("the token marked sent") { sent() }
    }

    @Test
    fun aTokenArrivingWithoutSdkUserIsMarkedNotSent() {
        // The flag is preset to true so the test shows it is actively cleared, not merely left at
        // its default of false.
        ServiceLocator.sharedPreferences.edit().putBoolean(PushRepositoryImpl.PUSH_TOKEN_SENT, true).commit()
        AppRun.startMain()

        Robolectric.setupService(FirebaseNotificationService::class.java).onNewToken("fcm-token-2")

        waitUntil("the token marked not sent") { !sent() }
        assertNull(AppSession.user)
    }
}
