package com.zalririx.sdk.internal.domains

/**
 * Keeps the SDK's build parameters between launches, so components built later without them
 * (workers, the tracking service) get the same ones.
 */
internal interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters

    fun save(parameters: ZalririxSdkParameters)
}
