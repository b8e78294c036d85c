package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * Reads the GeoJSON feature collection of fake positions from an asset file of the given context.
 */
internal class FeatureCollectionFactory(private val context: Context) {

    /**
     * Null when the file is missing or is not a feature collection.
     */
    fun create(fileName: String): FeatureCollection? =
        try {
            context.assets.open(fileName).bufferedReader().use {
                ApiSerialization.json.decodeFromString(FeatureCollection.serializer(), it.readText())
            }
        } catch (e: Exception) {
            Log.e(TAG, "create() could not read $fileName", e)
            null
        }

    companion object {
        private const val TAG = "FeatureCollectionFactory"
    }
}
