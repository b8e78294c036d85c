/*
 * Shows the upcoming departures for one stop passed in the fragment arguments and keeps the list
 * in step with network changes. onCreate checks the current connection, registers a network
 * callback, builds the adapter over currentItems and subscribes the observers. Later, the
 * observers refill that shared list from LocalViewModel. Departures are requested from
 * LocalViewModel when a favorite-update event arrives and when the network returns after an
 * outage. isConnectionLost carries the outage state from the initial check and onLost into
 * onAvailable, and onDestroy unregisters the callback.
 */
package com.android.losanna.ui.tableau_departs

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTableauDepartsPageBinding
import com.android.losanna.model.locations.Location
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.HomeFragmentDirections
import com.android.losanna.ui.favorites.view_models.LocalViewModel
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.utils.safeNavigate
import kotlin.LazyThreadSafetyMode

/**
 * Implements the adapter's click listener, so taps on departure rows come back to
 * onDepartureClick.
 */
class FixedStopTDFragment : Fragment(), TableauDepartsAdapter.OnDepartureClickListener {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and its favorite-update events reach this page.
     */
    private val tdViewModel: TableauDepartsPreferencesViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each page holds its own departures and errors.
     */
    internal val localViewModel: LocalViewModel by viewModels()

    /**
     * Inflated on first access rather than in onCreateView, so the observers registered in
     * onCreate can reach views before the view is created.
     */
    internal val binding: FragmentTableauDepartsPageBinding by lazy {
        FragmentTableauDepartsPageBinding.inflate(layoutInflater)
    }
    private lateinit var tableauDepartsAdapter: TableauDepartsAdapter
    /**
     * The adapter was built over this same list, so it is cleared and refilled in place instead of
     * being replaced.
     */
    private val currentItems = mutableListOf<StopEvent>()
    /**
     * Read from the arguments under "StopTDFragmentModel" without synchronization; the accesses
     * shown run on the main thread.
     */
    internal val tdModel: TableauDepartsModel by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().get("StopTDFragmentModel") as TableauDepartsModel
    }

    /**
     * True after an outage, either no network at start or the last network lost, so onAvailable
     * refetches only after one.
     */
    private var isConnectionLost: Boolean = false

    /**
     * Kept so onDestroy can unregister the same callback instance that was registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Runs before the callback is registered so the flag is already set when the first
        // onAvailable arrives; with no active network that first callback triggers a fetch.
        checkInitialConnection(context)
        connectionCheck()
        tableauDepartsAdapter = TableauDepartsAdapter(currentItems, true, this)
        // Observers use the fragment as owner, not the view lifecycle, so they stay active from
        // onCreate until onDestroy.
        setupSubs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root of the lazily created binding, so a recreated view reuses the same
        // views.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tdPageTitle.text = getString(R.string.TABLEAU_DEPARTURES_LABEL)
        binding.shimmerTableauDeparts.startShimmer()
        binding.lytEditTDPref.setOnClickListener {
            // Passes this board's id so the preferences sheet edits this board.
            safeNavigate(
                HomeFragmentDirections.actionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment()
                    .setTdId(tdModel.id)
            )
        }

        with(binding.rvDepartures) {
            layoutManager = GridLayoutManager(requireContext(), 1)
            // Keeps the existing adapter when the view is created again over the reused binding.
            if (adapter == null) {
                adapter = tableauDepartsAdapter
            }
            setHasFixedSize(true)
        }

        binding.tvDestination.text = tdModel.stopName
    }

    private fun setupSubs() {
        localViewModel.stopEvents.observe(this) { events ->
            binding.shimmerTableauDeparts.stopShimmer()
            binding.shimmerTableauDeparts.visibility = View.GONE  // Hide shimmer

            // Hide error UI elements
            binding.layoutNetworkError.root.visibility = View.GONE

            // Update data
            events.stopEvents?.let { newData ->
                currentItems.clear()
                currentItems.addAll(newData)
            }

            // Make data UI elements visible and update adapter
            binding.tvDestination.visibility = View.VISIBLE
            // The adapter is set in onViewCreated.
            binding.rvDepartures.adapter!!.notifyDataSetChanged()
            binding.rvDepartures.visibility = View.VISIBLE  // Ensure RecyclerView is visible

        }

        // An error only stops the shimmer; rows already shown and the error layout are left as
        // they are.
        localViewModel.error.observe(this) { error ->
            binding.shimmerTableauDeparts.stopShimmer()
            binding.shimmerTableauDeparts.visibility = View.GONE
        }

        tdViewModel.favororiteUpdateEvent.observe(this) {
            // Asks for the next 4 departures of this stop; a null stopRef skips the request.
            tdModel.stopRef?.let { localViewModel.getNextStops(it, 4) }
        }
    }

    /**
     * Every row opens the same screen: details of this fragment's stop with a default Location.
     */
    override fun onDepartureClick(position: Int) {
        val stopName=tdModel.stopName
        val stopRef=tdModel.stopRef

        safeNavigate(
            HomeFragmentDirections.actionHomeFragmentToFavoriteStopDetailsFragment(
                stopName,
                stopRef!!,
                Location()
            )
        )
    }

    private fun connectionCheck() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                // Networks currently up. Example: with wifi and cellular both up, losing wifi
                // leaves cellular in the set, so onLost returns without showing the error.
                private val availableNetworks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    availableNetworks.add(network)
                    Log.d(TAG, "Connection onAvailable")
                    if (isConnectionLost) {
                        Log.d(TAG, "Re fetching departures after connection lost")

                        // The callback does not run on the main thread, so UI work waits until the
                        // fragment is resumed.
                        lifecycleScope.launchWhenResumed {
                            with(binding.rvDepartures) {
                                // No laid-out children means nothing is shown yet, so the shimmer
                                // is shown while the fetch runs.
                                if (childCount == 0) {
                                    // No data, show shimmer
                                    visibility = View.GONE
                                    binding.shimmerTableauDeparts.startShimmer()
                                    binding.shimmerTableauDeparts.visibility = View.VISIBLE
                                } else {
                                    // Data exists, show UI directly
                                    binding.tvDestination.visibility = View.VISIBLE
                                    visibility = View.VISIBLE
                                }
                            }
                            tdModel.stopRef?.let { localViewModel.getNextStops(it, 4) }
                        }

                        // Cleared at once, before the launched block runs, so a second onAvailable
                        // does not queue another fetch.
                        isConnectionLost = false
                    }
                    // Any available network hides the error layout.
                    showNetworkError(false)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Log.d(TAG, "Connection onLost")
                    availableNetworks.remove(network)
                    if (availableNetworks.isNotEmpty()) return
                    showNetworkError(true)
                    isConnectionLost = true
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.d(TAG, "Connection onUnavailable")
                }
            }.also { networkCallback = it })
    }

    override fun onDestroy() {
        networkCallback?.let {
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }

    private fun checkInitialConnection(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities of the active network, or null when there is none.
        val isConnected =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (isConnected != null) {
            // An active network with none of these transports changes neither the UI nor the flag.
            if (isConnected.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || isConnected.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || isConnected.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                Log.d(TAG, "Initial connection OK")
                showNetworkError(false)
            }
        } else {
            Log.d(TAG, "No initial connection")
            showNetworkError(true)
            isConnectionLost = true
        }
    }

    private fun showNetworkError(isErrorVisible: Boolean) {
        // Both branches wait until resumed, so hiding and showing views happens on the main
        // thread.
        lifecycleScope.launchWhenResumed {
            if (isErrorVisible) {
                binding.shimmerTableauDeparts.stopShimmer()  // Stop shimmer if network is lost
                binding.shimmerTableauDeparts.visibility = View.GONE
                binding.rvDepartures.visibility = View.GONE
                binding.tvDestination.visibility = View.GONE
                binding.layoutNetworkError.root.visibility = View.VISIBLE
            } else {
                binding.layoutNetworkError.root.visibility = View.GONE
            }
        }
    }


    companion object {
        const val TAG = "FixedStopTDFragment"

        /**
         * 20 seconds, in milliseconds.
         */
        const val UPDATE_RATE = 20 * 1000L
    }
}
