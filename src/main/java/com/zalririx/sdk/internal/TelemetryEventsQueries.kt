/*
 * Runs the SQL for the telemetry_events table through a SqlDriver: inserting rows, deleting rows
 * up to a cutoff time, and reading the oldest rows up to that cutoff. Reads are Query objects
 * registered in queryListeners. Each write calls notifyQueries with that list so that listening
 * queries are told to re-run. Every statement carries a fixed integer identifier, which the driver
 * can use to cache its prepared form.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class TelemetryEventsQueries(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EventQueries {
  internal val queryListeners: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 3 from SELECT *, so this relies on the table's column order
   * being id, type, createdAt, data. The non-null asserts throw if any of those columns holds
   * NULL.
   */
  public fun <T : Any> selectEventsMapped(cutoff: Long,
      mapper: (
    id: Long,
    type: String,
    createdAt: Long,
    data: String
  ) -> T): Query<T> = EventsQuery(cutoff) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  override public fun queryById(cutoff: Long): Query<TelemetryEventRecord> = selectEventsMapped(cutoff) { id, type, createdAt, data ->
    TelemetryEventRecord(
      id,
      type,
      createdAt,
      data
    )
  }

  /**
   * Removes every row with createdAt <= cutoff, with no row limit. For example, cutoff 1000
   * deletes a row at 1000 and keeps one at 1001.
   */
  override public fun deleteById(cutoff: Long) {
    driver.execute(-314451290, """
        |DELETE FROM telemetry_events
        |WHERE createdAt <= ?
        """.trimMargin(), 1) {
          bindLong(1, cutoff)
        }
    // The listener list is reached through database, which here resolves to this object's own
    // queryListeners.
    notifyQueries(-314451290) { database.telemetryEventsQueries.queryListeners }
  }

  override public fun insertRecord(
    type: String,
    createdAt: Long,
    data: String
  ) {
    driver.execute(-376942817, """
        |INSERT INTO telemetry_events(type, createdAt, data)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(1, type)
          bindLong(2, createdAt)
          bindString(3, data)
        }
    notifyQueries(-376942817) { database.telemetryEventsQueries.queryListeners }
  }

  private inner class EventsQuery<out T : Any>(
    public val cutoff: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queryListeners, mapper) {
    /**
     * Ascending order combined with LIMIT 100 returns at most the 100 oldest rows at or before
     * cutoff on each execution.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1204510899, """
        |SELECT * FROM telemetry_events
        |WHERE createdAt <= ?
        |ORDER BY createdAt ASC
        |LIMIT 100
        """.trimMargin(), 1) {
          bindLong(1, cutoff)
        }

    override fun toString(): String = "TelemetryEvents.sq:getEvents"
  }
}
