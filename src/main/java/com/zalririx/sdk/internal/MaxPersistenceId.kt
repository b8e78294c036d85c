/*
 * Holds a nullable max persistence id; toString prints it in a bracketed three-line block, showing
 * a null id as "null".
 */
package com.zalririx.sdk.internal

import kotlin.text.trimMargin

/**
 * Wrapper for the max persistence ID.
 */
internal data class MaxPersistenceId(
    val maxId: Long?
) {
    override fun toString(): String {

        return """
          |GetMaxPersistenceId [
          |  max: $maxId
          |]
          """.trimMargin()
    }
}
