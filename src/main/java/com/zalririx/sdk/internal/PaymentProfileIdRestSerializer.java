/*
 * Singleton serializer that passes PaymentProfileIdRest.Companion.serializer() to
 * DelegatingSerializer; the private constructor leaves INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest;

public final class PaymentProfileIdRestSerializer extends DelegatingSerializer {
  public static final PaymentProfileIdRestSerializer INSTANCE = new PaymentProfileIdRestSerializer();

  private PaymentProfileIdRestSerializer() {
    super(PaymentProfileIdRest.Companion.serializer());
  }
}
