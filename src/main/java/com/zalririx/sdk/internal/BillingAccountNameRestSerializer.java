/*
 * Singleton serializer for BillingAccountNameRest, built on the type's companion serializer.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest;

public final class BillingAccountNameRestSerializer
    extends DelegatingSerializer<BillingAccountNameRest> {
  public static final BillingAccountNameRestSerializer INSTANCE =
      new BillingAccountNameRestSerializer();

  private BillingAccountNameRestSerializer() {
    // The companion's generated serializer is handed to DelegatingSerializer at construction.
    super(BillingAccountNameRest.Companion.serializer());
  }
}
