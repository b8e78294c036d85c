/*
 * Holds a ticket's class level and an optional fare type display name as a serializable value,
 * with equality and hashing based on both fields.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
open class TicketSettings private constructor(
    private val classLevel: ClassLevel,
    private val fareTypeDisplayName: String?,
) {
    fun classLevel(): ClassLevel = classLevel

    fun fareTypeDisplayName(): String? = fareTypeDisplayName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketSettings) return false
        return classLevel == other.classLevel() && fareTypeDisplayName == other.fareTypeDisplayName()
    }

    override fun hashCode(): Int {
        return classLevel.hashCode() * 31 + (fareTypeDisplayName?.hashCode() ?: 0)
    }

    companion object {
        @JvmStatic
        fun create(classLevel: ClassLevel): TicketSettings {
            // The display name is always null here, so a non-null one can only come through the
            // private constructor.
            return TicketSettings(classLevel, null)
        }
    }
}
