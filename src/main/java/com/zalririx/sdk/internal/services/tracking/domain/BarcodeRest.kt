/*
 * Serializable barcode travel token. When it is serialized polymorphically, kotlinx.serialization
 * tags it with "tokenType" set to "barcode".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("tokenType")
@SerialName("barcode")
internal data class BarcodeRest(
    override val data: String,
    override val barcodeType: String,
) : TravelToken.Barcode
