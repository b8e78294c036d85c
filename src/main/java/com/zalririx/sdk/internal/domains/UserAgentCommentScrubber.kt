/*
 * Underscores every character except letters, digits, hyphen, dot, comma, underscore and space.
 */
package com.zalririx.sdk.internal.domains

object UserAgentCommentScrubber {
    fun scrub(comment: String): String = comment.replace(Regex("[^a-zA-Z0-9-.,_ ]"), "_")
}
