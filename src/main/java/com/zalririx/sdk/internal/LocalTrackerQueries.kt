/*
 * Keeps one JSON tracker record per tracker id in local_tracker and reads them back through the
 * SqlDriver. Each write runs a prepared statement and then calls notifyQueries, so any Query
 * registered in queryListeners re-runs and sees the change. lastInsertRowId and changes read
 * connection-wide SQLite counters, so they only describe this table when run straight after its
 * own write on the same connection.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Queries over local_tracker, one row per tracker id holding the tracker's JSON record.
 */
internal class LocalTrackerQueries(
  private val database: TrackerDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DatabaseQueries {
  /**
   * A copy-on-write list, so queries can register or unregister while notifyQueries walks it.
   */
  internal val queryListeners: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads every row in ascending _id order and applies no filter. tracker_json may be null, so
   * mapper receives a nullable String.
   */
  public fun <T : Any> selectActive(mapper: (serializedRecord: String?) -> T): Query<T> = Query(
    -1041707396, queryListeners, driver, "LocalTracker.sq", "selectActive", """
    |SELECT tracker_json AS serializedRecord
    |FROM local_tracker
    |ORDER BY _id ASC
    """.trimMargin()
  ) { cursor ->
    mapper(cursor.getString(0))
  }

  override public fun selectActive(): Query<SelectActive> = selectActive { serializedRecord ->
    SelectActive(serializedRecord)
  }

  /**
   * The rowid of the last insert on this connection, read right after insertOrReplace.
   */
  override public fun lastInsertRowId(): Query<Long> = Query(
    -1041940219, queryListeners, driver, "LocalTracker.sq", "selectAll",
    "SELECT last_insert_rowid()"
  ) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The number of rows the last statement on this connection changed, read right after delete.
   */
  override public fun changes(): Query<Long> = Query(
    -1041909744, queryListeners, driver, "LocalTracker.sq", "selectLast",
    "SELECT changes()"
  ) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes any row that conflicts with the new one before
   * inserting it, instead of failing.
   */
  override public fun insertOrReplace(id: String, serializedRecord: String) {
    driver.execute(-838846263, """
        |INSERT OR REPLACE INTO local_tracker(tracker_id, tracker_json)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Parameters are 1-based and follow the VALUES order, so the id goes to tracker_id and
          // the record to tracker_json.
          bindString(1, id)
          bindString(2, serializedRecord)
        }
    // Notification runs after execute, so listening queries re-run against the committed row.
    notifyQueries(-838846263) { database.localTrackerQueries.queryListeners }
  }

  override public fun delete(id: String) {
    // Deleting an id that has no row is not an error, and changes() then reads 0.
    driver.execute(-851469950, """
        |DELETE FROM local_tracker
        |WHERE tracker_id = ?
        """.trimMargin(), 1) {
          bindString(1, id)
        }
    notifyQueries(-851469950) { database.localTrackerQueries.queryListeners }
  }

  public data class SelectActive(
    val serializedRecord: String?
  )
}
