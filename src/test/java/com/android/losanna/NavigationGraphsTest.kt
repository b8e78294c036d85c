package com.android.losanna

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/**
 * Every navigation graph inflates through NavInflater (which also loads each argument's type),
 * each screen it names is a Fragment class of the app, and each action a screen's Directions class
 * hands to navigate() is found from that screen and leads to a destination the NavController can
 * reach from there (its own graph or a parent's: nested graphs are entered by their id only).
 * A graph that another graph includes is checked where the NavController holds it, inside that
 * graph; on its own it only has to inflate.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {

    @Test
    fun everyGraphInflatesAndItsScreensAndActionsResolve() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            addNavigator(ActivityNavigator(activity))
        }
        val failures = mutableListOf<String>()
        var screens = 0
        val graphs = R.navigation::class.java.fields.mapNotNull { field ->
            try {
                field.name to NavInflater(activity, provider).inflate(field.getInt(null))
            } catch (e: Exception) {
                failures += "${field.name}: $e"
                null
            }
        }
        val included = graphs.flatMap { (_, graph) -> destinationsOf(graph).filterIsInstance<NavGraph>().map { it.id } }.toSet()
        for ((name, graph) in graphs) {
            if (graph.id in included || name in unusedGraphs) continue
            for (destination in destinationsOf(graph)) {
                val className = when (destination) {
                    is FragmentNavigator.Destination -> destination.className
                    is DialogFragmentNavigator.Destination -> destination.className
                    else -> continue
                }
                val screen = try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    failures += "${name}: no class $className"
                    continue
                }
                if (!Fragment::class.java.isAssignableFrom(screen)) failures += "${name}: $className is no Fragment"
                screens++
                for (actionId in actionIdsOf(className)) {
                    val action = activity.resources.getResourceEntryName(actionId)
                    if (action in actionsNoCodeFollows) continue
                    val target = destination.getAction(actionId)?.let { (destination as? NavGraph ?: destination.parent!!).findNode(it.destinationId) }
                    if (target == null) failures += "${name}: ${screen.simpleName} can't follow $action"
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
        assertEquals(98, screens)
    }

    /**
     * The template graph of FirstFragment and SecondFragment (their Directions in ui/zalririx/web): no
     * activity, layout or code sets it, and the program has no such screens.
     */
    private val unusedGraphs = setOf("nav_graph")

    /**
     * Directions that no code hands to navigate(): OnBoardingFragment starts MainActivity instead, and
     * the Zalririx stations list is a Dialog shown directly (ZalririxStationsBottomSheet), no destination.
     */
    private val actionsNoCodeFollows = setOf(
        "action_firstTimeViewPagerFragment_to_homeFragment",
        "action_homeFragment_to_stationSelectionZalririx",
    )

    private fun destinationsOf(graph: NavGraph): List<NavDestination> =
        graph.flatMap { if (it is NavGraph) destinationsOf(it) + listOf(it) else listOf(it) }

    /** The action ids that ScreenDirections' factory methods hand out, none if the screen has none. */
    private fun actionIdsOf(screen: String): List<Int> {
        val directions = try {
            Class.forName(screen + "Directions")
        } catch (e: ClassNotFoundException) {
            return emptyList()
        }
        return directions.methods.filter {
            Modifier.isStatic(it.modifiers) && NavDirections::class.java.isAssignableFrom(it.returnType)
        }.map { method ->
            if (method.parameterCount == 0) {
                (method.invoke(null) as NavDirections).actionId
            } else {
                // The generated action classes answer their id as a constant; their arguments don't matter here.
                (unsafe.allocateInstance(method.returnType) as NavDirections).actionId
            }
        }
    }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
