/*
 * Holds an image travel token's data string and MIME type in a form that kotlinx.serialization can
 * encode and decode.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The serial name "image" identifies this subtype when a TravelToken is serialized
 * polymorphically.
 */
@Serializable
@SerialName("image")
@JsonClassDiscriminator("tokenType")
internal data class ImageRest(override val data: String, override val mimeType: String) : TravelToken.Image
