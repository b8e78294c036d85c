/*
 * Declares the public contract for journey tracking: callers check in with parameters, check out,
 * follow the SDK's lifecycle and watch warnings about the device or client. Lifecycle changes
 * reach callers through the sdkState() flow or through the deprecated Listener set with
 * setStateListener, whose callbacks carry the same data as the SdkState subtypes. Warnings are
 * offered both as a List snapshot and as a Flow of sets. The service notification can be replaced
 * while the SDK runs.
 */
package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.Flow
import java.util.EnumSet

interface JourneyTracking {

    /**
     * Each callback matches one SdkState subtype with the same arguments (onSync to Sync, onReady
     * to Ready and so on), but reason sets arrive here as EnumSet and in SdkState as Set.
     */
    @Deprecated(message = "Use sdkState() flow instead")
    interface Listener {
        fun onSync()
        fun onNotReady(reasons: EnumSet<NotReadyReason>)
        fun onClosing()
        fun onClosed(trackerId: TrackerId, closingSource: ClosingSource)
        fun onCheckingIn()
        fun onReady(nearbyStations: List<Station>)
        fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<TrackingIdleReason>)
        fun onTracking(tracker: Tracker)
        fun onCheckingOut(reasons: EnumSet<CheckingOutReason>)
        fun onWarningsChanged(warnings: List<Warning>)
    }

    val warnings: List<Warning>

    @Deprecated(message = "Use sdkState() instead")
    fun setStateListener(listener: Listener?)

    fun hasActiveTracker(): Boolean
    fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener?)
    fun notifyState()
    suspend fun checkIn(params: CheckInParams): CheckInError?

    /**
     * Notifies the SDK to check out.
     *
     * @param fromWarning Indicates whether the call for checkout comes from a warning.
     */
    @Throws(IllegalStateException::class)
    fun checkOut(fromWarning: Boolean)

    fun sdkState(): Flow<SdkState>

    fun warning(): Flow<Set<Warning>>

    enum class ClosingSource {
        APP, BACKEND
    }

    enum class CheckingOutReason {
        NO_CHECKOUT_LOCATION,
    }

    enum class TrackingIdleReason {
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY,
    }

    /**
     * isTransient is true only for SERVER_FAILURE and CONNECTIVITY; every other reason is marked
     * false.
     */
    enum class NotReadyReason(val isTransient: Boolean) {
        SERVER_FAILURE(true),
        CONNECTIVITY(true),
        LOADING_STATIONS(false),
        NO_NEARBY_STATION(false),
        LOCATION_SERVICE_NOT_AVAILABLE(false),
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION(false),
        UNABLE_TO_DISPLAY_TICKET(false),
        EXPIRED_CLIENT(false),

        /**
         *  You denied "full access" to your location.
         */
        LOCATION_SERVICES_WRONG_ACCURACY(false),

        /**
         *  Device is in airplane mode
         */
        AIRPLANE_MODE_ENABLED(false),

        /**
         * User is already tracking in other app
         */
        TRACKING_ELSEWHERE(false),

        /**
         * User has disabled station lookup
         */
        STATION_LOOKUP_DISABLED(false);

        companion object {
            @JvmStatic
            val transientNotReadyReasons: EnumSet<NotReadyReason>
                get() =
                    EnumSet.noneOf(NotReadyReason::class.java).also {
                        values().forEach { state -> if (state.isTransient) it.add(state) }
                    }
        }
    }

    @Deprecated(message = "Use SdkState instead")
    interface State {
        val value: Int
        val name: String

        /**
         * The nine codes are distinct and leave gaps such as 4 and 6, so each value maps back to
         * exactly one state.
         */
        companion object {
            const val SYNC = 1
            const val NOT_READY = 2
            const val READY = 3
            const val CHECKING_IN = 5
            const val TRACKING = 7
            const val TRACKING_IDLE = 11
            const val CHECKING_OUT = 13
            const val CLOSING = 17
            const val CLOSED = 19
        }
    }

    /**
     * Warnings that are data objects compare equal by type alone, so a Set of warnings from
     * warning() holds each of them at most once.
     */
    sealed class Warning {
        /**
         * User should upgrade to a higher version
         */
        data object OldClient : Warning()

        /**
         * User is outside valid community
         */
        data object OutOfCommunity : Warning()

        /**
         * The current location is a bit outdated.
         */
        data object LocationOutdated : Warning()

        /**
         * Power saving is enabled on the device.
         */
        data object PowerSavingEnabled : Warning()

        /**
         * Bluetooth is disabled.
         */
        data object BluetoothDisabled : Warning()

        /**
         * User needs to grant missing bluetooth permissions
         */
        class BluetoothMissingPermissions(
            val permissions: Set<String>,
            val recoverAction: () -> Unit,
        ) : Warning() {
            /**
             * Equality and hashCode use only permissions and ignore recoverAction, because
             * function values have no structural equality. Two instances with the same permission
             * set therefore count as one warning in a Set, even if their actions differ.
             */
            override fun equals(other: Any?): Boolean {
                if (other !is BluetoothMissingPermissions) {
                    return false
                }
                return permissions == other.permissions
            }

            override fun hashCode(): Int = permissions.hashCode()
        }
    }

    fun updateServiceNotification(notification: Notification)

    /**
     * Takes the same parameter as updateServiceNotification, and ReplaceWith lets the IDE rewrite
     * calls to the new name.
     */
    @Deprecated(
        "This method will be renamed to updateServiceNotification " +
            "to better reflect its purpose. We recommend using the new naming.",
        replaceWith = ReplaceWith("updateServiceNotification"),
    )
    fun setServiceNotification(notification: Notification)
}
