package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

internal object ZalririxSdkHolder {

    private var instance: SdkComponent? = null

    fun getOrCreate(
        context: Context,
        parameters: ZalririxSdkParameters? = null,
        preferencesProvider: PreferencesProvider? = null,
        apiModule: ApiModule? = null,
        networkModule: NetworkModule? = null,
        domainModule: PlatformModule? = null,
        workModule: WorkModule? = null,
        cacheModule: ServiceFactory? = null,
    ): SdkComponent {
        // The lock ensures concurrent first calls build only one component. Once it exists, every
        // argument of later calls is ignored.
        synchronized(this) {
            instance?.let { return it }

            // Runs before any preferences are read, and only on the call that builds the
            // component.
            SharedPreferencesMigrator.migrateIfNeeded(context)

            val resolvedPreferencesProvider = preferencesProvider ?: PreferencesHolder(context)
            val storage = SharedPreferencesZalririxSdkParametersStorage(resolvedPreferencesProvider.getPreferences())
            // Passed parameters are saved and win over stored ones. Without them, the last saved
            // parameters are loaded.
            val resolvedParameters = if (parameters != null) {
                storage.save(parameters)
                parameters
            } else {
                storage.load()
            }

            // Each module left null falls back to a fresh default instance.
            val component = ZalririxSdkComponent.builder()
                .module(SdkModule(context, resolvedParameters, resolvedPreferencesProvider))
                .apiModule(apiModule ?: ApiModule())
                .networkModule(networkModule ?: NetworkModule())
                .domainModule(domainModule ?: PlatformModule())
                .workModule(workModule ?: WorkModule())
                .cacheModule(cacheModule ?: ServiceFactory())
                .build()

            instance = component
            return component
        }
    }

    /** Drops the singleton so that the next getOrCreate() builds a new one. Returns null if there was none. */
    fun shutdown(): Unit? = synchronized(this) { instance?.let { instance = null } }
}
