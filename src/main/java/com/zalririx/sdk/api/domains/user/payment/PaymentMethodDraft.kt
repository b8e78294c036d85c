/*
 * Describes payment-method drafts as a closed set of serializable variants that share an alias and
 * a provider type. The card variants also carry an expiry and a masked card number through
 * ExpiringPaymentMethodDraft. The wallet and bank variants carry nothing more, and PayPal adds an
 * optional community id. Each variant's SerialName is the discriminator value written when a draft
 * is encoded polymorphically, so renaming a class leaves the wire format unchanged but editing a
 * SerialName does not.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over a draft can be exhaustive, so adding a variant forces every exhaustive
 * when to handle it.
 */
public sealed interface PaymentMethodDraft {
    public val alias: String
    /**
     * Every variant, card or not, must supply both of these properties.
     */
    public val paymentProviderType: PaymentProviderType

    @Serializable
    @SerialName("masterCard")
    public data class MasterCard(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("visa")
    public data class Visa(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("amex")
    public data class AmericanExpress(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("chinaUnionPay")
    public data class ChinaUnionPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("jcb")
    public data class Jcb(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * The wire value "bcmc" differs from the class name, and decoding matches on the wire value.
     */
    @Serializable
    @SerialName("bcmc")
    public data class Bancontact(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("dankort")
    public data class Dankort(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    @Serializable
    @SerialName("reka")
    public data class Reka(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * From here on, variants implement PaymentMethodDraft directly, so they have no expiry or
     * masked number, and a check for ExpiringPaymentMethodDraft is false for them.
     */
    @Serializable
    @SerialName("applePay")
    public data class ApplePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("googlePay")
    public data class GooglePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("payPal")
    public data class PayPal(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual val paypalCommunityId: CommunityId?,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("byjuno")
    public data class Byjuno(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * The wire value "klarnaPayNow" differs from the class name Klarna.
     */
    @Serializable
    @SerialName("klarnaPayNow")
    public data class Klarna(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("easyPay")
    public data class EasyPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("postFinance")
    public data class PostFinance(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("mobilePay")
    public data class MobilePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("twint")
    public data class Twint(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * Any new variant needs a SerialName that no sibling uses, because duplicate serial names make
     * building the sealed serializer fail.
     */
    @Serializable
    @SerialName("sepaLastschrift")
    public data class SepaLastschrift(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft
}
