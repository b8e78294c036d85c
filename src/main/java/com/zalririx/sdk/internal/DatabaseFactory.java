/*
 * Supplies the Database: get pulls a SqlDriver from its provider, and provideDatabase passes it to
 * the SdkOptionalComponentA module's createDatabase.
 */
package com.zalririx.sdk.internal;

import com.squareup.sqldelight.db.SqlDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<Database> {
  private final SdkOptionalComponentA module;

  private final Provider<SqlDriver> driverProvider;

  public DatabaseFactory(SdkOptionalComponentA module, Provider<SqlDriver> driverProvider) {
    this.module = module;
    this.driverProvider = driverProvider;
  }

  @Override
  public Database get() {
    // Every call asks the driver provider again; whether that yields a new driver depends on how
    // the graph scopes it.
    return provideDatabase(module, driverProvider.get());
  }

  public static DatabaseFactory create(SdkOptionalComponentA module,
      Provider<SqlDriver> driverProvider) {
    return new DatabaseFactory(module, driverProvider);
  }

  public static Database provideDatabase(SdkOptionalComponentA instance, SqlDriver driver) {
    // A null from createDatabase raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createDatabase(driver));
  }
}
