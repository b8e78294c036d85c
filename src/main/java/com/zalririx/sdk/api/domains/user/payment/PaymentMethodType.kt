/*
 * Lists the payment method types, binding each constant through kotlinx.serialization to the name
 * it has in serialized form. Renaming a constant keeps what is read and written, but changing a
 * SerialName changes it.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of payment method; the serial names are the type names of the payment methods.
 */
@Serializable
enum class PaymentMethodType {
    @SerialName("masterCard")
    MASTER_CARD,

    @SerialName("visa")
    VISA,

    @SerialName("amex")
    AMERICAN_EXPRESS,

    @SerialName("chinaUnionPay")
    CHINA_UNION_PAY,

    @SerialName("jcb")
    JCB,

    @SerialName("bcmc")
    BANCONTACT,

    @SerialName("dankort")
    DANKORT,

    @SerialName("reka")
    REKA,

    @SerialName("applePay")
    APPLE_PAY,

    @SerialName("googlePay")
    GOOGLE_PAY,

    @SerialName("payPal")
    PAY_PAL,

    @SerialName("byjuno")
    BYJUNO,

    /**
     * Constant and serial names can differ beyond case, as with KLARNA and "klarnaPayNow", so
     * matching by text must use the serial name.
     */
    @SerialName("klarnaPayNow")
    KLARNA,

    @SerialName("easyPay")
    EASY_PAY,

    @SerialName("postFinance")
    POST_FINANCE,

    @SerialName("mobilePay")
    MOBILE_PAY,

    @SerialName("twint")
    TWINT,

    @SerialName("sepaLastschrift")
    SEPA_LASTSCHRIFT,
}
