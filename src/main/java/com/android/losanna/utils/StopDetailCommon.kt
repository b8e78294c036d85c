package com.android.losanna.utils

import android.graphics.Color
import android.widget.TextView

fun setBusNumberColor(
    textColor: String?,
    lineColor: String?,
    lineName: String,
    tvBusNumber: TextView
) {
    // A null colour falls back to white. A non-null value must be parseable by Color.parseColor,
    // or it throws IllegalArgumentException.
    if (textColor != null)
        tvBusNumber.setTextColor(Color.parseColor(textColor)) else tvBusNumber.setTextColor(
        Color.parseColor("#FFFFFF")
    )
    if (lineColor != null) tvBusNumber.setBackgroundColor(Color.parseColor(lineColor)) else tvBusNumber.setBackgroundColor(
        Color.parseColor("#FFFFFF")
    )
    tvBusNumber.text = lineName
}
