/*
 * Travel token shapes are barcode, string code or image, and each carries a data string.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON for this hierarchy uses tokenType as its class discriminator key.
 */
@JsonClassDiscriminator("tokenType")
sealed interface TravelToken {

    interface Barcode : TravelToken
    {
        val barcodeType: String
        val data: String
    }

    interface StringCode : TravelToken
    {
        val data: String
    }

    interface Image : TravelToken
    {
        val mimeType: String
        val data: String
    }
}
