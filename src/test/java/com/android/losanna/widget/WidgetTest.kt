/*
 * Exercises the home-screen widget through Robolectric's shadow AppWidgetManager and AlarmManager.
 * A click on the widget's add button opens WidgetActivity, and the choice made there starts
 * WidgetService. Later updates, triggered by hand, by broadcast or by the alarm, fill the widget
 * with the next departure. Before each step whose gateway requests they check, tests drain the
 * recorded requests so only that step's calls remain. chooseForWidget walks the selection screens,
 * and widgetPrefs reads the favourite stored under each widget id.
 */
package com.android.losanna.widget

import android.app.AlarmManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.WidgetActivity
import com.android.losanna.WidgetProvider
import com.android.losanna.WidgetService
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.waitUntil
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager

/** The home-screen widget with a line's next departure at a stop, kept fresh. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    /**
     * Getters rather than stored values, so each use reads the system services of the application
     * current for the test.
     */
    private val app get() = AppRun.app
    private val widgets: ShadowAppWidgetManager get() = shadowOf(AppWidgetManager.getInstance(app))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
        // Rebuilding the views on every update lets getViewFor show a switch from the button
        // layout to the departure layout, instead of changes applied to the old views.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
    }

    @Test
    fun aLineDirectionAndStopChosenForTheWidgetShowTheirNextDepartureOnIt() {
        // The widget starts on the add-button layout, which has no minutes view until a line is
        // chosen.
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.add_favorite_button_widget)
        val button = widgets.getViewFor(id)
        assertNull("only the add button", button.findViewById<View>(R.id.widget_tv_minutes))

        // the button opens the widget's screen for this widget
        button.findViewById<View>(R.id.widget_card).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WidgetActivity::class.java.name, opened.component?.className)
        // The widget id rides along as an extra, and a missing extra would read as 0 here.
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The second stop row of line M1 is chosen, and the screen saves it without changing
        // direction.
        chooseForWidget(opened, "M1", stop = 1)

        // the screen hands the choice to the widget service, which asks the widget to update
        val started = shadowOf(app).nextStartedService
        assertEquals(WidgetService::class.java.name, started.component?.className)
        AppRun.drainGateway()
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and runs its start command by hand.
        Robolectric.buildService(WidgetService::class.java, started).create().startCommand(0, 1)
        waitUntil("the next departure on the widget") {
            widgets.getViewFor(id).findViewById<TextView>(R.id.widget_tv_minutes)?.text?.isNotEmpty() == true
        }
        val view = widgets.getViewFor(id)
        assertEquals("Gare", view.findViewById<TextView>(R.id.widget_tv_line_name_fav).text.toString())
        assertEquals("Plateau", view.findViewById<TextView>(R.id.widget_tv_line_destination).text.toString())
        assertEquals("M1", view.findViewById<TextView>(R.id.widget_tv_bus_number).text.toString())
        val asked = AppRun.gatewayRequests("/gateway/services/stopEvents").last().requestUrl!!
        // The departures call filters on the chosen line's reference and asks for a single result,
        // the next departure only.
        assertEquals("TL:M1", asked.queryParameter("lineFilter"))
        assertEquals("1", asked.queryParameter("maxResults"))

        // The favourite is kept as JSON in shared preferences, keyed by the widget id as text.
        val stored = Gson().fromJson(widgetPrefs().getString("$id", null), LineFavorite::class.java)
        assertEquals("TL:M1", stored.lineRef)
        assertEquals("L:1002:A", stored.stopPlaceRef)
    }

    @Test
    fun aDirectionPickedInTheSheetButNotAppliedIsNotSaved() {
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.add_favorite_button_widget)
        widgets.getViewFor(id).findViewById<View>(R.id.widget_card).performClick()
        // Direction row 1 is picked in the sheet, but save is pressed without applying it.
        chooseForWidget(shadowOf(app).nextStartedActivity, "M1", stop = 1, unappliedDirection = 1)

        // the stop shown and chosen, in the direction still shown: Gare towards Plateau
        val saved = shadowOf(app).nextStartedService.getParcelableExtra<LineFavorite>("favLine")!!
        assertEquals("L:1002:A", saved.stopPlaceRef)
        // The saved favourite keeps direction 0, the one still shown, and the stop shown with it.
        assertEquals(0, saved.directionFilter)
    }

    @Test
    fun theWidgetIsRefreshedByItsAlarmShowsAnErrorWhenTheCallFailsAndStopsWhenRemoved() {
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.add_favorite_button_widget)
        val provider = widgets.getAppWidgetProviderFor(id)
        // Called by hand, as the system would call it for the first widget, before any alarm is
        // looked up.
        provider.onEnabled(app)
        val favourite = LineFavorite(lineRef = "TL:2", directionFilter = null, stopPlaceRef = "L:1012",
            lineNumber = "2", lineTextColor = "#FFFFFF", lineColor = "#E2001A", lineMode = "bus")

        // a failed call shows the error item
        val gateway = AppRun.servers().gateway
        val served = gateway.dispatcher
        // Every gateway request answers 503 while this dispatcher is in place. The finally block
        // restores the normal one, even when the wait fails, so later steps get real answers.
        gateway.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        try {
            provider.onReceive(app, Intent(app, WidgetProvider::class.java).setAction(WidgetProvider.UPDATE_SINGLE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("favLine", favourite))
            // The error layout shows the message icon and has no minutes view, and both must hold
            // to tell it from the departure layout.
            waitUntil("the error item") { widgets.getViewFor(id).findViewById<View>(R.id.widget_iv_line_message) != null &&
                widgets.getViewFor(id).findViewById<View>(R.id.widget_tv_minutes) == null }
        } finally {
            gateway.dispatcher = served
        }

        // the alarm's tick refreshes every stored widget
        AppRun.drainGateway()
        // Picks the last scheduled alarm whose pending intent carries the update-all action, and
        // fires it as the system would.
        val tick = alarms.scheduledAlarms.last { it.operation?.let { op -> shadowOf(op).savedIntent.action } == WidgetProvider.UPDATE_ALL_ACTION }
        alarms.fireAlarm(tick)
        waitUntil("the refreshed departure") {
            widgets.getViewFor(id).findViewById<TextView>(R.id.widget_tv_minutes)?.text?.isNotEmpty() == true
        }
        assertEquals("2", widgets.getViewFor(id).findViewById<TextView>(R.id.widget_tv_bus_number).text.toString())
        assertTrue(AppRun.gatewayRequests("/gateway/services/stopEvents").isNotEmpty())
        // Handling the tick schedules the following one, so an update-all alarm is still pending
        // afterwards.
        assertTrue("the next tick is set", alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == WidgetProvider.UPDATE_ALL_ACTION })

        // the system removes the widget, then the last one: its favourite is forgotten and the alarm cancelled
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        // After removal the widget's key holds the text "null", not a missing entry, so the check
        // compares with that string.
        assertEquals("null", widgetPrefs().getString("$id", null))
        assertTrue(alarms.scheduledAlarms.none { shadowOf(it.operation).savedIntent.action == WidgetProvider.UPDATE_ALL_ACTION })
        AppRun.drainGateway()
        // An update-all broadcast after removal must send no departures request. The sleep between
        // the two idles gives work off the main thread time to issue a call before the list is
        // checked.
        provider.onReceive(app, Intent(app, WidgetProvider::class.java).setAction(WidgetProvider.UPDATE_ALL_ACTION))
        idle()
        Thread.sleep(300)
        idle()
        assertTrue("no call for a removed widget", AppRun.gatewayRequests("/gateway/services/stopEvents").isEmpty())
    }

    @Test
    fun theWidgetServiceRestartedByTheSystemWithoutAnIntentKeepsRunning() {
        val service: Service = Robolectric.buildService(WidgetService::class.java).create().get()
        // A null intent is what the system passes when it restarts a sticky service, and the
        // service must handle it and stay sticky.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }

    /** The widget's screen: a line searched by name, its first direction, the stop at [stop], saved; with
     *  [unappliedDirection], that direction is picked in the direction sheet first but not applied. */
    private fun chooseForWidget(intent: Intent, line: String, stop: Int, unappliedDirection: Int? = null) {
        // The activity is built with the widget's intent, so it knows which widget the choice is
        // for.
        val activity = Robolectric.buildActivity(WidgetActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.widget_fragment_container) as NavHostFragment
        val search = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(search is WidgetSearchLineFragment)
        AppRun.type(search.requireView().findViewById<EditText>(R.id.et_search_line_stops), line)
        val lines = search.requireView().findViewById<RecyclerView>(R.id.rv_lines)
        // A row matches when any text inside it contains the line name. texts() collects those
        // texts depth-first through nested view groups.
        waitUntil("the line found") { rows(lines).any { texts(it).any { t -> t.contains(line) } } }
        rows(lines).first { texts(it).any { t -> t.contains(line) } }.performClick()
        idle()

        val byLine = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(byLine is WidgetSearchStopsByLineFragment)
        val stops = byLine.requireView().findViewById<RecyclerView>(R.id.rv_stops_thermometer)
        // The chosen line lists five stops, and the stop index selects one of them through its
        // radio button.
        waitUntil("the stops of the line") { rows(stops).size == 5 }
        rows(stops)[stop].findViewById<View>(R.id.radioButtonSelection).performClick()
        unappliedDirection?.let {
            val directions = byLine.requireView().findViewById<RecyclerView>(R.id.rv_line_list)
            rows(directions)[it].findViewById<View>(R.id.radioButton).performClick()
            idle()
        }
        byLine.requireView().findViewById<View>(R.id.btn_save).performClick()
        idle()
        // Saving hands the choice on and finishes the activity, which closes the widget's screen.
        assertTrue("the screen closes", activity.isFinishing)
    }

    /**
     * Must match the preferences file name the app writes widget favourites to.
     */
    private fun widgetPrefs() = app.getSharedPreferences("LosannaAPPTL_WidgetFavoriteLines", Context.MODE_PRIVATE)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
