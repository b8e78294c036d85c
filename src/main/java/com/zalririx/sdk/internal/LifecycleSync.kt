/*
 * Tracks whether the app process is in the foreground by observing the process lifecycle, and fans
 * each resume or pause out as a LifeCycleEvent. Every event goes first to the
 * stateChangeEventListener callback, then to registered SdkStateMarker listeners, and is
 * remembered so a listener registered later receives the latest one at once. Listeners arrive
 * through onSignal and leave through onSignalStopped; onReset drops them all and detaches the
 * observer from ProcessLifecycleOwner.
 */
package com.zalririx.sdk.internal

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.internal.StateChangeEvent.Lifecycle as Lifecycle2
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

internal class LifecycleSync(
    private val serverClock: TrackerController,
    private val stateChangeEventListener: (Lifecycle2) -> Unit
) :
    LifeCycleListener {

    override fun getType(): SignalType = SignalType.LIFECYCLE

    /**
     * Most recent event sent out; replayed to newly registered listeners and cleared when the last
     * listener leaves.
     */
    private var lastEvent: LifeCycleEvent? = null
    private var inForeground = false
    private val listeners: MutableSet<SdkStateMarker> =
        Collections.synchronizedSet(HashSet<SdkStateMarker>())
    /**
     * Held in a field so the same observer instance can be removed in onReset.
     */
    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        handleLifecycleEvent(source, event)
    }

    private fun handleLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.d(TAG, "onStateChanged() event=$event")
        // Only create, resume and pause are acted on; start, stop, destroy and ANY fall through
        // and do nothing.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            else -> {
            }
        }
    }

    override fun isInForeground(): Boolean {
        return inForeground
    }

    fun getLifecycleObserver(): LifecycleEventObserver = lifecycleObserver

    fun onCreate() {
        Log.d(TAG, "ON_CREATE")
    }

    fun onPause() {
        Log.d(TAG, "ON_PAUSE")
        inForeground = false
        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.PASSIVATED, serverClock.currentTime()))
    }

    fun onResume() {
        Log.d(TAG, "ON_RESUME")
        inForeground = true
        // The previous state is read only for the log line.
        val lastLifecycleState = if (lastEvent != null) lastEvent!!.lifeCycleState else null
        Log.d(
            TAG,
            "onActivityResumed() lastLifeCycleEvent=$lastLifecycleState isInForeground=$inForeground"
        )


        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.ACTIVATED, serverClock.currentTime()))
    }


    /**
     * Iterating a copy lets a listener register or unregister during its callback without altering
     * the set being walked; lastEvent is updated only after every listener has been called.
     */
    private fun notifyListeners(event: LifeCycleEvent) {
        stateChangeEventListener(Lifecycle2(event))
        // notify a snapshot of the registered listeners
        val callback = ArrayList(listeners)
        Log.d(TAG, "notifyListeners() will notify ${callback.size} listeners")
        for (listener in callback) {
            listener.onLifeCycleEvent(event)
        }
        Log.d(TAG, "notifyListeners() will set lastLifeCycleEvent with event=" + event.lifeCycleState)
        lastEvent = event


    }

    override fun onSignal(signal: Any) {
        // The signal must be an SdkStateMarker; anything else fails the cast with
        // ClassCastException.
        val listener = signal as SdkStateMarker
        synchronized(listeners) {
            val hashCode = listener.hashCode()
            val lastLifecycleState =
                if (lastEvent != null) lastEvent!!.lifeCycleState else null
            Log.d(
                TAG,
                ("register() lifeCycleEventListener= " + hashCode
                        + " lastLifeCycleEvent=" + lastLifecycleState
                        + "  lifeCycleEventListeners.size()= "
                        + listeners.size)
            )
            // Replay happens only on first registration, so adding the same listener twice does
            // not deliver the last event again.
            if (listeners.add(listener)) {
                if (lastEvent != null) {
                    listener.onLifeCycleEvent(lastEvent!!)
                }
            }
        }
    }

    override fun onSignalStopped(signal: Any) {
        val listener = signal as SdkStateMarker

        Log.d(
            TAG,
            "unregister() lifeCycleEventListener=" + listener.hashCode() + " containing " + listeners.size + " elements"
        )
        synchronized(listeners) {
            // Unknown listeners are ignored.
            if (listeners.isEmpty() || !listeners.contains(listener)) {
                return
            }

            listeners.remove(listener)
            // With no listeners left the remembered event is dropped, so the next first registrant
            // gets no stale replay.
            if (listeners.isEmpty()) {
                lastEvent = null
            }
        }
    }

    /**
     * Lets callers push a state directly; it is stamped with tracker time and sent like an
     * observed one, updating lastEvent but not inForeground.
     */
    override fun onLifeCycleState(lifeCycleState: LifeCycleEvent.LifeCycleState) {
        onLifeCycleEvent(LifeCycleEvent(lifeCycleState, serverClock.currentTime()))
    }

    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        notifyListeners(event)
    }

    override fun onReset() {
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle
            .removeObserver(lifecycleObserver)
    }

    companion object {
        private const val TAG = "v9"
    }
}
