/*
 * Wraps a list of Sale results with a calculation time; both fields may be null.
 */
package com.android.losanna.model.salestop

data class SalesTop(
    val calcTime: Int? = null,
    val results: List<Sale>? = null
)
