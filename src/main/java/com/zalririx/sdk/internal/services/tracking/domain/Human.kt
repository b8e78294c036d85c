/*
 * Holds a human traveller's fare, pass and identity data as an immutable value that
 * kotlinx.serialization can encode and decode, read elsewhere through Traveller.Human.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic encoding, "human" is the type name written for this class, so renaming it changes
 * the encoded form; passes use PassInfoListSerializer instead of the default list serializer.
 */
@Serializable
@SerialName("human")
internal data class Human(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class) override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String?,
    override val lastName: String?,
    override val requiresAdditionalCheck: Boolean,
) : Traveller.Human
