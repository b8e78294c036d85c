/*
 * Shows a line name on a TextView, with text and background colours parsed from colour strings.
 */
package com.android.losanna.utils

import android.graphics.Color
import android.widget.TextView

fun setBusNumberColor(
    textColor: String?,
    lineColor: String?,
    lineName: String,
    tvBusNumber: TextView
) {
    // A null, empty or unparseable colour falls back to white.
    if (textColor != null)
        tvBusNumber.setTextColor(safeParseColor(textColor) ?: Color.WHITE) else tvBusNumber.setTextColor(
        Color.parseColor("#FFFFFF")
    )
    // The background uses the same white fallback, so two invalid colours give white text on
    // white.
    if (lineColor != null) tvBusNumber.setBackgroundColor(safeParseColor(lineColor) ?: Color.WHITE) else tvBusNumber.setBackgroundColor(
        Color.parseColor("#FFFFFF")
    )
    tvBusNumber.text = lineName
}
