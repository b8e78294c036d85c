/*
 * Holds one traveller as a serializable record of identity, passes, class level, fare details,
 * optional names and birth date, and an extra-check flag, exposed through the Traveller.User
 * interface.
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
 * "user" is the serial name written as the type discriminator in polymorphic encoding, so changing
 * it changes the encoded form; passes use PassInfoListSerializer instead of the default list
 * serializer.
 */
@Serializable
@SerialName("user")
internal data class User(
    override val id: String,
    @Serializable(PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String?,
    override val lastName: String?,
    override val requiresAdditionalCheck: Boolean
) : Traveller.User
