/*
 * Maps a serialized tariff onto the public Tariff interface. kotlinx.serialization fills the
 * fields, and each accessor returns its field unchanged.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.PassMetaListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are id, name and passMetas, the last taken from the property name.
 * PassMetaListSerializer decodes the meta list.
 */
@Serializable
internal data class TariffRest(
    @SerialName("id") val tariffId: TariffIdRest,
    @SerialName("name") val name: String,
    @Serializable(with = PassMetaListSerializer::class) val passMetas: List<PassMeta>,
) : Tariff {
    override fun name(): String = name

    override fun passMetas(): List<PassMeta> = passMetas

    // Boxes the inline id so it can be exposed through the public interface type.
    override fun tariffId(): TariffId = tariffId
}
