/*
 * Pairs an optional status code with display text; both default to null.
 */
package com.android.losanna.model.transaction

data class Status (
    val code: String? = null,
    val displayText: String? = null
)
