/*
 * Parcelable line reference whose id and name fields all default to null.
 */
package com.android.losanna.model.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BroadcastLine(
    val lineId: String? = null,
    val longName: String? = null,
    val shortName: String? = null
) : Parcelable
