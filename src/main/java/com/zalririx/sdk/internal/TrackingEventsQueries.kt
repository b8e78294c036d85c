/*
 * Holds the per-tracker queue of tracking events waiting to be sent. insertEvent appends a row.
 * selectBatch reads a tracker's oldest rows up to a count, and deleteEventsUpTo removes rows up to
 * a given _id, while deleteEvents clears one tracker. Removing by an _id bound rather than by the
 * rows read leaves any row with a higher _id in place. Every write calls notifyQueries so live
 * Query objects re-run.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Queries over tracking_events, the events of each tracker waiting to be sent, in _id order.
 */
internal class TrackingEventsQueries(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * A copy-on-write list, so registering and notifying can overlap.
   */
  internal val queryListeners: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper receives the columns in SELECT order. The !! calls rely on all four columns being
   * non-null.
   */
  public fun <T : Any> selectBatch(
    trackerId: String,
    maxCount: Long,
    mapper: (
      id: Long,
      trackerId: String,
      eventType: String,
      eventJson: String
    ) -> T
  ): Query<T> = SelectBatchQuery(trackerId, maxCount) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * trackerId_ avoids shadowing the method's trackerId parameter inside the lambda.
   */
  public fun selectBatch(trackerId: String, maxCount: Long): Query<TrackingEvent2> =
      selectBatch(trackerId, maxCount) { id, trackerId_, eventType, eventJson ->
    TrackingEvent2(
      id,
      trackerId_,
      eventType,
      eventJson
    )
  }

  /**
   * MAX over zero matching rows still yields one row, holding NULL. A tracker with no events
   * therefore gives null to the mapper, not an empty result.
   */
  public fun <T : Any> getMaxPersistenceId(trackerId: String, mapper: (max: Long?) -> T): Query<T> =
      MaxPersistenceIdQuery(trackerId) { cursor ->
    mapper(cursor.getLong(0))
  }

  public fun getMaxPersistenceId(trackerId: String): Query<MaxPersistenceId> =
      getMaxPersistenceId(trackerId) { max ->
    MaxPersistenceId(max)
  }

  /**
   * last_insert_rowid() is per connection. Read it right after insertEvent on the same connection
   * to get the new event's _id.
   */
  public fun lastInsertRowId(): Query<Long> = Query(
    1392567446, queryListeners, driver, "TrackingEvents.sq", "lastInsertRowId",
    "SELECT last_insert_rowid()"
  ) { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertEvent(
    trackerId: String,
    eventType: String,
    eventJson: String
  ) {
    // _id is not bound here; the table supplies it.
    driver.execute(-1735458307, """
        |INSERT INTO tracking_events(trackerId, event_type, event_json)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(1, trackerId)
          bindString(2, eventType)
          bindString(3, eventJson)
        }
    notifyQueries(-1735458307) { database.trackingEventsQueries.queryListeners }
  }

  public fun deleteEvents(trackerId: String) {
    driver.execute(-1436251612, """
        |DELETE FROM tracking_events
        |WHERE trackerId = ?
        """.trimMargin(), 1) {
          bindString(1, trackerId)
        }
    notifyQueries(-1436251612) { database.trackingEventsQueries.queryListeners }
  }

  /**
   * Removes the tracker's events up to and including the given _id.
   */
  public fun deleteEventsUpTo(trackerId: String, maxId: Long) {
    driver.execute(1105186337, """
        |DELETE FROM tracking_events
        |WHERE trackerId = ? AND _id <= ?
        """.trimMargin(), 2) {
          bindString(1, trackerId)
          // With maxId 12, a tracker's rows 10, 11 and 12 are deleted and row 13 stays. Other
          // trackers are untouched.
          bindLong(2, maxId)
        }
    notifyQueries(1105186337) { database.trackingEventsQueries.queryListeners }
  }

  /**
   * Its own subclass, because execute() must bind trackerId and maxCount each time the query runs.
   */
  private inner class SelectBatchQuery<out T : Any>(
    public val trackerId: String,
    public val maxCount: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryListeners, mapper) {
    /**
     * With maxCount 50 and 120 stored events, this returns the 50 lowest _ids. In SQLite, a
     * negative LIMIT means no limit.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1512964052, """
        |SELECT _id, trackerId, event_type, event_json FROM tracking_events
        |WHERE trackerId = ?
        |ORDER BY _id ASC
        |LIMIT ?
        """.trimMargin(), 2) {
          bindString(1, trackerId)
          bindLong(2, maxCount)
        }

    override fun toString(): String = "TrackingEvents.sq:selectBatch"
  }

  private inner class MaxPersistenceIdQuery<out T : Any>(
    public val trackerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryListeners, mapper) {
    /**
     * An aggregate without GROUP BY, so there is always exactly one row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1980633211, """
        |SELECT MAX(_id) AS max FROM tracking_events
        |WHERE trackerId = ?
        """.trimMargin(), 1) {
          bindString(1, trackerId)
        }

    override fun toString(): String = "TrackingEvents.sq:getMaxPersistenceId"
  }
}
