package com.zalririx.sdk.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * A singleton Factory pattern is used to create the instance of the ZalririxSdk.
 */
internal object ZalririxSdkFactory {
    /**
     * Volatile lets the unsynchronised getInstance see an instance written under the lock.
     */
    @Volatile
    private var instance: ZalririxSdk? = null

    /**
     * @return An instance of the SDK if [getOrCreateInstance] was successfully invoked before.
     */
    fun getInstance(): ZalririxSdk? = instance

    /**
     * After clearing, the next getOrCreateInstance builds a fresh instance.
     */
    @Synchronized
    internal fun clearInstance() {
        instance = null
    }

    /**
     * Creates the instance of the SDK.
     * If the SDK was already initialised it will reuse the older instance and return it (with newer parameters).
     *
     * @param context: your application context.
     * @param zalririxSdkParams These parameters are used for the first SDK initialisation.
     * If the instance of the SDK was already created before, they are passed to it as updated parameters.
     */
    @Synchronized
    fun getOrCreateInstance(
        context: Context,
        zalririxSdkParams: ZalririxSdkParameters? = null,
    ): ZalririxSdk? {

        // An existing instance is reused. Given parameters update it, and null parameters leave it
        // unchanged.
        instance?.also { sdk ->
            Log.d(
                "ZalririxSdkFactory",
                "An instance of the SDK is already available with: ${sdk.toDebugString()}",
            )
            zalririxSdkParams?.let {
                (sdk as ZalririxSdkImpl).updateParameters(it)
            }
        } ?: run {
            // Checked only on first creation. An Activity would be kept alive by this singleton,
            // so it is rejected with IllegalArgumentException.
            require(context !is Activity) {
                "Do not pass activity instance as context here, " +
                    "instead use activity.getApplicationContext()"
            }
            instance =
                ZalririxSdkImpl(
                    ZalririxSdkHolder.getOrCreate(context, zalririxSdkParams),
                ).also {
                    Log.d(
                        "ZalririxSdkFactory",
                        "SDK initialised from threadId=${
                            Thread
                                .currentThread()
                                .id
                        } with ${it.toDebugString()}",
                    )
                }
        }

        return instance
    }
}
