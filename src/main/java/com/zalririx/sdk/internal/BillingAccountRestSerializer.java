/*
 * Singleton serializer for BillingAccountRest that hands BillingAccountRest.Companion.serializer()
 * to DelegatingSerializer; the private constructor leaves INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

public final class BillingAccountRestSerializer extends DelegatingSerializer {
  public static final BillingAccountRestSerializer INSTANCE = new BillingAccountRestSerializer();

  private BillingAccountRestSerializer() {
    super(BillingAccountRest.Companion.serializer());
  }
}
