/*
 * Declares the SQLDelight schema at version 6 with three tables and exposes query objects that
 * share this transacter and driver. create() builds every table for a fresh database, while
 * migrate() adds the tables that older versions lack. Both create() and migrate() use CREATE TABLE
 * IF NOT EXISTS, so repeated statements leave existing tables intact.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class TrackerDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), Database {
    public object TrackerDatabaseSchema : SqlDriver.Schema {
        /**
         * Fresh databases get create() and upgrades get migrate(), so raising this number needs a
         * matching migrate step.
         */
        override val version: Int
            get() = 6

        override fun create(driver: SqlDriver) {
            // ON CONFLICT REPLACE on tracker_id means inserting an existing tracker_id deletes the
            // old row and inserts a new one with a fresh _id. The trailing 0 is the bind-parameter
            // count.
            driver.execute(
                null, """
            |CREATE TABLE IF NOT EXISTS local_tracker (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |tracker_id TEXT NOT NULL, 
            |tracker_json TEXT NOT NULL, 
            |UNIQUE(tracker_id) ON CONFLICT REPLACE 
            |)
            """.trimMargin(), 0
            )
            // Uniqueness is on the autoincrement _id, so only an insert with an explicit, already
            // used _id replaces a row.
            driver.execute(
                null, """
            |CREATE TABLE IF NOT EXISTS telemetry_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |type TEXT NOT NULL,
            |createdAt INTEGER NOT NULL,
            |data TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0
            )
            driver.execute(
                null, """
            |CREATE TABLE IF NOT EXISTS tracking_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |trackerId TEXT NOT NULL,
            |event_type TEXT NOT NULL,
            |event_json TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0
            )
        }

        /**
         * The two checks are independent ifs. Going from 4 to 6 runs both blocks in order, while
         * going from 5 to 6 runs only the second.
         */
        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
            // Databases at version 4 or older gain telemetry_events; IF NOT EXISTS keeps the
            // statement harmless when the table is already there.
            if (oldVersion <= 4 && newVersion > 4) {
                // This matches the create() statement, so upgraded and fresh databases end with
                // the same table.
                driver.execute(
                    null, """
            |CREATE TABLE IF NOT EXISTS telemetry_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |type TEXT NOT NULL,
            |createdAt INTEGER NOT NULL,
            |data TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0
                )
            }
            // Version 5 databases gain tracking_events; tables already present are left
            // untouched.
            if (oldVersion <= 5 && newVersion > 5) {
                driver.execute(
                    null, """
            |CREATE TABLE IF NOT EXISTS tracking_events (
            |_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |trackerId TEXT NOT NULL,
            |event_type TEXT NOT NULL,
            |event_json TEXT NOT NULL,
            |UNIQUE(_id) ON CONFLICT REPLACE
            |)
            """.trimMargin(), 0
                )
            }
        }
    }

    /**
     * All three query objects share this transacter, so their calls can run inside one transaction
     * started here.
     */
    override val localTrackerQueries: LocalTrackerQueries = LocalTrackerQueries(this, driver)

    override val telemetryEventsQueries: TelemetryEventsQueries = TelemetryEventsQueries(this, driver)

    override val trackingEventsQueries: TrackingEventsQueries = TrackingEventsQueries(this, driver)
}
