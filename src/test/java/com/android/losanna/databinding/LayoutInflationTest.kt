/*
 * Checks under Robolectric that the app's layouts inflate. One test walks every R.layout field,
 * derives a binding class from its name and inflates the layout through it. Another inflates the
 * activity layouts and reads their NavHost fragments back from the fragment manager. A third
 * applies the widget layouts as RemoteViews.
 */
package com.android.losanna.databinding

import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.losanna.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout inflates through the class the code reads it with: a view binding's bind() finds
 * each view it needs, of the class it casts to; the data-binding layout goes through
 * DataBindingUtil. Layouts are inflated in a FragmentActivity, which the NavHost containers and
 * the maps' fragments need; the widget layouts go through RemoteViews, which takes only its own
 * view classes.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    /** A themed FragmentActivity: the layouts that name a fragment (the maps) need one. */
    private fun activity(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager can be initialised only once per process, so the guard lets each test call
        // activity() again.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        return Robolectric.buildActivity(FragmentActivity::class.java).create().get().apply { setTheme(R.style.Theme_Tl) }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = activity()
        val inflater = context.layoutInflater
        val failures = mutableListOf<String>()
        var inflated = 0
        // Each public static field of R.layout is one layout id, and its name selects the binding
        // class.
        for (field in R.layout::class.java.fields) {
            // These two hold NavHost fragments and are checked in
            // activityLayoutsHostTheirNavigation instead.
            if (field.name in NAV_HOST_LAYOUTS) continue
            // Layouts with no generated binding class are skipped and not counted.
            val binding = bindingClassOf(field.name) ?: continue
            val parent = FrameLayout(context)
            try {
                if (ViewDataBinding::class.java.isAssignableFrom(binding)) {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), parent, false)
                } else {
                    // The one-argument inflate overload is excluded, so either the three-argument
                    // form or the two-argument form taken by merge layouts is used.
                    val inflate = binding.methods.first { it.name == "inflate" && it.parameterCount >= 2 }
                    if (inflate.parameterCount == 3) inflate.invoke(null, inflater, parent, false)
                    else inflate.invoke(null, inflater, parent)
                }!!
                inflated++
            } catch (e: Throwable) {
                // Reflection wraps the real error in InvocationTargetException, so the innermost
                // cause is recorded.
                failures += "${field.name}: ${rootCause(e)}"
            }
        }
        assertEquals(emptyList<String>(), failures)
        // Guards against the loop silently skipping layouts, for example if the derived class
        // names stop matching; adding or removing a bound layout changes it.
        assertEquals(226, inflated)
    }

    @Test
    fun activityLayoutsHostTheirNavigation() {
        val activity = activity()
        val fragments = activity.supportFragmentManager

        // Inflating the layout registers its NavHostFragment with the activity's fragment manager,
        // where the next line finds it by id.
        val main = ActivityMainBinding.inflate(activity.layoutInflater)
        val tpl = fragments.findFragmentById(R.id.tpl_fragments) as NavHostFragment
        assertEquals(R.id.homeFragment, tpl.navController.graph.startDestinationId)
        // MainActivity looks these items up, and ZalririxCardViewModel sets the icon of item 2.
        assertEquals(R.id.acheterFragment, main.bottomNavigation.menu.getItem(2).itemId)
        assertNotNull(main.bottomNavigation.menu.findItem(R.id.timetableFragment))

        ActivitySplashBinding.inflate(activity.layoutInflater)
        assertNotNull(fragments.findFragmentById(R.id.splash_fragments) as NavHostFragment)

        activity.layoutInflater.inflate(R.layout.activity_widget, null)
        val widget = fragments.findFragmentById(R.id.widget_fragment_container) as NavHostFragment
        assertEquals(R.id.widgetSearchLineFragment, widget.navController.graph.startDestinationId)
    }

    @Test
    fun widgetLayoutsApplyAsRemoteViews() {
        val context = RuntimeEnvironment.getApplication()
        for (layout in listOf(
            R.layout.add_favorite_button_widget,
            R.layout.widget_favorite_line_stop_item,
            R.layout.widget_error_item
        )) {
            // apply() builds a real view and throws if the layout uses a view class that
            // RemoteViews does not allow.
            val view = RemoteViews(context.packageName, layout).apply(context, FrameLayout(context))
            assertEquals(R.id.widget_card, view.id)
        }
    }

    private fun bindingClassOf(layout: String): Class<*>? = try {
        // For example, widget_error_item becomes WidgetErrorItemBinding in this test's own
        // package.
        Class.forName(javaClass.packageName + "." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding")
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun rootCause(e: Throwable): Throwable = e.cause?.let { rootCause(it) } ?: e

    private companion object {
        val NAV_HOST_LAYOUTS = setOf("activity_main", "activity_splash")
    }
}
