/*
 * Hosts the app's navigation host fragment and bottom navigation bar and ties them together in
 * onCreate. The favorites view model is built through its factory, analytics and messages are
 * started, a notification launch may swap in the messages graph, and the loading flag from
 * MainViewModel is observed. A destination-changed listener maps each destination to one of the
 * bar's tabs, checks that tab, logs a section event when the tab changes and may pop back to the
 * tab's root when the same destination is reported twice in a row. Destinations outside every
 * group hide the bar, and each change also logs a screen-view event.
 */
package com.android.losanna

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.android.losanna.databinding.ActivityMainBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.analytics
import com.android.losanna.ui.view_models.FavoritesViewModel
import com.android.losanna.ui.view_models.FavoritesViewModelFactory
import com.android.losanna.ui.view_models.MainViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.MessagesManager

class MainActivity : AppCompatActivity() {

    companion object {
        const val TAG = "MainActivity"

        //milliseconds how long it will show
        const val NOTIFICATION_SHOW_UP_DURATION = 4000L
    }

    /**
     * Assigned in onCreate, so it must not be read before that point.
     */
    private lateinit var favoritesViewModel: FavoritesViewModel

    /**
     * Inflated on first access, which is setContentView in onCreate, so the bar, the loader and
     * the fragment container all come from that one view tree.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Only valid after setContentView has added the container holding the NavHostFragment; the
     * cast throws if that fragment is missing or of another type.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.tpl_fragments) as NavHostFragment).navController
    }

    private val mainViewModel : MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val factory = FavoritesViewModelFactory(application)
        // ViewModelProvider scoped to this activity hands back the same FavoritesViewModel
        // instance across configuration changes.
        favoritesViewModel = ViewModelProvider(this, factory).get(FavoritesViewModel::class.java)

        //initialize the firebase analytics
        analytics(this)
        MessagesManager.getMessages()
        // Check if the activity was started from a notification click
        checkForNotification()
        //setup the methods that will listen on action in view models
        setUpObservers()
        val bottomNav = binding.bottomNavigation
        // Null tint lets menu icons keep their own drawable colours instead of being tinted by
        // checked state.
        bottomNav.itemIconTintList = null
        NavigationUI.setupWithNavController(bottomNav, navController)
        // oldDestination is the last destination seen inside a tab group, with 0 meaning none;
        // idNav is the menu item id of the tab whose section event was last logged.
        var oldDestination = 0
        var idNav = 0
        // Seeding idNav with the home item id means the first arrival on a home-group destination
        // logs no section event.
        binding.bottomNavigation.menu.findItem(R.id.homeFragment)?.itemId?.let {
            idNav = it
        }
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when(destination.id){
                R.id.homeFragment, R.id.mapsFragment,
                R.id.searchFavoritesFragment, R.id.travelPlannerFragment,
                R.id.favoritesFragment, R.id.tripDetailFragment,R.id.messageDetailFragment,R.id.messagesListFragment,
                R.id.lineMessagesDetailsFragment, R.id.favoriteStopDetailsFragment, R.id.favoriteLineDetailsFragment,
                R.id.timeStopFragment ->{
                    bottomNav.visibility = View.VISIBLE
                    // Example: going from timetableFragment to mapsFragment finds idNav holding
                    // the timetable item id, so idNav becomes the home item id and the homepage
                    // event is logged once; later moves within this group log nothing.
                    if(idNav !=binding.bottomNavigation.menu.findItem(R.id.homeFragment)?.itemId){
                        binding.bottomNavigation.menu.findItem(R.id.homeFragment)?.itemId?.let {
                            idNav = it
                        }
                        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_SECTION_WIDGETS_HOMEPAGE)
                    }
                    // Every destination in this group checks the home tab, so detail screens such
                    // as tripDetailFragment keep home highlighted.
                    binding.bottomNavigation.menu.findItem(R.id.homeFragment).isChecked = true
                    // Example: mapsFragment reported twice in a row clears the edit flag and pops
                    // back to homeFragment, which stays on the stack; the listener then fires for
                    // homeFragment and records it as oldDestination.
                    if (oldDestination == destination.id) { //if new click is on the same fragment as opened on
                        if(destination.id != R.id.homeFragment)
                        {
                            FavoritesManager.editFlag.value = false
                            navController.popBackStack(R.id.homeFragment, false)
                        }
                    }
                    else {
                        oldDestination = destination.id
                    }
                }
                R.id.acheterFragment ->{
                    bottomNav.visibility = View.VISIBLE
                    binding.bottomNavigation.menu.findItem(R.id.acheterFragment).isChecked = true
                    if(idNav !=binding.bottomNavigation.menu.findItem(R.id.acheterFragment)?.itemId){
                        binding.bottomNavigation.menu.findItem(R.id.acheterFragment)?.itemId?.let {
                            idNav = it
                        }
                        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_SECTION_WIDGETS_CHECKIN_TICKETS)
                    }
                    if (oldDestination == destination.id) { //if new click is on the same fragment as opened on
                        if(destination.id != R.id.acheterFragment)
                        {
                            navController.popBackStack(R.id.acheterFragment, false)
                        }
                    }
                    else {
                        oldDestination = destination.id
                    }
                }
                // Same scheme as the home group, with timetableFragment as the tab item and the
                // pop target.
                R.id.timetableFragment, R.id.stopDetailsFragment,
                R.id.favoriteStopDetailsFragmentHoraires,
                R.id.favoriteLineDetailsFragmentHoraires, R.id.timeStopFragmentHoraires ->{
                    bottomNav.visibility = View.VISIBLE
                    if(idNav !=binding.bottomNavigation.menu.findItem(R.id.timetableFragment)?.itemId){
                        binding.bottomNavigation.menu.findItem(R.id.timetableFragment)?.itemId?.let {
                            idNav = it
                        }
                        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_SECTION_WIDGETS_HORARIES)
                    }
                    binding.bottomNavigation.menu.findItem(R.id.timetableFragment).isChecked = true
                    if (oldDestination == destination.id) { //if new click is on the same fragment as opened on
                        if(destination.id != R.id.timetableFragment)
                        {
                            navController.popBackStack(R.id.timetableFragment, false)
                        }
                    }
                    else {
                        oldDestination = destination.id
                    }
                }
                // Same scheme for the menu tab; settings and menu-side message screens keep the
                // menu item checked.
                R.id.menuFragment, R.id.messageDetailFragmentMenu, R.id.messagesListFragmentMenu,
                R.id.lineMessagesDetailsFragmentMenu, R.id.settingsFragment ->{
                    bottomNav.visibility = View.VISIBLE
                    if(idNav !=binding.bottomNavigation.menu.findItem(R.id.menuFragment)?.itemId){
                        binding.bottomNavigation.menu.findItem(R.id.menuFragment)?.itemId?.let {
                            idNav = it
                        }
                        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_SECTION_WIDGETS_MENU)
                    }
                    binding.bottomNavigation.menu.findItem(R.id.menuFragment).isChecked = true
                    if (oldDestination == destination.id) { //if new click is on the same fragment as opened on
                        if(destination.id != R.id.menuFragment)
                        {
                            navController.popBackStack(R.id.menuFragment, false)
                        }
                    }
                    else {
                        oldDestination = destination.id
                    }
                }
                else ->{
                    // Leaving every group hides the bar and resets oldDestination, so coming back
                    // to a tab destination counts as a new arrival, not a repeat.
                    bottomNav.visibility = View.GONE
                    binding.bottomNavigation.menu.findItem(R.id.homeFragment).isChecked = true
                    oldDestination = 0
                }
            }
            // Record the screen view
            try {
                val bundle = Bundle().apply {
                    // The cast throws for destinations that are not fragment destinations; the
                    // catch below swallows that, and that screen view is not logged.
                    val currentDestination = controller.currentDestination as FragmentNavigator.Destination
                    val className = currentDestination.className

                    // A destination with no label yields the text "null" here.
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, destination.label.toString())
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
                }
                analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
            catch (e: Exception){

            }

        }
    }

    private fun checkForNotification() {
        // The extra defaults to false, so ordinary launches keep the graph set in the layout.
        if (intent.getBooleanExtra("isFromNotification", false)) {
            // The activity was started from a notification click
            val navGraph = navController.navInflater.inflate(R.navigation.nav_messages_graph)
            // Assigning a graph replaces the whole back stack and navigates to the new graph's
            // start destination.
            navController.graph = navGraph
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only logs: the new intent is not stored with setIntent and checkForNotification runs
        // only from onCreate, so a notification tap while this activity exists does not switch
        // graphs.
        Log.d(TAG, "onNewIntent")
    }

    private fun setUpObservers() {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is at
        // least started.
        mainViewModel.isLoadingVisible.observe(this) { isVisible -> setLoadingVisibility(isVisible) }
    }

    fun setLoadingVisibility(value: Boolean) {
        with(binding.viewLoader) {
            // Cancelling as well as hiding stops the animation from running while the loader is
            // gone.
            if (value) playAnimation() else cancelAnimation()
            visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
