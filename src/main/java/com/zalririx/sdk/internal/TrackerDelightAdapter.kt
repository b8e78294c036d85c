package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.serialization.builtins.nullable

/**
 * Implementation of the [TrackerDataStore] using a SQLDelight [Database].
 */
internal class TrackerDelightAdapter(
  private val database: Database,
) : TrackerDataStore {

  /**
   * Writes the tracker's serialized record under its id, then returns the single value lastInsertRowId
   * yields. executeAsOne throws unless exactly one row comes back, and nothing here catches it.
   */
  override fun saveTracker(tracker: TrackerData): Long {
    val rowid = database.localTrackerQueries.run {
      insertOrReplace(
          id = tracker.id.value(),
          serializedRecord = ApiSerialization.json.encodeToString(TrackerRecord.serializer(), TrackerRecord.fromTrackerData(tracker))
      )
      database.localTrackerQueries.lastInsertRowId().executeAsOne()
    }
    Log.d(TAG, "insert rowId: $rowid")
    return rowid
  }

  override fun removeTracker(trackerData: TrackerData) {
    database.localTrackerQueries.run {
      delete(id = trackerData.id.value())
      val count = database.localTrackerQueries.changes().executeAsOne()
      Log.d(TAG, "deleteTracker() deleted $count trackers")
    }
  }

  override fun getActiveTrackers(): Set<TrackerData> {
    // A row with a null record or one that fails to decode is logged and dropped, so one bad row
    // does not hide the rest.
    return database.localTrackerQueries.selectActive().executeAsList().mapNotNull {
      try {
        it.serializedRecord?.let { record -> ApiSerialization.json.decodeFromString(TrackerRecord.serializer().nullable, record) }?.toTrackerData()
      } catch (e: Exception) {
        Log.e(TAG, "Error retrieving trackerData from database", e)
        null
      }
    }.toSet()
  }

  companion object {
    private const val TAG = "TrackerDelightAdapter"
  }
}
