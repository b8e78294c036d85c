/*
 * Singleton serializer that wraps PaymentProfileRest's companion serializer through
 * DelegatingSerializer, the base class it is passed to.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

public final class PaymentProfileRestSerializer extends DelegatingSerializer {
    /**
     * Singleton instance for PaymentProfileRestSerializer.
     *
     * @see PaymentProfileRest
     */
    public static final PaymentProfileRestSerializer INSTANCE = new PaymentProfileRestSerializer();

    /**
     * Private constructor keeps INSTANCE the only instance.
     */
    private PaymentProfileRestSerializer() {
        super(PaymentProfileRest.Companion.serializer());
    }
}
