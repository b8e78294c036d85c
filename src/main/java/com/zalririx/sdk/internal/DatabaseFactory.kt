package com.zalririx.sdk.internal

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

fun KClass<*>.schema(): SqlDriver.Schema = TrackerDatabaseImpl.Schema

fun KClass<*>.createDatabase(driver: SqlDriver): TrackerDatabase = TrackerDatabaseImpl(driver)
