/*
 * Supplies a SqlDriver, the type DatabaseFactory takes: get takes a Context from its provider, and
 * provideSqlDriver passes it to the SdkOptionalComponentA module's createSqlDriver.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.squareup.sqldelight.db.SqlDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SqlDriverFactory implements Factory<SqlDriver> {
  private final SdkOptionalComponentA module;

  private final Provider<Context> contextProvider;

  public SqlDriverFactory(SdkOptionalComponentA module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlDriver get() {
    return provideSqlDriver(module, contextProvider.get());
  }

  public static SqlDriverFactory create(SdkOptionalComponentA module,
      Provider<Context> contextProvider) {
    return new SqlDriverFactory(module, contextProvider);
  }

  public static SqlDriver provideSqlDriver(SdkOptionalComponentA instance, Context context) {
    // Throws a NullPointerException if createSqlDriver returns null, so no null driver leaves this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.createSqlDriver(context));
  }
}
