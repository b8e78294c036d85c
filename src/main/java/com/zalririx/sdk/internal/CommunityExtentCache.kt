/*
 * Stores one FeatureCollection per CommunityId as JSON in the app's cache directory. The file is
 * named from the id's value plus "-extent". Save and load use the same path, and the file's
 * modification time is reported as the last sync time. Save failures are only logged; any load
 * failure is logged and returns null.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

internal class CommunityExtentCache(private val context: Context) : CommunityFeatureStore {
    private val logTag = "k1"

    /**
     * Returns a [File] that can be written to / read from using the given [CommunityId].
     */
    private fun extentFile(id: CommunityId): File =
        File(context.cacheDir, "${id.value()}-extent")


    /**
     * Replaces any earlier file for this id; an IOException is logged and the call returns
     * normally without signalling failure.
     */
    override fun saveFeatures(communityId: CommunityId, area: FeatureCollection) {
        try {
            BufferedOutputStream(extentFile(communityId).outputStream()).use {
                json.encodeToStream(
                    FeatureCollection.serializer(), area, it
                )
            }
        } catch (ioe: IOException) {
            Log.e(logTag, "persistExtentForCommunityId", ioe)
        }
    }


    override fun loadFeatures(communityId: CommunityId): FeatureCollection? {
        return try {
            BufferedInputStream(extentFile(communityId).inputStream()).use {
                // The nullable serializer turns a stored JSON null into a null result. A missing
                // file or malformed JSON goes to the catch below, which also returns null.
                json.decodeFromStream<FeatureCollection?>(
                    FeatureCollection.serializer().nullable,
                    it
                )
            }
        } catch (e: Exception) {
            Log.e(logTag, "getCommunityExtentByCommunityId", e)
            null
        }
    }

    override fun lastSyncTime(communityId: CommunityId): Instant? {
        val file = extentFile(communityId)
        // Taken from the file's last modification, so it tracks the last write for this id; null
        // when no file exists.
        return if (file.exists()) Instant.ofEpochMilli(file.lastModified()) else null
    }
}
