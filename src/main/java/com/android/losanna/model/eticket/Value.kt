/*
 * Holds one keyed entry; every field is nullable, and container, label and value accept any type.
 */
package com.android.losanna.model.eticket

data class Value(
    val container: Any?,
    val key: String?,
    val label: Any?,
    val links: List<Any?>?,
    val storable: Boolean?,
    val techId: Int?,
    val uniformValue: String?,
    val value: Any?,
    val version: Int?
)
