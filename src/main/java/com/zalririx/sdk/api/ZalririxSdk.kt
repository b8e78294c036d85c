package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.domains.AppDomain

/**
 * The SDK entry point.
 */
interface ZalririxSdk {
    /**
     * Returns the deviceId that is used for identifying this SDK install
     */
    val deviceId: String

    /**
     * Returns the current state of the authentication service.
     */
    val currentAuthState: AuthState

    /**
     * The HistoricalDataProvider provides access to historical data.
     */
    fun historyProvider(): HistoricalDataProvider

    /**
     * The JourneyTracking is used to start tracking a Journey.
     */
    fun journeyTracking(): JourneyTracking

    /**
     * The Info service serves various informational calls.
     */
    fun infoProvider(): Info

    /**
     * The Be-Out Service.
     */
    fun beOutService(): BeOutService

    /**
     * The TransitDataProvider provides access to transit data.
     */
    fun transitDataProvider(): TransitDataProvider

    /**
     * The CompanionManager is used to manage companions.
     */
    fun getCompanionManager(): CompanionManager

    /**
     * The RequestBuilder provides a builder for API requests.
     */
    fun getRequestBuilder(): ZalririxApiRequestBuilder

    /**
     * Register to the flow of authentication state changes.
     * @param authListener a listener for the authentication state changes
     */
    fun registerAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Un-register from the authentication state changes.
     * @param authListener a listener for the authentication state changes
     */
    fun unregisterAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Logs the current user out.
     */
    @Throws(IllegalStateException::class)
    fun logout()

    /**
     * Updates the domain configuration of the SDK.
     * May throw an [IllegalStateException].
     */
    @Throws(IllegalStateException::class)
    fun setDomainConfig(appDomain: AppDomain)

    /**
     * Backward compatibility API, prefer [versionName] instead
     */
    @Deprecated(message = "use {@link #getVersionName()} instead")
    fun getVersion(): String

    /**
     * Passes the data of a remote notification to the SDK.
     */
    fun handleRemoteNotification(data: Map<String, String>): Boolean

    /**
     * Returns the list of resolutions for each of the 'NotReady' states
     */
    fun notReadyResolutions() : List<NotReadyResolution>

    /**
     * Sets the listener that receives position resolvable exceptions.
     */
    fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener?)

    /**
     * Support for migrating to OpenID-Connect.
     */
    fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport

    /**
     * Whether to activate station lookup automatically when starting a tracking.
     */
    fun setStationLookupEnabled(enabled: Boolean) : StationLookupManagementError?

    fun getCustomerCareProvider(): CustomerCareProvider

    /**
     * Releases internal services, Tears down the SDK in a sense.
     */
    @Throws(IllegalStateException::class)
    suspend fun tearDown()

    /**
     * Returns a textual, debug-friendly description.
     */
    fun toDebugString(): String

    companion object {
        /**
         * A formatted version containing the SDK version
         */
        @JvmStatic
        val versionName: String
            get() = "TransitSDK/$versionNumber"

        /**
         * A string representation of the version code, the format is '#.#.#'
         */
        @JvmStatic
        val versionNumber: String
            get() = "33.1.3"

        /**
         * The global singleton instance to enable calling code compatible with Java.
         */
        @JvmStatic
        fun getInstance(): ZalririxSdk? = ZalririxSdkFactory.getInstance()

    }
}
