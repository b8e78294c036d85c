package com.android.losanna.model.lines

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class jumper for type lines
 */
@Parcelize
data class Pattern(
    val destination: Destination? = null,
    val directionRef: String? = null,
    val id: String? = null,
    val origin: Origin? = null,
    val stops: List<Stop> = listOf()
) : Parcelable
