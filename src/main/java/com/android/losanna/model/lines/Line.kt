/*
 * Describes one transit line with colours, operator and patterns; it is parcelable, and its
 * patterns and notification flag stay mutable.
 */
package com.android.losanna.model.lines

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Line(
    val lineColor: String? = null,
    val lineName: String? = null,
    val lineRef: String? = null,
    val mode: String? = null,
    val operatorCode: String? = null,
    val operatorName: String? = null,
    val textColor: String? = null,
    var patterns: List<Pattern>? = emptyList(),
    val probability: Int? = 0,
    var isNotificationActive: Boolean = true
): Parcelable {

    fun isTlLine(): Boolean {
        // A null lineRef gives false, and only refs starting with the case-sensitive prefix TL
        // match.
        return lineRef?.startsWith("TL") ?: false
    }
}
