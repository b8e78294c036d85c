/*
 * Holds one pass: its type, tariff, class, optional id, validity bounds and zones.
 */
package com.android.losanna.ui.zalririx.settings

data class PassModel(
    val typePass: String,
    val id: String?,
    val tariffId: String,
    val classLevel: String,
    val validFrom: Long?,
    val validTo: Long?,
    val zones: List<String>?,
)
