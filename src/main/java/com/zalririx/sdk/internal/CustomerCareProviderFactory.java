/*
 * Supplies the CustomerCareProvider: get takes a CustomerCareApi from its provider, and
 * provideCustomerCare hands it to the module's createCustomerCareProvider, so this object is built
 * on top of the CustomerCareApi bound in the graph.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerCareProviderFactory implements Factory<CustomerCareProvider> {
  private final SdkModule module;

  private final Provider<CustomerCareApi> apiProvider;

  public CustomerCareProviderFactory(SdkModule module, Provider<CustomerCareApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerCareProvider get() {
    return provideCustomerCare(module, apiProvider.get());
  }

  public static CustomerCareProviderFactory create(SdkModule module,
      Provider<CustomerCareApi> apiProvider) {
    return new CustomerCareProviderFactory(module, apiProvider);
  }

  public static CustomerCareProvider provideCustomerCare(SdkModule instance, CustomerCareApi api) {
    // Throws a NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.createCustomerCareProvider(api));
  }
}
