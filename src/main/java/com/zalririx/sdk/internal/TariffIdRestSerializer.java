/*
 * Singleton serializer for TariffIdRest, built on its companion serializer.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

public final class TariffIdRestSerializer extends DelegatingSerializer<TariffIdRest> {
  public static final TariffIdRestSerializer INSTANCE = new TariffIdRestSerializer();

  private TariffIdRestSerializer() {
    // Only the private constructor can create an instance, so INSTANCE is the only one.
    super(TariffIdRest.Companion.serializer());
  }
}
