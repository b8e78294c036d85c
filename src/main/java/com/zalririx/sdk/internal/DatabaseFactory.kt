/*
 * Extension functions that ignore their receiver class and return either the tracker database
 * schema or a new database over the given driver.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal fun KClass<*>.schema(): SqlDriver.Schema = TrackerDatabaseImpl.TrackerDatabaseSchema

internal fun KClass<*>.createDatabase(driver: SqlDriver): Database = TrackerDatabaseImpl(driver)
