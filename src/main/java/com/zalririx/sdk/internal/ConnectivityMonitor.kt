/*
 * Fans out connectivity snapshots to registered TrackingApi listeners and reports coarse changes
 * through the state-change callback. The first registration starts the provider, and its callback
 * passes a country/network code string. Each callback builds a ConnectivityEvent from the
 * provider's connection, airplane mode and access technology, plus the server clock time.
 * Listeners hear only events that differ from the previous one. Removing the last listener, or a
 * reset, stops the provider and forgets the cached event, so the next registration starts fresh.
 * Signal callbacks route to register and unregister.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import java.util.Collections

internal class ConnectivityMonitor(
    private val connectivityProvider: ConnectivityMonitor2,
    private val serverClock: TrackerController,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) : ConnectivityListener {
    /**
     * Holds the last delivered event, which is replayed to each new listener and cleared whenever
     * listening stops.
     */
    private var lastEvent: ConnectivityEvent? = null
    private val listeners: MutableSet<TrackingApi> =
        Collections.synchronizedSet(HashSet<TrackingApi>())

    /**
     * Register a connectivity event listener.
     *
     * @param connectivityEventListener listener to register
     */
    fun register(connectivityEventListener: TrackingApi) {
        Log.d(TAG, "register() connectivityEventListener=" + connectivityEventListener.hashCode())
        // A new listener gets the cached event at once, before it is added, so it need not wait
        // for the next change.
        lastEvent?.let { event ->
            Log.d(TAG, "register() notify lastKnownConnectivityEvent")
            connectivityEventListener.onConnectivityEvent(event)
        }
        synchronized(listeners) {
            listeners.add(connectivityEventListener)
            // A size of 1 after the add marks the first listener, which starts the provider.
            if (listeners.size == 1) {
                connectivityProvider.startListening { simNetworkMobileCountryCode ->
                    onConnectivityChanged(simNetworkMobileCountryCode)
                }
            }
        }
    }

    /**
     * Unregister the specified connectivity event listener.
     *
     * @param connectivityEventListener listener to be unregistered
     */
    fun unregister(connectivityEventListener: TrackingApi) {
        Log.d(
            TAG,
            "unregister() connectivityEventListener=" + connectivityEventListener.hashCode() + " containing " + listeners.size + " elements"
        )
        synchronized(listeners) {
            // Returning early keeps an unregister on an empty set from stopping the provider
            // again.
            if (listeners.isEmpty()) {
                return
            }
            listeners.remove(connectivityEventListener)
            if (listeners.isEmpty()) {
                lastEvent = null
                connectivityProvider.stopListening()
            }
        }
    }

    fun onConnectivityChanged(simNetworkMobileCountryCode: String?) {
        // A five-character code splits 3 + 2, e.g. "22801" gives "228" and "01". Null or any other
        // length gives two empty strings.
        val simNetworkMobileCountryCodeAndMobileNetworkCode =
            if (simNetworkMobileCountryCode != null && simNetworkMobileCountryCode.length == 5) simNetworkMobileCountryCode.chunked(
                3
            ) else listOf("", "")
        val connectivityEvent = ConnectivityEvent(
            connectivityProvider.connection,
            connectivityProvider.isAirplaneModeOn,
            connectivityProvider.radioAccessTechnology,
            simNetworkMobileCountryCodeAndMobileNetworkCode[0],
            simNetworkMobileCountryCodeAndMobileNetworkCode[1],
            TrackingEventSource.APP,
            serverClock.currentTime()
        )
        // Identical snapshots are dropped; only a changed event is cached and sent.
        if (connectivityEvent != lastEvent) {
            lastEvent = connectivityEvent
            notifyListeners(connectivityEvent)
        }
    }

    /**
     * Stops listening for connectivity changes, clears the listener list.
     */
    override fun onReset() {
        synchronized (listeners) {
            listeners.clear()
        }
        lastEvent = null
        connectivityProvider.stopListening()
    }

    private fun notifyListeners(connectivityEvent: ConnectivityEvent) {
        // Connectivity counts as present for any connection other than none.
        val hasInternet = connectivityProvider.connection != ConnectivityEvent.Connection.none
        stateChangeEventListener(
            StateChangeEvent.NetworkConnectivityChanged(
                hasConnectivity = hasInternet,
                isInAirplaneMode = connectivityProvider.isAirplaneModeOn
            )
        )

        // Iterates a copy so listeners can register or unregister from inside the callback.
        for (listener in ArrayList<TrackingApi>(listeners)) {
            listener.onConnectivityEvent(connectivityEvent)
        }
    }

    companion object {
        private val TAG: String = ConnectivityMonitor::class.java.simpleName
    }

    override fun onSignal(signal: Any?) {
        // The signal must be a TrackingApi; anything else throws ClassCastException.
        register(signal as TrackingApi)
    }

    override fun onSignalStopped(signal: Any?) {
        unregister(signal as TrackingApi)
    }

    override fun getType(): SignalType =
        SignalType.CONNECTIVITY

    private fun getRadioAccessTechnology(): ConnectivityEvent.RadioAccessTechnology {
        return connectivityProvider.radioAccessTechnology
    }

    override fun getConnection(): ConnectivityEvent.Connection {
        return connectivityProvider.connection
    }

    override fun isAirplaneModeOn(): Boolean {
        return connectivityProvider.isAirplaneModeOn
    }
}
