/*
 * Holds pass metadata decoded by kotlinx.serialization: an id, a display name and three flags.
 * Each GenericPassMeta accessor returns its field as it is.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses "generic" as this class's serial name, and as its type discriminator
 * when it is decoded polymorphically.
 */
@SerialName("generic")
@Serializable
internal data class GenericPassMetaRest(
    val id: String,
    val displayName: String,
    val hasFirstClass: Boolean,
    val hasSecondClass: Boolean,
    val hasValidTo: Boolean,
) : GenericPassMeta {
    override fun displayName(): String = displayName

    override fun hasFirstClass(): Boolean = hasFirstClass

    override fun hasSecondClass(): Boolean = hasSecondClass

    override fun hasValidTo(): Boolean = hasValidTo

    override fun id(): String = id
}
