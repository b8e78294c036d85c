package com.zalririx.sdk.internal

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * The SDK's SQLite database: local trackers, their tracking events and telemetry events.
 */
internal interface Database : Transacter {
  val localTrackerQueries: LocalTrackerQueries

  val telemetryEventsQueries: TelemetryEventsQueries

  val trackingEventsQueries: TrackingEventsQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = Database::class.schema()

    operator fun invoke(driver: SqlDriver): Database = Database::class.createDatabase(driver)
  }
}
