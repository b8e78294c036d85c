/*
 * Holds a pass that implements Pass and adds a card number, domino names and a user image id. The
 * companion factories fix the tariff id to T_AT_VVV, while the public constructor accepts any
 * TariffId. create builds a pass from just a number, and ofInternal takes every other field.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class VvvCardPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?,
) : Pass {
    override fun id(): String? = id

    override fun tariffId(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun number(): String? = number

    fun dominoNames(): List<String>? = dominoNames

    fun userImageId(): ImageId? = userImageId

    companion object {
        const val T_AT_VVV = "T-AT-vvv"

        /**
         * Yields a pass with no id, no validity window, no creation time, no domino names and no
         * image, defaulting to second class.
         */
        fun create(number: String?): VvvCardPass = ofInternal(
            null,
            number,
            ClassLevel.SECOND,
            null,
            null,
            null,
            null,
            null
        )

        /**
         * Parameter order differs from the constructor: number comes second and dominoNames and
         * userImageId come last.
         */
        fun ofInternal(
            id: String?,
            number: String?,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            dominoNames: List<String>?,
            userImageId: ImageId?
        ): VvvCardPass =
            VvvCardPass(
                id,
                TariffId.create(T_AT_VVV),
                classLevel,
                validFrom,
                validTo,
                createdAt,
                number,
                dominoNames,
                userImageId,
            )
    }
}
