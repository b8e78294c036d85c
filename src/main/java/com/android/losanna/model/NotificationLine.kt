package com.android.losanna.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationLine(
    val title: String? = null,
    val content: String? = null,
    val priority: String? = null,
    private val impactedLines: String? = null
) : Parcelable {

    // Takes the first quoted entry of the impacted lines list, e.g. ["12", ...] -> 12
    fun getImpactedLine(): String? {
        // Without a ["] prefix the whole string is kept, cut at its first quote.
        return impactedLines?.substringAfter("[\"")?.substringBefore('"')
    }
}
