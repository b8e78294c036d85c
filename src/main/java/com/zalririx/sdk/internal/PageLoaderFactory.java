/*
 * Holds only the static provide that builds a PageLoader from a Retrofit via
 * createTransactionHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class PageLoaderFactory implements Factory<PageLoader> {
  public static PageLoader provide(SdkModule instance, Retrofit api) {
    // Rejects a null adapter with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTransactionHttpAdapter(api));
  }
}
