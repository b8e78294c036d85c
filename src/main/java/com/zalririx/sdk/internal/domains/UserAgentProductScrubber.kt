/*
 * Underscores every character except letters, digits, hyphen, dot and underscore.
 */
package com.zalririx.sdk.internal.domains

object UserAgentProductScrubber {
    fun scrub(product: String): String = product.replace(Regex("[^a-zA-Z0-9-._]"), "_")
}
