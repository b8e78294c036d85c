/*
 * Resolves the area of a community for a given id by trying three sources in turn: a single-slot
 * memory cache, the features saved in communityExtentPort, and a remote call through
 * trackingParametersAdapter. fetchFeatures uses the memory slot first and otherwise goes to
 * fetchRemoteArea. fetchRemoteArea skips the network when the stored sync time is not older than
 * the stop time reported by the adapter. Both cacheArea and getCachedArea refill the memory slot,
 * so a later call for the same id skips both the store and the adapter.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection

internal class CommunityAreaProvider(
    private val trackingParametersAdapter: CommunityCoroutineApi,
    private val communityExtentPort: CommunityFeatureStore
) : CommunityRepository {

    companion object {
        private const val TAG = "l"
    }

    /**
     * Holds only one area at a time; cachedAreaId records which id it belongs to, and the two
     * fields are always written together.
     */
    private var cachedArea: Area? = null
    private var cachedAreaId: CommunityId? = null

    override suspend fun fetchFeatures(id: CommunityId): Area? {

        // The in-memory area is keyed by id. Once set, it is returned for that id without
        // touching the network or the store.
        val area = cachedArea?.takeIf { cachedAreaId == id } ?: fetchRemoteArea(id)

        return area
    }

    override suspend fun storeFeatures(id: CommunityId): Boolean {

        if (cachedArea != null && cachedAreaId == id)
            return true

        // A Right answer from restart decides the result by itself; a Left falls back to whether
        // features are stored for the id, which also fills the memory slot.
        val hasExtent = when (val extent = trackingParametersAdapter.restart(id)) {
            is Either.Right -> extent.value.hasExtent
            is Either.Left -> getCachedArea(id) != null
        }

        return hasExtent
    }

    private suspend fun fetchRemoteArea(id: CommunityId): Area? {

        Log.d(TAG, "getRemoteArea")

        val lastSyncTime = communityExtentPort.lastSyncTime(id)

        if (lastSyncTime != null) {
            val stoppedTimeResult = trackingParametersAdapter.stop(id)
            // If stop fails, epoch zero is used, so any stored sync time counts as current and the
            // network fetch is skipped.
            val extentStopTime =
                if (stoppedTimeResult.isRight()) (stoppedTimeResult as Either.Right<Instant>).value
                else Instant.ofEpochMilli(0L)

            if (lastSyncTime >= extentStopTime) {
                return cachedArea?.takeIf { cachedAreaId == id } ?: getCachedArea(id)
            }
        }

        return when (val trackingParametersResult = trackingParametersAdapter.start(id)) {
            is Either.Right -> cacheArea(id, trackingParametersResult.value)
            is Either.Left -> {
                Log.e(TAG, "error getting extent from http adapter")

                // When the remote fetch fails, previously saved features are used instead, or null
                // if none exist.
                getCachedArea(id)
            }
        }
    }

    private fun cacheArea(id: CommunityId, collection: FeatureCollection): Area? {

        Log.d(TAG, "cacheArea")

        // The collection is persisted before it is converted, so the store holds it even though
        // only the converted Area is cached in memory.
        communityExtentPort.saveFeatures(id, collection)

        val area = Area.fromFeatureCollection(collection)

        cachedArea = area
        cachedAreaId = id
        return area
    }

    private fun getCachedArea(id: CommunityId): Area? {

        Log.d(TAG, "getCachedArea")

        val featureCollection = communityExtentPort.loadFeatures(id)

        if (featureCollection != null) {
            val area = Area.fromFeatureCollection(featureCollection)
            cachedArea = area
            cachedAreaId = id
            return area
        }
        return null
    }
}
