/*
 * Models a bike, dog or human companion, each carrying an id, a display name and a list of passes.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.Pass

sealed class Companion {

    abstract val id: String

    abstract val displayName: String

    abstract val passes: List<Pass>

    data class Bike(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()

    data class Dog(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>
    ) : Companion()

    /**
     * Only the human variant carries personal fields, all nullable, with the birth date held as
     * ISO8601Date.
     */
    data class Human(
        override val id: String,
        override val displayName: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,
        override val passes: List<Pass>
    ) : Companion()

    /** Two instances sharing the same [id] reference are considered to be equal. */
    override fun equals(other: Any?): Boolean = (other as? Companion)?.id === this.id

    /**
     * Hashes by id alone, in step with the id-based equals declared above.
     */
    override fun hashCode(): Int = this.id.hashCode()

}
