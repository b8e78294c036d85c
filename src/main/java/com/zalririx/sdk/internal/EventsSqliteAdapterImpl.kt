package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.PolymorphicSerializer

/**
 * Stores tracking events in tracking_events as polymorphic JSON, one row per event. A loaded
 * event carries its row id as persistenceId, so a sent batch is removed with setCursor.
 */
internal class EventsSqliteAdapterImpl(private val database: Database) : EventsSqliteAdapter {

  private val serializer = PolymorphicSerializer(TrackingEvent::class)

  override fun saveEvent(trackerId: TrackerId, event: TrackingEvent): Long {
    val eventType = ApiSerialization.json.serializersModule
      .getPolymorphic(TrackingEvent::class, event)?.descriptor?.serialName
      ?: event::class.java.simpleName
    val eventJson = ApiSerialization.json.encodeToString(serializer, event)
    return database.trackingEventsQueries.transactionWithResult {
      database.trackingEventsQueries.insertEvent(trackerId.value(), eventType, eventJson)
      database.trackingEventsQueries.lastInsertRowId().executeAsOne()
    }
  }

  /**
   * Rows that no longer decode are logged and left out of the batch.
   */
  override fun loadBatch(trackerId: TrackerId, maxCount: Int): SortedEventsBatch {
    val events = database.trackingEventsQueries.selectBatch(trackerId.value(), maxCount.toLong())
      .executeAsList()
      .mapNotNull { row ->
        try {
          ApiSerialization.json.decodeFromString(serializer, row.eventJson).also {
            it.persistenceId = row.id
          }
        } catch (e: Exception) {
          Log.e(TAG, "loadBatch() could not decode event ${row.id}", e)
          null
        }
      }
    return SortedEventsBatch(events)
  }

  override fun clearEvents(trackerId: TrackerId) {
    database.trackingEventsQueries.deleteEvents(trackerId.value())
  }

  override fun setCursor(trackerId: TrackerId, cursor: Long) {
    database.trackingEventsQueries.deleteEventsUpTo(trackerId.value(), cursor)
  }

  /**
   * The highest row id among the tracker's events, -1 when it has none.
   */
  override fun countEvents(trackerId: TrackerId): Long =
    database.trackingEventsQueries.getMaxPersistenceId(trackerId.value()).executeAsOne().maxId ?: -1L

  companion object {
    private const val TAG = "EventsSqliteAdapter"
  }
}
