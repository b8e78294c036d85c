/*
 * Robolectric tests cover following a line's pushes, turning them off, searching lines with recent
 * lines shown, receiving pushes in FirebaseNotificationService and opening the app or a push
 * screen from them. Each test starts onboarded with the gateway servers running. Notifications are
 * read from the notification manager's shadow, and the intent a notification opens is fed back
 * into MainActivity to check where it lands. NotificationsManager and RecentManager hold the
 * followed and recent lines the screens show, and the tests set or read them directly. Line
 * searches go through the linesDiscovery request, and one test holds its answer back to check that
 * a late answer leaves the recent lines in place.
 */
package com.android.losanna.ui.messages

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.NotificationLineActivity
import com.android.losanna.R
import com.android.losanna.SplashActivity
import com.android.losanna.model.NotificationLine
import com.android.losanna.model.lines.Line
import com.android.losanna.services.FirebaseNotificationService
import com.android.losanna.ui.settings_menu.FullPageWebViewFragment
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.RecentManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Follow a line's pushes, receive a traffic push, open the app from a push. */
@RunWith(RobolectricTestRunner::class)
class PushesTest {

    /**
     * Every test starts onboarded with the gateway servers running, so line searches and the
     * messages list get answers.
     */
    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    /**
     * A push carrying both a notification title and body in its gcm.n keys and the message's data
     * in the other keys; the data-only test below leaves out the gcm.n keys and expects no
     * notification.
     */
    private fun trafficPush() = RemoteMessage(
        bundleOf(
            "google.message_id" to "0:1700000000%push",
            "gcm.n.e" to "1",
            "gcm.n.title" to "Ligne 2",
            "gcm.n.body" to "Travaux à Montriond",
            "title" to "Travaux à Montriond",
            "content" to "La ligne 2 ne dessert pas l'arrêt Montriond en soirée.",
            "priority" to "urgent",
            "impactedLines" to "[\"2\"]",
        )
    )

    /**
     * Notifications posted so far, as recorded by the notification manager's shadow.
     */
    private fun notifications() = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The search for a line to follow, opened from home with M1 among the recent lines. */
    private fun openLineSearchWithM1Recent(): View {
        val activity = AppRun.startMain()
        RecentManager.addRecentToListNotificationLine(Line(lineName = "M1", lineRef = "TL:M1"))
        for (button in listOf(R.id.lytMessageInformation, R.id.btn_notifications, R.id.btn_add_notification)) {
            screen(activity).requireView().findViewById<View>(button).performClick()
            idle()
        }
        return screen(activity).requireView()
    }

    /** The line badges the search lists. */
    private fun badges(search: View) =
        rows(search.findViewById(R.id.rv_lines)).map { it.findViewById<TextView>(R.id.tv_bus_number).text.toString() }

    @Test
    fun aLineIsFollowedFromItsSearchAndItsPushesTurnedOff() {
        val activity = AppRun.startMain()
        screen(activity).requireView().findViewById<View>(R.id.lytMessageInformation).performClick()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.btn_notifications).performClick()
        idle()
        assertEquals(R.id.notificationsFragment, nav(activity).currentDestination?.id)
        // Before any line is followed, the notifications screen shows its empty view.
        assertEquals(View.VISIBLE, screen(activity).requireView().findViewById<View>(R.id.ll_empty_notifications).visibility)

        screen(activity).requireView().findViewById<View>(R.id.btn_add_notification).performClick()
        idle()
        assertEquals(R.id.notificationLineSearchFragment, nav(activity).currentDestination?.id)
        val search = screen(activity).requireView()
        AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "2")
        val lines = search.findViewById<RecyclerView>(R.id.rv_lines)
        waitUntil("the line search result") {
            rows(lines).any { it.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" }
        }
        // The row is chosen by an exact badge match, so rows whose badge only contains 2 are not
        // clicked.
        rows(lines).first { it.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" }.performClick()
        idle()

        assertEquals(R.id.notificationsFragment, nav(activity).currentDestination?.id)
        assertTrue(NotificationsManager.checkIfLineIsOnNotificationList("2"))
        assertFalse(NotificationsManager.checkIfLineIsOnNotificationList("M1"))
        // The status is a nullable boolean: true once followed, false once turned off, and null
        // for a line not followed at all.
        assertEquals(true, NotificationsManager.checkLineNotificationStatus("2"))
        val followed = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_notifications_lines)
        assertEquals(1, rows(followed).size)

        rows(followed)[0].performClick()
        idle()
        // The sheet is the one DialogFragment among the screen's child fragments; single fails if
        // there are none or several.
        val sheet = screen(activity).childFragmentManager.fragments.single { it is DialogFragment }
        sheet.requireView().findViewById<View>(R.id.btnTurnOnOff).performClick()
        idle()
        assertEquals(false, NotificationsManager.checkLineNotificationStatus("2"))
        assertEquals("pushes off: the warning shows", View.VISIBLE,
            screen(activity).requireView().findViewById<View>(R.id.ll_warning).visibility)
        assertNull("a line never followed has no status", NotificationsManager.checkLineNotificationStatus("M1"))
    }

    @Test
    fun theLineSheetOpenWhileTheDeviceRotatesClosesAndTheLineOpensItAgain() {
        var activity = AppRun.startMain()
        for (button in listOf(R.id.lytMessageInformation, R.id.btn_notifications, R.id.btn_add_notification)) {
            screen(activity).requireView().findViewById<View>(button).performClick()
            idle()
        }
        val search = screen(activity).requireView()
        AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "2")
        val lines = search.findViewById<RecyclerView>(R.id.rv_lines)
        waitUntil("the line search result") { rows(lines).any { it.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" } }
        rows(lines).first { it.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" }.performClick()
        idle()
        rows(screen(activity).requireView().findViewById(R.id.rv_notifications_lines))[0].performClick()
        idle()

        // Rotation returns a new activity, so the screen and its fragments are read from that one
        // from here on.
        activity = AppRun.rotate(activity)
        assertEquals(R.id.notificationsFragment, nav(activity).currentDestination?.id)
        assertTrue(screen(activity).childFragmentManager.fragments.none { it is DialogFragment })
        rows(screen(activity).requireView().findViewById(R.id.rv_notifications_lines))[0].performClick()
        idle()
        assertTrue(screen(activity).childFragmentManager.fragments.any { it is DialogFragment })
    }

    @Test
    fun clearingTheLineSearchShowsTheRecentLinesAgain() {
        val search = openLineSearchWithM1Recent()
        assertEquals(listOf("M1"), badges(search))

        AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "2")
        // Both conditions are needed: 2 present and M1 gone show that the results replaced the
        // recent list rather than being added to it.
        waitUntil("the line search result") { "2" in badges(search) && "M1" !in badges(search) }
        AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "")
        waitUntil("the recent lines again") { badges(search) == listOf("M1") }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_recent).visibility)
    }

    @Test
    fun aSearchAnswerComingAfterTheLineSearchWasClearedLeavesTheRecentLines() {
        val search = openLineSearchWithM1Recent()

        // the answer to "2" is held until the user has cleared the field
        AppRun.withAnswerHeld("/gateway/services/linesDiscovery") { searchSent ->
            AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "2")
            // Called after typing and before clearing, so the search for 2 has been sent while its
            // answer is still held.
            searchSent()
            AppRun.type(search.findViewById<EditText>(R.id.et_search_line), "")
            waitUntil("the recent lines again") { search.findViewById<View>(R.id.tv_recent).visibility == View.VISIBLE }
        }
        // The progress bar going away marks the held answer as received and handled by the screen.
        waitUntil("the late answer") { search.findViewById<View>(R.id.progressBar).visibility == View.GONE }

        // Only the recent line remains, so the late answer for 2 did not overwrite the list.
        assertEquals(listOf("M1"), badges(search))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_recent).visibility)
    }

    @Test
    fun aTrafficPushShowsItsNotificationWhichOpensTheMessagesList() {
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        service.onMessageReceived(trafficPush())

        // single fails if the push posted no notification or more than one.
        val notification = notifications().single()
        assertEquals("Ligne 2", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Travaux à Montriond", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("isFromNotification", false))
        // The intent carries the push as a NotificationLine whose impacted line is read back from
        // the JSON-style list sent in the data.
        assertEquals("2", intent.getParcelableExtra<NotificationLine>("notification")!!.getImpactedLine())

        // Building MainActivity from the notification's own intent checks the same path a tap
        // would take.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertEquals(R.id.messagesListFragment, nav(activity).currentDestination?.id)
        // The destination is reached inside the messages graph rather than in the home tab's
        // graph.
        assertEquals(R.id.nav_messages_graph, nav(activity).graph.id)
        val list = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_messages)
        waitUntil("the messages") { list.adapter?.itemCount == 2 }
    }

    @Test
    fun aTrafficPushWithOnlyDataIsReceivedWithoutANotification() {
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "google.message_id" to "0:1700000001%push",
                    "title" to "Travaux à Montriond", "content" to "La ligne 2 ne dessert pas l'arrêt Montriond en soirée.",
                    "priority" to "urgent", "impactedLines" to "[\"2\"]",
                )
            )
        )
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aPushReadInItsOwnScreenShowsItsLineAndLinksToTheNewsletter() {
        // The four arguments are given in the same order as the traffic push's data: title,
        // content, priority and impacted lines.
        val push = NotificationLine("Travaux à Montriond", "La ligne 2 ne dessert pas l'arrêt Montriond en soirée.", "urgent", "[\"2\"]")
        val intent = Intent(AppRun.app, NotificationLineActivity::class.java).putExtra("notification", push)
        val activity = Robolectric.buildActivity(NotificationLineActivity::class.java, intent).setup().get()
        assertEquals("Travaux à Montriond", activity.findViewById<TextView>(R.id.tv_notification_title).text.toString())
        waitUntil("the line badge") { activity.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" }

        activity.findViewById<View>(R.id.iv_msg_arrow).performClick()
        idle()
        // The web page is put into the activity's fragmentContainer rather than reached through
        // navigation.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as FullPageWebViewFragment
        assertEquals("https://portal.example/fr/account/index/profile#anchor-newsletter-form",
            shadowOf(page.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun aSmartStopPayloadIsNotShownAsATrafficNotification() {
        val service = Robolectric.setupService(FirebaseNotificationService::class.java)
        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "status" to "out", "updatedAt" to "1700000000000", "countdownDuration" to "60000",
                    "trackerId" to "tracker-1", "userId" to "user-1",
                )
            )
        )
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aPushTappedWhileTheAppIsClosedOpensTheMessagesThroughTheSplash() {
        val launch = Intent(AppRun.app, SplashActivity::class.java).putExtra("google.message_id", "0:1700000000%push")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Moves the main looper clock 3 s so that the splash's delayed start of the next activity
        // runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The started intent is read from the splash's shadow and then used to build MainActivity,
        // as the system would.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("isFromNotification", false))

        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        idle()
        assertEquals(R.id.messagesListFragment, nav(activity).currentDestination?.id)
    }
}
