package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.LocationProvider;

/**
 * Single shared instance built from every LocationProvider constant plus UNKNOWN.
 */
public final class LocationProviderLookup extends EnumSerializer {
  public static final LocationProviderLookup INSTANCE = new LocationProviderLookup();

  private LocationProviderLookup() {
    super(LocationProvider.values(), LocationProvider.UNKNOWN);
  }
}
