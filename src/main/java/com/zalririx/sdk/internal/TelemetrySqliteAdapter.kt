/*
 * Stores telemetry events in the SQLDelight database as rows holding the type, the creation time
 * in epoch milliseconds and the data as a JSON map of strings. Each operation runs on
 * Dispatchers.IO and catches exceptions, logging them instead of throwing. Reads and deletes are
 * keyed by a timestamp converted to epoch milliseconds.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal class TelemetrySqliteAdapter(val database: Database) : TelemetryRepository {

  override suspend fun discardBefore(timestamp: Instant): List<TelemetryEvent> {
    return withContext(Dispatchers.IO) {
      try {
        // Each returned record is decoded as a nullable map and then asserted non-null, so stored
        // JSON null data throws, and the catch below handles it.
        database.telemetryEventsQueries.queryById(timestamp.toEpochMilli()).executeAsList().map { record ->
          TelemetryEvent(
              type = record.type,
              createdAt = Instant.ofEpochMilli(record.createdAt),
              data = record.data_.let {
                ApiSerialization.json.decodeFromString(MapSerializer(String.serializer(), String.serializer()).nullable, it)
              }!!
          )
        }
      } catch (e: Exception) {
        Log.e(TAG, "getEvents", e)
        // Any failure, even one bad record, throws away the whole result and returns an empty
        // list.
        emptyList()
      }
    }
  }

  override suspend fun uploadTelemetry(event: TelemetryEvent) {
    withContext(Dispatchers.IO) {
      try {
        database.telemetryEventsQueries.insertRecord(
            type = event.type,
            createdAt = event.createdAt.toEpochMilli(),
            data = ApiSerialization.json.encodeToString(MapSerializer(String.serializer(), String.serializer()), event.data)
        )
      } catch (e: Exception) {
        Log.e(TAG, "insert", e)
      }
    }
  }

  override suspend fun uploadTimestamp(timestamp: Instant) {
    withContext(Dispatchers.IO) {
      try {
        database.telemetryEventsQueries.deleteById(timestamp.toEpochMilli())
      } catch (e: Exception) {
        Log.e(TAG, "deleteEvents", e)
      }
    }
  }

  companion object {
    private const val TAG = "TelemetrySqliteAdapter"
  }
}
