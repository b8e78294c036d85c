package com.android.losanna.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.stubs.StubServers
import com.android.losanna.testing.SdkDevice
import com.android.losanna.utils.FavoritesManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the app's screens under Robolectric against the stand-in servers (StubServers): prepares
 * the stored preferences and the device position, starts MainActivity, and waits on the main
 * looper for what the screens do with the servers' answers.
 */
object AppRun {

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun prefs(): SharedPreferences =
        app.getSharedPreferences("com.android.losanna", Context.MODE_PRIVATE)

    /**
     * What a new app process starts without: Robolectric gives each test a new Application but keeps
     * the JVM's statics, so the view-model factory singleton would still hand out the first test's
     * Application (and its preferences) and the favourites' in-memory snapshots would carry over.
     */
    fun freshProcess() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        for (name in listOf("favoriteCurrentSavedList", "favoriteCurrentResponsesList"))
            (FavoritesManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        FavoritesManager.editFlag.value = false
        FavoritesManager.editFlagFav = false
    }

    /** The first run is over: onboarding seen and the location disclosure answered. */
    fun onboarded(disclosureAccepted: Boolean = true) {
        prefs().edit()
            .putBoolean("LosannaAPPTL_onBoardingFinished", true)
            .putBoolean("disclosure_user_accepted", disclosureAccepted)
            .commit()
    }

    /** The device knows where it is: location permissions granted, location on, a GPS fix. */
    fun position(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        SdkDevice.gpsFix(latitude, longitude)
    }

    /** The gateway stand-in, started once for all tests of the JVM. */
    fun servers(): StubServers = StubServers.shared()

    /** Forgets the requests the gateway received so far. */
    fun drainGateway() {
        while (servers().gateway.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit
    }

    /** The requests the gateway received since the last drain whose path starts with [path]. */
    fun gatewayRequests(path: String): List<RecordedRequest> {
        val all = mutableListOf<RecordedRequest>()
        while (true) all += servers().gateway.takeRequest(0, TimeUnit.MILLISECONDS) ?: break
        return all.filter { it.path?.startsWith(path) == true }
    }

    /**
     * Runs [steps] while the gateway holds its answers to the requests whose path starts with [path]; [steps] gets a wait
     * until such a request has come. The held answers go out, and the gateway serves as before, once [steps] is done.
     */
    fun withAnswerHeld(path: String, steps: (awaitRequest: () -> Unit) -> Unit) {
        val gateway = servers().gateway
        val served = gateway.dispatcher
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        gateway.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith(path)) { asked.countDown(); answer.await() }
                return served.dispatch(request)
            }
        }
        try {
            steps { waitUntil("the request to $path") { asked.count == 0L } }
        } finally {
            answer.countDown()
            gateway.dispatcher = served
        }
    }

    fun startMain(): MainActivity {
        servers()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        return Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get().also { idle() }
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Ends the activities startMain started, as leaving the app does: their screens stop observing, so
     * answers still on their way (they come back on the shared main looper) reach no screen of the next test.
     */
    fun endActivities() {
        started.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        started.clear()
        runCatching { idle() } // a traversal of a destroyed window may find its sync barrier gone
    }

    /** The user leaves the app and comes back to it: the activity stops and starts again, its views kept. */
    fun leaveAndReturn(activity: MainActivity) {
        started.single { it.get() === activity }.pause().stop().restart().resume()
        idle()
    }

    /** The device rotates: the activity is destroyed and built again from its saved state; gives the new one. */
    fun rotate(activity: MainActivity): MainActivity {
        val controller = started.single { it.get() === activity }
        return controller.recreate().get().also { idle() }
    }

    fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.tpl_fragments) as NavHostFragment).navController

    /** The screen the navigation host shows now. */
    fun screen(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.tpl_fragments) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The dialog fragment (bottom sheet) the navigation host shows on top, if any. */
    fun dialog(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.tpl_fragments) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull { it is androidx.fragment.app.DialogFragment && it.isAdded }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (network answers come back on it). */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lays out a list so its rows exist, then gives the row views at each adapter position. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)
        )
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView
        }
    }

    /** Scrolls a list to [position] and gives that row's view (a horizontal list lays out only what fits). */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        rows(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types into a text field: the text watchers run as for the keyboard. */
    fun type(field: android.widget.EditText, text: String) {
        field.setText(text)
        idle()
    }
}
