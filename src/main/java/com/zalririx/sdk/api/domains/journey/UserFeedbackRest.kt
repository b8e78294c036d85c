package com.zalririx.sdk.api.domains.journey

import kotlinx.serialization.Serializable

/**
 * User feedback if the Be-In was correct.
 */
@Serializable
data class UserFeedbackRest(
    val correct: Boolean,
    val comment: String?
) : UserFeedback {
    override fun correct() = correct
    override fun comment() = comment

    /**
     * The empty companion lets companion extension functions be declared for this type.
     */
    companion object
}
