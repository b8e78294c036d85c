/*
 * Keeps one SignalListener per SignalType and routes Callback2 listeners to them.
 * registerAll/unregisterAll choose the type from the listener's interface. register/unregister
 * then forward to that monitor's onSignal/onSignalStopped. A null listener, or a type with no
 * monitor added, is silently ignored. Monitors must therefore be added before listeners; adding
 * another monitor of the same type replaces the earlier one.
 */
package com.zalririx.sdk.internal

internal class MonitorRegistry : HandlerRegistry {

    fun addMonitor(monitor: SignalListener): HandlerRegistry =
        apply { monitors[monitor.type] = monitor }

    override fun registerAll(vararg listeners: Callback2) =
        updateListeners(true, *listeners)

    override fun unregisterAll(vararg listeners: Callback2) =
        updateListeners(false, *listeners)

    override fun register(monitorType: SignalType, listener: Callback2?) {
        monitors[monitorType]
            ?.takeIf { listener != null }
            ?.onSignal(listener!!)
    }

    override fun unregister(monitorType: SignalType, listener: Callback2?) {
        monitors[monitorType]
            ?.takeIf { listener != null }
            ?.onSignalStopped(listener!!)
    }

    override fun clear() {
        // Resets each monitor but keeps it in the map, so listeners can still be registered after
        // clear().
        monitors.forEach { mon ->
            mon.value.onReset()
        }
    }

    override fun <T> findByType(monitorType: SignalType, monitorOfClass: Class<T>): T? {
        val monitor = monitors[monitorType]
        // isInstance is false for a null lookup, so both an unknown type and a monitor of another
        // class return null.
        return if (monitorOfClass.isInstance(monitor)) {
            monitorOfClass.cast(monitor)
        } else null
    }

    private fun updateListener(
        monitorType: SignalType,
        add: Boolean,
        listener: Callback2?
    ) {
        if (add) register(monitorType, listener)
        else unregister(monitorType, listener)
    }

    private fun updateListeners(add: Boolean, vararg listeners: Callback2) {
        listeners.forEach { l ->
            when (l) {
                is SdkStateMarker ->
                    updateListener(SignalType.LIFECYCLE, add, l)
                is ActivityListener ->
                    updateListener(SignalType.ACTIVITY, add, l)
                is TrackingApi ->
                    updateListener(SignalType.CONNECTIVITY, add, l)
                is AccuracyLevelProvider ->
                    updateListener(SignalType.POSITION, add, l)
                is TrackingHandler2 ->
                    updateListener(SignalType.POWER, add, l)
                is ObjectListener ->
                    updateListener(SignalType.CLOCK_INFO, add, l)
                is ObjectCallback ->
                    updateListener(SignalType.TRACKING_IDLE, add, l)
                is SdkMarker ->
                    updateListener(SignalType.BLUETOOTH_STATUS, add, l)
            }
        }
    }

    private val monitors = HashMap<SignalType, SignalListener>()
}
