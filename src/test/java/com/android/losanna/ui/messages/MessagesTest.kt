/*
 * Robolectric tests open the traffic messages list from home or from the Menu tab's bell and check
 * its search, its mark-all-read, its filters, the message detail and the line and stop message
 * screens. The list comes from MessagesManager, which the tests also call directly to mark a
 * message read or to look up an id by line. NotificationsManager supplies the followed lines. Rows
 * are matched by title, and the unread dot is read from each row's indicator view. waitForRows
 * waits on both the adapter count and the bound rows, because filtering and searching change the
 * list after the click that asked for it.
 */
package com.android.losanna.ui.messages

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.lines.Line
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.messages.menuduplicate.MessagesListFragmentMenu
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.NotificationsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Browse, search and mark read the traffic messages, filter them, read one, the
 * messages of a line, those of a stop's lines; the read state, the filters and the followed lines.
 * The gateway stand-in serves two current messages: "Travaux à Montriond" (line 2, urgent) and
 * "Fréquence renforcée" (M1, normal).
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * Titles as a row shows them, the message title followed by its line, used to find rows and to
     * compare sets of shown titles.
     */
    private val works = "Travaux à Montriond - Ligne 2"
    private val metro = "Fréquence renforcée - Ligne M1"

    /**
     * Each test starts onboarded with the gateway servers running, so the list receives its two
     * messages.
     */
    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
    }

    /** Home's traffic card opens the messages list (the home tab's graph). */
    private fun openFromHome(activity: MainActivity): MessagesListFragment {
        // lytMessageInformation is home's traffic card; the destination check fails early if the
        // click went elsewhere.
        screen(activity).requireView().findViewById<View>(R.id.lytMessageInformation).performClick()
        idle()
        assertEquals(R.id.messagesListFragment, nav(activity).currentDestination?.id)
        return screen(activity) as MessagesListFragment
    }

    /** The Menu tab's bell opens the same list in the Menu tab's graph. */
    private fun openFromMenu(activity: MainActivity): MessagesListFragment {
        // Selecting the Menu item of the bottom bar switches tabs, and the list is then opened
        // from that tab's bell.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menuFragment
        idle()
        screen(activity).requireView().findViewById<View>(R.id.ic_bell).performClick()
        idle()
        // The Menu tab shows its own fragment class, which the test then uses through the list
        // type, so the cast must hold.
        assertTrue(screen(activity) is MessagesListFragmentMenu)
        return screen(activity) as MessagesListFragment
    }

    private fun list(fragment: MessagesListFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.rv_messages)

    private fun titles(fragment: MessagesListFragment): Set<String> =
        rows(list(fragment)).map { it.findViewById<TextView>(R.id.tv_message_line_title).text.toString() }.toSet()

    /**
     * The first bound row whose title matches exactly; no match throws, failing the test.
     */
    private fun row(fragment: MessagesListFragment, title: String): View =
        rows(list(fragment)).first { it.findViewById<TextView>(R.id.tv_message_line_title).text.toString() == title }

    /**
     * A row is unread while its indicator view is visible.
     */
    private fun unread(fragment: MessagesListFragment, title: String) =
        row(fragment, title).findViewById<View>(R.id.iv_read_indicator).visibility == View.VISIBLE

    /**
     * Counting both the adapter and the bound rows avoids reading rows left over from the list
     * before a filter or search applied.
     */
    private fun waitForRows(fragment: MessagesListFragment, count: Int) =
        waitUntil("$count messages") { list(fragment).adapter?.itemCount == count && rows(list(fragment)).size == count }

    /**
     * Finds the message whose first impacted line has this short name; a message with no impacted
     * lines or no id throws here.
     */
    private fun idOf(shortName: String) = MessagesManager.messagesList.first { it.impactedLines!![0].shortName == shortName }.messageId!!

    @Test
    fun theMessagesListSearchesAndMarksAllReadAcrossARestart() {
        val activity = AppRun.startMain()
        val fragment = openFromHome(activity)
        waitForRows(fragment, 2)
        assertEquals(setOf(works, metro), titles(fragment))
        assertTrue(unread(fragment, works) && unread(fragment, metro))

        // The query is set without submitting it, so the list must filter as the text changes.
        fragment.requireView().findViewById<SearchView>(R.id.search_view_messages).setQuery("métro", false)
        waitUntil("the search result") { list(fragment).adapter?.itemCount == 1 }
        assertEquals(setOf(metro), titles(fragment))
        fragment.requireView().findViewById<SearchView>(R.id.search_view_messages).setQuery("", false)
        waitUntil("the whole list") { list(fragment).adapter?.itemCount == 2 }

        fragment.requireView().findViewById<View>(R.id.btn_mark_all).performClick()
        idle()
        assertFalse(unread(fragment, works) || unread(fragment, metro))

        // Finishing and starting a new activity checks that the read state is stored beyond the
        // screen that set it.
        activity.finish()
        idle()
        val again = openFromHome(AppRun.startMain())
        waitForRows(again, 2)
        assertFalse("read state is kept", unread(again, works) || unread(again, metro))
    }

    @Test
    fun filteringByUnreadMessagesAndPriorityKeepsTheChoiceInTheList() {
        val activity = AppRun.startMain()
        var fragment = openFromMenu(activity)
        waitForRows(fragment, 2)
        // Marked read directly through the manager rather than through the screen, so the unread
        // filter has exactly one message to hide.
        MessagesManager.setMessageRead(idOf("M1"))

        fragment.requireView().findViewById<View>(R.id.btn_messages_filters).performClick()
        idle()
        val filters = screen(activity).requireView()
        val apply = filters.findViewById<View>(R.id.btn_apply_filters)
        // The apply button stays hidden until a filter differs from the current choice, and
        // appears on the first change.
        assertEquals("nothing changed yet", View.GONE, apply.visibility)
        filters.findViewById<SwitchCompat>(R.id.sc_filter_unread).performClick()
        assertEquals(View.VISIBLE, apply.visibility)
        apply.performClick()
        idle()

        // Applying returns to the list, which is read again as the screen now shown.
        fragment = screen(activity) as MessagesListFragment
        waitForRows(fragment, 1)
        assertEquals(setOf(works), titles(fragment))

        // back to the defaults, then the urgent priority switched off: only the normal message stays
        fragment.requireView().findViewById<View>(R.id.btn_messages_filters).performClick()
        idle()
        // Reset comes first so the unread filter from before does not add to the priority choice.
        screen(activity).requireView().findViewById<View>(R.id.tv_reset_filters).performClick()
        screen(activity).requireView().findViewById<SwitchCompat>(R.id.sc_priority_medium).performClick()
        screen(activity).requireView().findViewById<View>(R.id.btn_apply_filters).performClick()
        idle()
        fragment = screen(activity) as MessagesListFragment
        waitForRows(fragment, 1)
        assertEquals(setOf(metro), titles(fragment))
    }

    @Test
    fun unreadAndFollowedLinesTogetherKeepOnlyTheUnreadMessagesOfFollowedLines() {
        val activity = AppRun.startMain()
        var fragment = openFromMenu(activity)
        waitForRows(fragment, 2)
        // Both lines are followed, so the followed-lines filter alone would keep both messages;
        // only the unread filter tells them apart here.
        NotificationsManager.addNotificationLine(Line(lineName = "M1", lineRef = "TL:M1"), activity)
        NotificationsManager.addNotificationLine(Line(lineName = "2", lineRef = "TL:2"), activity)
        MessagesManager.setMessageRead(idOf("2"))

        fragment.requireView().findViewById<View>(R.id.btn_messages_filters).performClick()
        idle()
        screen(activity).requireView().findViewById<SwitchCompat>(R.id.sc_filter_unread).performClick()
        screen(activity).requireView().findViewById<SwitchCompat>(R.id.sc_filter_lines_followed).performClick()
        screen(activity).requireView().findViewById<View>(R.id.btn_apply_filters).performClick()
        idle()
        fragment = screen(activity) as MessagesListFragment
        waitForRows(fragment, 1)
        assertEquals(setOf(metro), titles(fragment))
        assertEquals("a followed line's message carries the followed mark",
            View.VISIBLE, row(fragment, metro).findViewById<View>(R.id.iv_message_foll).visibility)
    }

    @Test
    fun aMessageOpensWithItsLineBadgeIsMarkedReadAndLinksToTheNewsletter() {
        val activity = AppRun.startMain()
        val fragment = openFromHome(activity)
        waitForRows(fragment, 2)
        row(fragment, works).performClick()
        idle()
        assertEquals(R.id.messageDetailFragment, nav(activity).currentDestination?.id)

        val detail = screen(activity).requireView()
        // The detail title puts the line on a second line rather than joining it with a dash as
        // the list rows do.
        assertEquals("Travaux à Montriond\nLigne 2", detail.findViewById<TextView>(R.id.tv_message_title).text.toString())
        waitUntil("the line badge") { detail.findViewById<TextView>(R.id.tv_bus_number).text.toString() == "2" }
        // Opening the detail marks the message read; the other message stays unread.
        assertTrue(MessagesManager.checkMessageRead(idOf("2")))
        assertFalse(MessagesManager.checkMessageRead(idOf("M1")))

        detail.findViewById<View>(R.id.lytMessageInformation).performClick()
        idle()
        assertEquals(R.id.fullPageWebViewFragment, nav(activity).currentDestination?.id)
        val web = screen(activity).requireView().findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(web).lastLoadedUrl.isNotEmpty())
        // The web view loads a non-empty address, and it is the same one given to the page as its
        // url argument.
        assertEquals(screen(activity).requireArguments().getString("url"), shadowOf(web).lastLoadedUrl)

        // back on the list, only the opened message has lost its unread dot
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val back = screen(activity) as MessagesListFragment
        waitForRows(back, 2)
        assertFalse(unread(back, works))
        assertTrue(unread(back, metro))
    }

    @Test
    fun aLineAndAStopListTheirMessages() {
        val activity = AppRun.startMain()
        // Waits for the manager to hold both messages before navigating, since these screens are
        // reached without the list loading them first.
        waitUntil("the traffic messages") { MessagesManager.messagesList.size == 2 }

        // Navigation is called directly with the argument each screen reads: lineId for a line,
        // stopId for a stop.
        nav(activity).navigate(R.id.action_homeFragment_to_lineMessagesDetailsFragment, bundleOf("lineId" to "2"))
        idle()
        val line = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_messages)
        waitUntil("the line's messages") { line.adapter?.itemCount == 1 }
        assertEquals("Travaux à Montriond", rows(line)[0].findViewById<TextView>(R.id.tv_message_title).text.toString())

        // a stop's lines (Gare: M1 and 2), a screen no route leads to
        nav(activity).navigate(R.id.stopLinesMessagesDetailsFragment, bundleOf("stopId" to "L:1002"))
        idle()
        assertTrue(screen(activity) is StopLinesMessagesDetailsFragment)
        val stop = screen(activity).requireView().findViewById<RecyclerView>(R.id.rv_messages)
        waitUntil("the stop's messages") { stop.adapter?.itemCount == 2 }
    }
}
