/*
 * Serializer singleton that wraps PaymentProfileNameRest's companion serializer by passing it to
 * the DelegatingSerializer base class.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest;

public final class PaymentProfileNameRestSerializer extends DelegatingSerializer {
    /**
     * Singleton instance for PaymentProfileNameRestSerializer.
     *
     * @see PaymentProfileNameRest
     */
    public static final PaymentProfileNameRestSerializer INSTANCE = new PaymentProfileNameRestSerializer();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private PaymentProfileNameRestSerializer() {
        super(PaymentProfileNameRest.Companion.serializer());
    }
}
