package com.zalririx.sdk.internal

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * The SDK's SQLite database (trackers, tracking events, telemetry events) for SqlDriverFactory and
 * DatabaseFactory.
 */
internal class SdkOptionalComponentA {

    fun createSqlDriver(context: Context): SqlDriver =
        AndroidSqliteDriver(Database::class.schema(), context, DATABASE_NAME)

    fun createDatabase(driver: SqlDriver): Database = Database::class.createDatabase(driver)

    companion object {
        const val DATABASE_NAME = "zalririx_sdk.db"
    }
}
